/*
 * Backs the exchange record query page. It picks the current or history exchange table by start
 * date, merges the page into the paged data model, and provides ware and exchange-status options.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.util.Utility;
import com.cyvolio.channel.xlbonusbiz.vo.Bnexchange;
import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangehis;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.HashMap;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("BonusbizBnexchange")
public class BnexchangeManagedBean extends BaseManagedBean {
	/**
	 * Ware options are cached on this instance rather than per request, so they stay until the
	 * bean is discarded.
	 */
	private SelectItem[] exWares;
	private static SelectItem[] exStatus;
	private static volatile HashMap<String,String> exStatusmap;
	public BnexchangeManagedBean() {

	}
	
	public String getQueryBnexchange(){
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("exchangetime desc");
		
		Bnexchange bean  = findBean(Bnexchange.class,"bnexchangem");
		// A start date other than today sends the search to history, copying only non-null
		// filters. Example: a start of today or a blank start queries the current table, while a
		// start of yesterday queries history even if the end date is today.
		if(!isEmpty(bean.getFromdate())&&!bean.getFromdate().equals(Utility.dateofnow())){
			Bnexchangehis his = new Bnexchangehis();
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			
			if(bean.getWareno()!=null )his.setWareno(bean.getWareno());
			if(bean.getUserid()!=null )his.setUserid(bean.getUserid());
			if(bean.getUsershow()!=null )his.setUsershow(bean.getUsershow());
			if(bean.getExchangestauts()!=null )his.setExchangestauts(bean.getExchangestauts());
			
			Sheet<Bnexchangehis> sheet = facade.queryBnexchangehis(his, fliper);
			mergePagedDataModel(sheet, fliper);
		}else{
			// The current-table branch forces both dates to today, overwriting any end date the
			// user entered.
			bean.setFromdate(Utility.dateofnow());
			bean.setTodate(Utility.dateofnow());
			
			Sheet<Bnexchange> sheet = facade.queryBnexchange(bean, fliper);
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}
	
	public SelectItem[] getExWares(){
		if(exWares !=null){
			return exWares;
		}
		
		Bnwares bnwares = new Bnwares();
		bnwares.setWaretype("A");
		List<Bnwares> list = facade.queryBnwares(bnwares,null).getDatas();
		
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0; i<items.length; i++){
			items[i] = new SelectItem(list.get(i).getWareno(),list.get(i).getWarename());
		}
		exWares = items;
		return items;
	}

	public SelectItem[] getExStatus(){
		// Fixed status options with a blank first choice, shared by all instances. The map below
		// has the same three codes without the blank.
		if (exStatus==null) {
			exStatus = new SelectItem[]{
				new SelectItem("",""),
				new SelectItem("Y","成功"),
				new SelectItem("R","需要再次回滚"),
				new SelectItem("S","需要再次提交")
			};
		}
		return exStatus;
	}
	public HashMap<String, String> getExStatusmap() {
		if (exStatusmap==null) {
			HashMap<String,String> map=new HashMap<String,String>();
			map.put("Y","成功");
			map.put("R","需要再次回滚");
			map.put("S","需要再次提交");
			exStatusmap=map;
		}
		return exStatusmap;
	}
	
}

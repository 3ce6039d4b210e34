/*
 * Backs the award balance query page. It fills default dates and sort on the filter bean, queries
 * the balance table through the facade and merges the page into the paged data model. A ware
 * drop-down is cached per request.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.util.Utility;
import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("BonusbizBnawardbalance")
public class BnawardbalanceManagedBean extends BaseManagedBean {
	public BnawardbalanceManagedBean() {

	}
	public String getQueryBnawardbalance(){
		Bnawardbalance bean = findBean(Bnawardbalance.class);
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("awarddate desc");
		// A blank start defaults to Utility.dateofSepcial(-10) and a blank end to
		// Utility.dateofyestoday.
		if(isEmpty(bean.getFromdate())){
			bean.setFromdate(Utility.dateofSepcial(-10));	
		}
		if(isEmpty(bean.getTodate())){
			bean.setTodate(Utility.dateofyestoday());	
		}
		Sheet<Bnawardbalance> sheet = facade.queryBnawardbalance(bean, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	public SelectItem[] getAwardWares(){
		// The request key "awardwares" differs from the award bean's key, so the two beans never
		// share this cached list.
		SelectItem[] items = (SelectItem[])getRequestAttribute("awardwares");
		if(items == null){
			Bnwares bnwares = new Bnwares();
			bnwares.setWaretype("B");
			List<Bnwares> list = facade.queryBnwares(bnwares,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<items.length; i++){
				items[i] = new SelectItem(list.get(i).getWareno(),list.get(i).getWarename());
			}
			
			setRequestAttribute("awardwares", items);
		}
		return items;
	}
}

/*
 * Backs the exchange balance query page. It fills default dates and sort on the filter bean,
 * queries the balance table through the facade and merges the page into the paged data model.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.util.Utility;
import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("BnExBalance")
public class BnexchangebalanceManagedBean extends BaseManagedBean {
	public BnexchangebalanceManagedBean() {

	}
	
	public String getQueryBnexchangebalance(){
		Bnexchangebalance bean = findBean(Bnexchangebalance.class);
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("exchangedate desc");
		// Same defaults as the award balance page: a blank start becomes
		// Utility.dateofSepcial(-10) and a blank end becomes Utility.dateofyestoday.
		if(isEmpty(bean.getFromdate())){
			bean.setFromdate(Utility.dateofSepcial(-10));	
		}
		if(isEmpty(bean.getTodate())){
			bean.setTodate(Utility.dateofyestoday());	
		}
		Sheet<Bnexchangebalance> sheet = facade.queryBnexchangebalance(bean, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	public SelectItem[] getExWareItems(){
		// Caches type "A" wares under the request key "exwares", with the ware number as value and
		// the ware name as label.
		SelectItem[] items = (SelectItem[])getRequestAttribute("exwares");
		if(items == null){
			Bnwares bnwares = new Bnwares();
			bnwares.setWaretype("A");
			List<Bnwares> list = facade.queryBnwares(bnwares,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<items.length; i++){
				items[i] = new SelectItem(list.get(i).getWareno(),list.get(i).getWarename());
			}
			setRequestAttribute("exwares", items);
		}
		return items;
	}

}

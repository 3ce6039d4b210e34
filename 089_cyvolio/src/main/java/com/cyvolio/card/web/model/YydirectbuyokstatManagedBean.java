/*
 * Lists daily statistics of successful direct-buy orders and supplies product labels for their
 * rows. The filter bean is built once per bean instance with blank dates defaulted, and the list
 * getter reads it through getConditionbean so those defaults always apply. The product map adds a
 * label for the total row.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Yydirectbuyok;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.pay.facade.IFacade;
import com.cyvolio.pay.vo.Ourproducts;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Yydirectbuyokstat")
public class YydirectbuyokstatManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(YydirectbuyokstatManagedBean.class);
	private Yydirectbuyok conditionbean;
	
	public String getYydirectbuyokstatList() {
	
		PagedFliper fliper = this.getFliper();	
		// The fliper is not passed to the query, so the whole result is wrapped in a single sheet
		// whose total is the list size.
		List<Yydirectbuyok> list = facade.getYydirectbuyokStatList(this.getConditionbean());		
		Sheet<Yydirectbuyok> sheet = new Sheet<Yydirectbuyok>(list.size(), list);
		this.mergePagedDataModel(sheet, fliper);
		return "";
		
	}

	/**
	 * Both blank dates default to one day before now, so an empty form reports only yesterday.
	 */
	public Yydirectbuyok getConditionbean() {		
		if (conditionbean==null){
			conditionbean = (Yydirectbuyok) findBean(Yydirectbuyok.class);
			if (this.isEmpty(conditionbean.getFromdate())) {
				conditionbean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
			} 
			if (this.isEmpty(conditionbean.getTodate())) {
				conditionbean.setTodate(Utility.addDate(Utility.dateofnow(), "D", -1));
			} 
			
		}
		return conditionbean;
	}
	
	public void setConditionbean(Yydirectbuyok conditionbean) {
		// A null is ignored, so form binding cannot clear the filter and force it to be rebuilt.
		if(conditionbean != null){
			this.conditionbean=conditionbean;
		}
	}
	
	private SelectItem[] allproducts;

	/**
	 * Follows the same per-request caching and flag-dash-name label format as getAllproducts in
	 * the direct-buy bean.
	 */
	public SelectItem[] getAllproducts() {
		SelectItem[] items = (SelectItem[]) this.getRequestAttribute("allproducts");
		if (items==null){
			List<Ourproducts> list = (List<Ourproducts>) IFacade.INSTANCE.queryOurproducts(null, null)
					.getDatas();
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getOurproductno(), list.get(i).getOurproductflag()+"-"+list.get(i).getOurproductname());
			}
			allproducts=items;

			this.setRequestAttribute("allproducts", items);
			return items;
		}	
		return items;
	}
	
	public Hashtable<String, String> getAllproductsMap() {
		Hashtable<String, String> ht = (Hashtable<String, String>) this
				.getRequestAttribute("allproductsMap");

		if (ht == null) {
			ht = new Hashtable<String, String>();
			
			List<Ourproducts> list = (List<Ourproducts>) IFacade.INSTANCE.queryOurproducts(null, null)
					.getDatas();
			for (Ourproducts data : list) {
				ht.put(data.getOurproductno(), data.getOurproductname());
			}
			// "999999" is the key of the grand total row
			ht.put("999999", "总计");
			this.setRequestAttribute("allproductsMap", ht);
			return ht;
		}
		return ht;
	}

}

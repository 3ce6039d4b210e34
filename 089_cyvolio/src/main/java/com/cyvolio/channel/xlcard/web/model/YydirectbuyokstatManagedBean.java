/*
 * Shows aggregated statistics of direct-buy success records as a single unpaged list. The filter
 * comes from a condition bean that is built lazily, once per bean instance, from the form, with
 * both dates defaulting to yesterday. A product map for labels adds a "999999" entry next to the
 * real products.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_YYDIRECTBUYOKSTAT)
public class YydirectbuyokstatManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(YydirectbuyokstatManagedBean.class);

	
	public String getYydirectbuyokstatList(){
		PagedFliper fliper = getFliper();
		
		// The whole result is wrapped as one sheet whose total equals its size, so the fliper's
		// page settings do not limit the facade query.
		List<Yydirectbuyok> list = facade.getYydirectbuyokStatList(getConditionbean());
		
		mergePagedDataModel(new Sheet<Yydirectbuyok>(list.size(), list), fliper);
		
		return "";
	}	
	
	private Yydirectbuyok conditionbean;
	public Yydirectbuyok getConditionbean() {
		if(conditionbean==null){
			conditionbean = findBean(Yydirectbuyok.class);
			// Because both dates default to yesterday, an empty form covers exactly one day.
			if(isEmpty(conditionbean.getFromdate()))conditionbean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
			if(isEmpty(conditionbean.getTodate()))conditionbean.setTodate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
		}
		return conditionbean;
	}
	public void setConditionbean(Yydirectbuyok conditionbean) {
		// A null from the page is ignored, so the existing condition bean survives.
		if (conditionbean != null) {
			this.conditionbean = conditionbean;
		}
	}
	
	private SelectItem[] allproducts;
	public SelectItem[] getAllproducts() {
		SelectItem[] items = (SelectItem[]) getRequestAttribute("allproducts");
		if (items == null) {
			List<Ourproducts> list = IFacade.INSTANCE.queryOurproducts(null,null).getDatas();
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getOurproductno(), list.get(i).getOurproductflag()+"-"+list.get(i).getOurproductname());				
			}	
			allproducts = items;
			setRequestAttribute("allproducts", items);
		}
		return items;
	}
	public Hashtable<String, String> getAllproductsMap() {
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("allproductsMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			List<Ourproducts> list = IFacade.INSTANCE.queryOurproducts(null,null).getDatas();													
			for (Ourproducts data : list) {
				ht.put(data.getOurproductno(), data.getOurproductname());
			}
			// Only this map carries the "999999" key, labelled "总计"; getAllproducts has no such
			// option.
			ht.put("999999", "总计");
			setRequestAttribute("allproductsMap", ht);
		}
		return ht;
	}	
}

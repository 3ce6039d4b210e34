/*
 * Loads a paged day-balance list for criteria stored under "card_daybalance", sorted by
 * "balancedate asc" unless a sort is set, and offers a BalanceType code-to-name map cached as a
 * request attribute.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Daybalance;
import com.cyvolio.card.vo.Libclassd;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

@FunRef("Daybalance")
public class DayBalanceManagedBean extends BaseManagedBean {
	
	public String getQueryDaybalancelist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("balancedate asc");
		Daybalance daybalance = (Daybalance)findBean(Daybalance.class, "card_daybalance");
		// Each date is filled separately from addDate(today, "D", -1), so a user-set from-date is
		// kept while an empty to-date still gets the default.
		if(isEmpty(daybalance.getFromdate())){
		daybalance.setFromdate(Utility.addDate(Utility.dateofnow(),"D", -1));
		}
		if(isEmpty(daybalance.getTodate())){
		daybalance.setTodate(Utility.addDate(Utility.dateofnow(),"D", -1));
		}
		Sheet<Daybalance> sheet = facade.queryDaybalance(daybalance, fliper);
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getBalanceTypesMap() {
		// Built from queryLibclassd without paging and kept under "balancetypesmap"; a later item
		// with the same code overwrites an earlier one.
		Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("balancetypesmap");
		if (ht == null) {
			Libclassd data = new Libclassd();
			data.setClassno("BalanceType");
			List<Libclassd> list = (List<Libclassd>) facade.queryLibclassd(data, null).getDatas();
			ht =new Hashtable<String, String>();
			for(int i=0 ;i<list.size();i++){
				ht.put(list.get(i).getItemno(), list.get(i).getItemname());
			}
			this.setRequestAttribute("balancetypesmap", ht);
			return ht;
		}else{
			return ht;
			
		}
	}

}

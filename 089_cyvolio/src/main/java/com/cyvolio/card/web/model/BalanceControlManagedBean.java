/*
 * Loads the paged balance-control list for a page getter, sorted by balance date unless a sort is
 * chosen; an empty from or to date is set to one day before today, so by default the query covers
 * yesterday.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Balancecontrol;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

@FunRef("Balancecontrol")
public class BalanceControlManagedBean extends BaseManagedBean {

	/**
	 * 结账
	 */
	@SuppressWarnings("unchecked")
	public String getQueryBalancecontrollist() {
		
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("balancedate asc");
		
		Balancecontrol data = (Balancecontrol) findBean(Balancecontrol.class,"card_balancecontrol");
		if(isEmpty(data.getFromdate()))
			data.setFromdate(Utility.addDate(Utility.dateofnow(),"D",-1));
		if(isEmpty(data.getTodate()))
			data.setTodate(Utility.addDate(Utility.dateofnow(),"D",-1));

		Sheet<Balancecontrol> sheet = (Sheet<Balancecontrol>) facade.queryBalancecontrol(data, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
}

/*
 * Lists daily balance records with paging, sorted by balance date ascending unless another sort is
 * already set. A date range missing either end defaults to yesterday. A map of balance-type codes
 * to names is loaded from the code table once per request.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Daybalance;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

@FunRef("TcDaybalance")
public class DayBalanceManagedBean extends BaseManagedBean {

	/**
	 * 查询日结算总表列表
	 * @return
	 */
	public String getQueryDaybalancelist() {
		this.authenticateRun();
		// 保存查询条件，得到分页对象
		PagedFliper fliper = this.getFliper();
		// setSortColumnIfEmpty keeps a sort the user already chose, so this order applies only
		// when none is set.
		fliper.setSortColumnIfEmpty("balancedate asc");
		Daybalance daybalance = this.findBean(Daybalance.class, "tc_daybalance");
		// Each missing end is filled on its own. For example, a given from date with a blank to
		// date queries from that date to yesterday.
		if(this.isEmpty(daybalance.getFromdate()))
			daybalance.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
		if(this.isEmpty(daybalance.getTodate()))
			daybalance.setTodate(Utility.addDate(Utility.dateofnow(), "D", -1));
				
		Sheet<Daybalance> sheet = this.facade.queryDaybalance(daybalance, fliper);
		this.mergePagedDataModel(sheet, fliper);
		
		return "";
	}

	public Hashtable<String, String> getBalanceTypesMap() {
		// Cached under "balancetypesmap", so all rows rendered in one request share one code-table
		// query.
		Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("balancetypesmap");
		if (ht == null) {
			Libclassd data = new Libclassd();
			data.setClassno(ThundercoreConstant.LIBCLASS_BALANCE_TYPE);
			List<Libclassd> list = this.facade.queryLibclassd(data, null).getDatas();
			ht = new Hashtable<String, String>();
			for (int i = 0; i < list.size(); i++) 
				ht.put(list.get(i).getItemno(), list.get(i).getItemname());
			this.setRequestAttribute("balancetypesmap", ht);
		}
		return ht;
	}
}

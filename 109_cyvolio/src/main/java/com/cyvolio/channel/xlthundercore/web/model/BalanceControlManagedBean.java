/*
 * Shows balance control rows paged, sorted by balancedate ascending unless a sort is set, with an
 * empty from or to date each defaulting to yesterday through DatetimeUtil.addDate on today with
 * "D" and -1.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Balancecontrol;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Balancecontrol: table balancecontrol ManagedBean
 * 
 */
@FunRef("TcBalancecontrol")
public class BalanceControlManagedBean extends BaseManagedBean {

	public BalanceControlManagedBean() {
	}

	public String getQueryBalancecontrollist() {
		PagedFliper fliper = getFliper();

		fliper.setSortColumnIfEmpty("balancedate asc");

		Balancecontrol params = findBean(Balancecontrol.class, "tc_balancecontrol");
		// 默认是昨天的
		if (isEmpty(params.getFromdate())) {
			String today = DatetimeUtil.today();

			params.setFromdate(DatetimeUtil.addDate(today, "D", -1));
		}

		if (isEmpty(params.getTodate())) {
			String today = DatetimeUtil.today();

			params.setTodate(DatetimeUtil.addDate(today, "D", -1));
		}

		Sheet<Balancecontrol> sheet = facade.queryBalancecontrol(params, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}

}

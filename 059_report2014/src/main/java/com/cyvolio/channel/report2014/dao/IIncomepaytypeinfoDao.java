/*
 * Contract for payment-type info records: find by example or id, page through matches, insert,
 * update, delete singly or by ids, and list payment types as choices for a JSF selection control.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_paytypeinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IIncomepaytypeinfoDao {
	public Income_paytypeinfo findIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo);

	public Income_paytypeinfo findIncomepaytypeinfoById(long id);

	public Sheet<Income_paytypeinfo> queryIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo,
			PagedFliper pagedFliper);

	public void insertIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo);

	public void updateIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo);

	public void deleteIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo);

	public void deleteIncomepaytypeinfoByIds(long... ids);

	/**
	 * Returns the payment types as JSF SelectItem choices.
	 */
	List<SelectItem> queryIncomepaytypeInfoSelectItem();

}

/*
 * Contract for the payment-type menu tree: generic record access plus the full menu as JSF
 * choices, the highest child code under a parent and every menu row.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_paytypemenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IIncomepaytypemenuDao {
	public Income_paytypemenu findIncomepaytypemenu(Income_paytypemenu income_paytypemenu);

	public Income_paytypemenu findIncomepaytypemenuById(long id);

	public Sheet<Income_paytypemenu> queryIncomepaytypemenu(Income_paytypemenu income_paytypemenu,
			PagedFliper pagedFliper);

	public void insertIncomepaytypemenu(Income_paytypemenu income_paytypemenu);

	public void updateIncomepaytypemenu(Income_paytypemenu income_paytypemenu);

	public void deleteIncomepaytypemenu(Income_paytypemenu income_paytypemenu);

	public void deleteIncomepaytypemenuByIds(long... ids);
	
	public List<SelectItem> queryIncomepaytypemenuAllSelectItem();

	/**
	 * Counterpart of the business menu's max-code lookup, applied to payment-type menu entries
	 * under one parent.
	 */
	public String queryIncomepaytypemenuMaxFieldCodeByParentCode(String parentCode);
	
	/**
	 * Raw List with no element type; callers must know the row shape the implementation returns.
	 */
	public List queryAllIncomepaytypemenu();

}

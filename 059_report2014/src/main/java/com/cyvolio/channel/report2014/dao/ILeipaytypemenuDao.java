/*
 * Contract for the Lei payment-type menu: generic find, page, insert, update and delete plus all
 * entries as JSF choices and the highest code beneath a parent.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Lei_paytypemenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface ILeipaytypemenuDao {
	public Lei_paytypemenu findLeipaytypemenu(Lei_paytypemenu lei_paytypemenu);

	public Lei_paytypemenu findLeipaytypemenuById(long id);

	public Sheet<Lei_paytypemenu> queryLeipaytypemenu(Lei_paytypemenu lei_paytypemenu, PagedFliper pagedFliper);

	public void insertLeipaytypemenu(Lei_paytypemenu lei_paytypemenu);

	public void updateLeipaytypemenu(Lei_paytypemenu lei_paytypemenu);

	public void deleteLeipaytypemenu(Lei_paytypemenu lei_paytypemenu);

	public void deleteLeipaytypemenuByIds(long... ids);

	public List<SelectItem> getAllSelectItem();

	/**
	 * Takes a parent code and returns a single fieldcode string, the maximum among that parent's
	 * entries.
	 */
	public String queryMaxFieldCodeByParentCode(String parentCode);

}

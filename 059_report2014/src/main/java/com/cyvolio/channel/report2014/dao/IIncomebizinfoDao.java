/*
 * Contract for reading, paging, writing and deleting business-info records, plus a list of
 * businesses as choices for a JSF selection control.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_bizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IIncomebizinfoDao {
	public Income_bizinfo findIncomebizinfo(Income_bizinfo income_bizinfo);

	public Income_bizinfo findIncomebizinfoById(long id);

	public Sheet<Income_bizinfo> queryIncomebizinfo(Income_bizinfo income_bizinfo, PagedFliper pagedFliper);

	public void insertIncomebizinfo(Income_bizinfo income_bizinfo);

	public void updateIncomebizinfo(Income_bizinfo income_bizinfo);

	public void deleteIncomebizinfo(Income_bizinfo income_bizinfo);

	public void deleteIncomebizinfoByIds(long... ids);

	/**
	 * Returns one SelectItem per business; the implementation orders them by bizno and labels each
	 * as bizno, a space, then the name.
	 */
	List<SelectItem> queryIncomeBizSelectItem();

}

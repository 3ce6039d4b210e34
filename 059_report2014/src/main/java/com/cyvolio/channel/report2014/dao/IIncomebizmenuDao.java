/*
 * Contract for the business menu tree: generic record access plus helpers that find the highest
 * child code under a parent, count a parent's children and build dropdown choices.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_bizmenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IIncomebizmenuDao {
	public Income_bizmenu findIncomebizmenu(Income_bizmenu income_bizmenu);

	public Income_bizmenu findIncomebizmenuById(long id);

	public Sheet<Income_bizmenu> queryIncomebizmenu(Income_bizmenu income_bizmenu, PagedFliper pagedFliper);

	public void insertIncomebizmenu(Income_bizmenu income_bizmenu);

	public void updateIncomebizmenu(Income_bizmenu income_bizmenu);

	public void deleteIncomebizmenu(Income_bizmenu income_bizmenu);

	public void deleteIncomebizmenuByIds(long... ids);

	/**
	 * Returns the largest fieldcode among the given parent's children, or null when it has none.
	 */
	public String queryBizMenuMaxFieldCodeByParentCode(String parentCode);

	public List<SelectItem> getAllFirstLevelBizMenuSelectItem();
	
	public List<SelectItem> getAllExcludeBiznoSelectItem();

	public List queryAllIncomebizmenu();
	
	public void deleteIncomebizmenuById(long id);

	/**
	 * Counts rows whose parentcode equals the given code; zero means the node has no children.
	 */
	public int getChildrenCountByParentCode(String parentCode);


}

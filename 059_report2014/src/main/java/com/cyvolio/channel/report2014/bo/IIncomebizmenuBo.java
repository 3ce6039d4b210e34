/*
 * Contract for the Income_bizmenu records, which are organised by parent and child codes. Besides
 * lookup, paged search and changes, it offers the highest child code under a parent and SelectItem
 * lists for drop-downs.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Income_bizmenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IIncomebizmenuBo {
	
	public Income_bizmenu findIncomebizmenu(Income_bizmenu income_bizmenu);

	/**
	 * 根据Income_bizmenu.id查
	 */
	public Income_bizmenu findIncomebizmenuById(long id);
	
	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Income_bizmenu> queryIncomebizmenu(Income_bizmenu income_bizmenu , PagedFliper pagedFliper);

	/**
	 * 插入Income_bizmenu数据
	 * 
	 */
	public void insertIncomebizmenu(Income_bizmenu income_bizmenu);

	/**
	 * 更新income_bizmenu数据
	 * 
	 */
	public void updateIncomebizmenu(Income_bizmenu income_bizmenu);

	/**
	 * 删除income_bizmenu数据
	 * 
	 */
	public void deleteIncomebizmenu(Income_bizmenu income_bizmenu);

	/**
	 * 根据Id删除Income_bizmenu数据
	 * 
	 */
	public void deleteIncomebizmenuByIds(long ... ids);
	
	/**
	 * Returns the largest fieldcode stored under parentCode, as a String.
	 */
	public String queryBizMenuMaxFieldCodeByParentCode(String parentCode);
	
	public List<SelectItem> getAllFirstLevelBizMenuSelectItem();

	public List<SelectItem> getAllExcludeBiznoSelectItem();
	
	/**
	 * Raw List: the element type is not checked, so callers must cast each entry.
	 */
	public List queryAllIncomebizmenu();
}

/*
 * Contract for the Income_paytypemenu records, keyed by codes that have parent codes. Along with
 * lookup, paged search and changes, it exposes all menu entries as SelectItem options, the largest
 * code under a parent and the full list of entries.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Income_paytypemenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IIncomepaytypemenuBo {
	
	public Income_paytypemenu findIncomepaytypemenu(Income_paytypemenu income_paytypemenu);

	/**
	 * 根据Income_paytypemenu.id查
	 */
	public Income_paytypemenu findIncomepaytypemenuById(long id);

	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Income_paytypemenu> queryIncomepaytypemenu(Income_paytypemenu income_paytypemenu , PagedFliper pagedFliper);

	/**
	 * 插入Income_paytypemenu数据
	 * 
	 */
	public void insertIncomepaytypemenu(Income_paytypemenu income_paytypemenu);

	/**
	 * 更新income_paytypemenu数据
	 * 
	 */
	public void updateIncomepaytypemenu(Income_paytypemenu income_paytypemenu);

	/**
	 * 删除income_paytypemenu数据
	 * 
	 */
	public void deleteIncomepaytypemenu(Income_paytypemenu income_paytypemenu);

	/**
	 * 根据Id删除Income_paytypemenu数据
	 * 
	 */
	public void deleteIncomepaytypemenuByIds(long ... ids);
	
	public List<SelectItem> queryIncomepaytypemenuAllSelectItem();
	
	/**
	 * Returns the highest fieldcode found under parentCode, as a String.
	 */
	public String queryIncomepaytypemenuMaxFieldCodeByParentCode(String parentCode);
	
	/**
	 * Raw List, so callers must cast each element.
	 */
	public List queryAllIncomepaytypemenu();
}

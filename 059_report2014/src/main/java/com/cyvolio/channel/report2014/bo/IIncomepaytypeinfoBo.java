/*
 * Contract for Income_paytypeinfo records, with lookup, paged search, insert, update and delete,
 * plus JSF SelectItem options for an income-item drop-down.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Income_paytypeinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IIncomepaytypeinfoBo {
	
	/**
	 * Example-based lookup: the argument is a whole Income_paytypeinfo, not its id, and the
	 * implementation decides which fields count.
	 */
	public Income_paytypeinfo findIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo);

	/**
	 * 根据Income_paytypeinfo.id查
	 */
	public Income_paytypeinfo findIncomepaytypeinfoById(long id);

	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Income_paytypeinfo> queryIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo , PagedFliper pagedFliper);

	/**
	 * 插入Income_paytypeinfo数据
	 * 
	 */
	public void insertIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo);

	/**
	 * 更新income_paytypeinfo数据
	 * 
	 */
	public void updateIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo);

	/**
	 * 删除income_paytypeinfo数据
	 * 
	 */
	public void deleteIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo);

	/**
	 * 根据Id删除Income_paytypeinfo数据
	 * 
	 */
	public void deleteIncomepaytypeinfoByIds(long ... ids);
	/**
	 * 收入指标项下拉选项
	 * @return
	 */
	public List<SelectItem> queryIncomepaytypeInfoSelectItem();
}

/*
 * Contract for reading and changing Income_bizinfo records and for turning them into JSF
 * SelectItem options for a drop-down list; IncomebizinfoBoImpl meets it by passing each call
 * straight to its DAO.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Income_bizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IIncomebizinfoBo {
	
	/**
	 * Takes a whole Income_bizinfo as the search argument instead of a bare id; which of its
	 * fields are matched is decided by the DAO.
	 */
	public Income_bizinfo findIncomebizinfo(Income_bizinfo income_bizinfo);

	/**
	 * 根据Income_bizinfo.id查
	 */
	public Income_bizinfo findIncomebizinfoById(long id);

	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Income_bizinfo> queryIncomebizinfo(Income_bizinfo income_bizinfo , PagedFliper pagedFliper);

	/**
	 * 插入Income_bizinfo数据
	 * 
	 */
	public void insertIncomebizinfo(Income_bizinfo income_bizinfo);

	/**
	 * 更新income_bizinfo数据
	 * 
	 */
	public void updateIncomebizinfo(Income_bizinfo income_bizinfo);

	/**
	 * 删除income_bizinfo数据
	 * 
	 */
	public void deleteIncomebizinfo(Income_bizinfo income_bizinfo);

	/**
	 * 根据Id删除Income_bizinfo数据
	 * 
	 */
	public void deleteIncomebizinfoByIds(long ... ids);
	/**
	 * 业务信息下拉选项
	 * @return
	 */
	public List<SelectItem> queryIncomeBizSelectItem();
	
}

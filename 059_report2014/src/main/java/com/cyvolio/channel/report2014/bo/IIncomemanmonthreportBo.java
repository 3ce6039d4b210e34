/*
 * Contract for Income_manmonthreport records: lookup, paged search and changes, plus a batch call
 * that updates month-report data for the records whose ids are given. That batch call takes a
 * plain long[], not varargs like deleteIncomemanmonthreportByIds, so callers must build the array
 * themselves.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Income_manmonthreport;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IIncomemanmonthreportBo {
	
	/**
	 * Lookup by a whole example object; use the id-based method when only the key is known.
	 */
	public Income_manmonthreport findIncomemanmonthreport(Income_manmonthreport income_manmonthreport);

	/**
	 * 根据Income_manmonthreport.id查
	 */
	public Income_manmonthreport findIncomemanmonthreportById(long id);

	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Income_manmonthreport> queryIncomemanmonthreport(Income_manmonthreport income_manmonthreport , PagedFliper pagedFliper);

	/**
	 * 插入Income_manmonthreport数据
	 * 
	 */
	public void insertIncomemanmonthreport(Income_manmonthreport income_manmonthreport);

	/**
	 * 更新income_manmonthreport数据
	 * 
	 */
	public void updateIncomemanmonthreport(Income_manmonthreport income_manmonthreport);

	/**
	 * 删除income_manmonthreport数据
	 * 
	 */
	public void deleteIncomemanmonthreport(Income_manmonthreport income_manmonthreport);

	/**
	 * 根据Id删除Income_manmonthreport数据
	 * 
	 */
	public void deleteIncomemanmonthreportByIds(long ... ids);
	/**
	 * 根据manmonthreport数据ID更新月报数据
	 * 
	 */
	public void updateMonthReportByMonthReportIds(long[] ids);
	 
}

/*
 * Contract for monthly report rows: generic record access on manual month-report objects plus
 * delete and insert of report rows keyed by month, business number and payment type.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_manmonthreport;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IIncomemanmonthreportDao {
	public Income_manmonthreport findIncomemanmonthreport(Income_manmonthreport income_manmonthreport);

	public Income_manmonthreport findIncomemanmonthreportById(long id);

	public Sheet<Income_manmonthreport> queryIncomemanmonthreport(Income_manmonthreport income_manmonthreport, PagedFliper pagedFliper);

	public void insertIncomemanmonthreport(Income_manmonthreport income_manmonthreport);

	public void updateIncomemanmonthreport(Income_manmonthreport income_manmonthreport);

	public void deleteIncomemanmonthreport(Income_manmonthreport income_manmonthreport);

	public void deleteIncomemanmonthreportByIds(long... ids);

	/**
	 * Removes every report row matching all three values; the implementation names the first one
	 * balancemonth.
	 */
	public void deleteMonthReport(String bakmonth, String bizno, String paytype);

	public void insertMonthReport(Income_manmonthreport mr);
}

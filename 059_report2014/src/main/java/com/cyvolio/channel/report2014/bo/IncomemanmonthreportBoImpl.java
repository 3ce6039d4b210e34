/*
 * Business-layer service for man-month income report entries: each find, paged query, insert,
 * update and delete call goes straight to the injected DAO, and updateMonthReportByMonthReportIds
 * reads entries by id and then rewrites the matching month report rows through DAO calls of its
 * own.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.IIncomemanmonthreportDao;
import com.cyvolio.channel.report2014.vo.Income_manmonthreport;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class IncomemanmonthreportBoImpl implements IIncomemanmonthreportBo {
	/**
	 * This is the only collaborator, and every method dereferences it without a null check, so the
	 * setter must run before any call.
	 */
	private IIncomemanmonthreportDao incomemanmonthreportDao;

	public IIncomemanmonthreportDao getIncomemanmonthreportDao() {
		return incomemanmonthreportDao;
	}

	public void setIncomemanmonthreportDao(IIncomemanmonthreportDao incomemanmonthreportDao) {
		this.incomemanmonthreportDao = incomemanmonthreportDao;
	}

	@Override
	public Income_manmonthreport findIncomemanmonthreport(Income_manmonthreport data) {
		return incomemanmonthreportDao.findIncomemanmonthreport(data);
	}

	@Override
	public Income_manmonthreport findIncomemanmonthreportById(long id) {
		return incomemanmonthreportDao.findIncomemanmonthreportById(id);
	}

	@Override
	public Sheet<Income_manmonthreport> queryIncomemanmonthreport(Income_manmonthreport data, PagedFliper fliper) {
		return incomemanmonthreportDao.queryIncomemanmonthreport(data, fliper);
	}

	@Override
	public void insertIncomemanmonthreport(Income_manmonthreport data) {
		incomemanmonthreportDao.insertIncomemanmonthreport(data);
	}

	@Override
	public void updateIncomemanmonthreport(Income_manmonthreport data) {
		incomemanmonthreportDao.updateIncomemanmonthreport(data);
	}

	@Override
	public void deleteIncomemanmonthreport(Income_manmonthreport data) {
		incomemanmonthreportDao.deleteIncomemanmonthreport(data);
	}

	@Override
	public void deleteIncomemanmonthreportByIds(long... ids) {
		incomemanmonthreportDao.deleteIncomemanmonthreportByIds(ids);
	}

	@Override
	public void updateMonthReportByMonthReportIds(long[] seqids) {
		// A null array is ignored and an empty one loops zero times, so neither case touches the
		// DAO.
		if(seqids!=null){
			for(long mmrId:seqids){
				Income_manmonthreport mmr = findIncomemanmonthreportById(mmrId);
				// Ids with no stored entry are skipped; for example, ids {5, 9} with no row for 9
				// rewrite only the rows keyed by entry 5's balance month, bizno and paytype.
				if(mmr!=null){
					// replace the month report rows for this month, business and pay type with this entry
					incomemanmonthreportDao.deleteMonthReport(mmr.getBalancemonth(), mmr.getBizno(), mmr.getPaytype());
					// This insert runs after the delete, which is keyed by the same three values
					// taken from this entry; a repeated id repeats both steps.
					incomemanmonthreportDao.insertMonthReport(mmr);
				}
			}
		}
	}

}

/*
 * Business layer for daily system records that forwards each call to the injected IDaysysDao, the
 * only state it holds.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IDaysysDao;
import com.cyvolio.channel.xlthundercore.vo.Daysys;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DaysysBoImpl extends BaseBo implements IDaysysBo{
	private IDaysysDao daysysDao;

	public void deleteDaysysById(long... seqids) {
		getDaysysDao().deleteDaysysById(seqids);
	}

	public void deleteDaysys(Daysys data) {
		getDaysysDao().deleteDaysys(data);
	}

	public Daysys findDaysys(Daysys data) {
		return getDaysysDao().findDaysys(data);
	}

	public Daysys getDaysysById(long seqid) {
		return getDaysysDao().getDaysysById(seqid);
	}

	public void insertDaysys(Daysys data) {
		getDaysysDao().insertDaysys(data);
	}

	public Sheet<Daysys> queryDaysys(Daysys data, PagedFliper fliper) {
		return getDaysysDao().queryDaysys(data, fliper);
	}

	public void updateDaysys(Daysys data) {
		getDaysysDao().updateDaysys(data);
	}

	public IDaysysDao getDaysysDao() {
		return daysysDao;
	}

	public void setDaysysDao(IDaysysDao daysysDao) {
		this.daysysDao = daysysDao;
	}

	/**
	 * Packs the two date bounds into a throwaway Daysys, because that is the query object the DAO
	 * method takes. Returns the DAO's count unchanged.
	 */
	public int getNewRechargeUserCount(String fromdate, String todate) {
		Daysys ds = new Daysys();
		ds.setFromdate(fromdate);
		ds.setTodate(todate);
		return getDaysysDao().getNewRechargeUserCount(ds);
	}
	/**
	 * Returns a single Daysys from the DAO, not a paged Sheet as queryDaysys does.
	 */
	public Daysys queryDaysyssum(Daysys data){
		return getDaysysDao().queryDaysyssum(data);
	}
}

/*
 * Service layer for Checkfails rows that delegates every operation unchanged to the ICheckfailsDao
 * set through setCheckfailsDao, which must happen before any call. It mirrors the Checkfails2
 * service: record and by-id operations, a paged query by balancedate, a batch query, batch update
 * and batch delete keyed by plain strings, plus queryCheckfailsEarlist, the only query that takes
 * no arguments.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.ICheckfailsDao;
import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

public class CheckfailsBoImpl extends BaseBo implements ICheckfailsBo {

	private ICheckfailsDao checkfailsDao;

	public ICheckfailsDao getCheckfailsDao() {
		return checkfailsDao;
	}

	public void setCheckfailsDao(ICheckfailsDao checkfailsDao) {
		this.checkfailsDao = checkfailsDao;
	}

	public Checkfails findCheckfails(Checkfails data) {
		return getCheckfailsDao().findCheckfails(data);
	}

	/**
	 * Returns a single Checkfails; what comes back when no rows exist is whatever the DAO returns.
	 */
	public Checkfails queryCheckfailsEarlist() {
		return getCheckfailsDao().queryCheckfailsEarlist();
	}

	public Sheet<Checkfails> queryCheckfailsByBalancedate(Checkfails data, PagedFliper fliper) {
		return getCheckfailsDao().queryCheckfailsByBalancedate(data, fliper);
	}

	public Sheet<Checkfails> queryCheckfails(Checkfails data, PagedFliper fliper) {
		return getCheckfailsDao().queryCheckfails(data, fliper);
	}

	public void deleteCheckfails(Checkfails data) {
		getCheckfailsDao().deleteCheckfails(data);
	}

	public Checkfails getCheckfailsById(long seqid) {
		return getCheckfailsDao().getCheckfailsById(seqid);
	}

	public void insertCheckfails(Checkfails data) {
		getCheckfailsDao().insertCheckfails(data);
	}

	public void updateCheckfails(Checkfails data) {
		getCheckfailsDao().updateCheckfails(data);
	}

	public void deleteCheckfailsById(long... seqids) {
		getCheckfailsDao().deleteCheckfailsById(seqids);
	}

	public List<Checkfails> batchQueryCheckfails(String isAlarm, String startTime, String endTime) {
		return getCheckfailsDao().batchQueryCheckfails(isAlarm, startTime, endTime);
	}

	/**
	 * isAlarm, startTime, endTime and alarm are forwarded in that exact order; as all are Strings,
	 * a swapped argument compiles without error.
	 */
	public void batchUpdateCheckfails(String isAlarm, String startTime, String endTime, String alarm) {
		getCheckfailsDao().batchUpdateCheckfails(isAlarm, startTime, endTime, alarm);
	}

	public void batchDelete(String balancedate, String isalarm) {
		getCheckfailsDao().batchDelete(balancedate, isalarm);
	}

}

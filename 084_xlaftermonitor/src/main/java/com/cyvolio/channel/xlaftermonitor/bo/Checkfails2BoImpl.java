/*
 * Service layer for Checkfails2 rows: the usual record and by-id operations plus batch query,
 * batch update and batch delete calls, all forwarded one-to-one to the ICheckfails2Dao injected by
 * setCheckfails2Dao. No validation or transformation happens here, so date strings and flag values
 * reach the DAO exactly as callers pass them. The setter must be called before any other method.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.ICheckfails2Dao;
import com.cyvolio.channel.xlaftermonitor.vo.Checkfails2;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

public class Checkfails2BoImpl extends BaseBo implements ICheckfails2Bo {

	private ICheckfails2Dao checkfails2Dao;

	public ICheckfails2Dao getCheckfails2Dao() {
		return checkfails2Dao;
	}

	public void setCheckfails2Dao(ICheckfails2Dao checkfails2Dao) {
		this.checkfails2Dao = checkfails2Dao;
	}

	public Checkfails2 findCheckfails2(Checkfails2 data) {
		return getCheckfails2Dao().findCheckfails2(data);
	}

	public Sheet<Checkfails2> queryCheckfails2(Checkfails2 data, PagedFliper fliper) {
		return getCheckfails2Dao().queryCheckfails2(data, fliper);
	}

	public void deleteCheckfails2(Checkfails2 data) {
		getCheckfails2Dao().deleteCheckfails2(data);
	}

	public Checkfails2 getCheckfails2ById(long seqid) {
		return getCheckfails2Dao().getCheckfails2ById(seqid);
	}

	public void insertCheckfails2(Checkfails2 data) {
		getCheckfails2Dao().insertCheckfails2(data);
	}

	public void updateCheckfails2(Checkfails2 data) {
		getCheckfails2Dao().updateCheckfails2(data);
	}

	public void deleteCheckfails2ById(long... seqids) {
		getCheckfails2Dao().deleteCheckfails2ById(seqids);
	}

	/**
	 * All four parameters are plain Strings passed positionally, so swapping startTime and
	 * endTime, or isAlarm and alarm, still compiles; the order here matches the DAO signature
	 * exactly.
	 */
	public void batchUpdateCheckfails2(String isAlarm, String startTime, String endTime, String alarm) {
		getCheckfails2Dao().batchUpdateCheckfails2(isAlarm, startTime, endTime, alarm);
	}

	public void batchDelete(String balancedate, String isalarm) {
		getCheckfails2Dao().batchDelete(balancedate, isalarm);
	}

	public Sheet<Checkfails2> queryCheckfails2ByBalancedate(Checkfails2 data, PagedFliper fliper) {
		return getCheckfails2Dao().queryCheckfails2ByBalancedate(data, fliper);
	}

	/**
	 * Returns a List rather than a Sheet, so no paging object is involved.
	 */
	public List<Checkfails2> batchQueryCheckfails2(String isAlarm, String startTime, String endTime) {
		return getCheckfails2Dao().batchQueryCheckfails2(isAlarm, startTime, endTime);
	}

}

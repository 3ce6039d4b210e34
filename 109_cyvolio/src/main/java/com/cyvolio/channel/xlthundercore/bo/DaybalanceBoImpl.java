/*
 * Forwards each Daybalance operation to the IDaybalanceDao in daybalanceDao, with no validation,
 * and returns its results as they are. The DAO must be set through setDaybalanceDao before any
 * call, or the call throws NullPointerException.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IDaybalanceDao;
import com.cyvolio.channel.xlthundercore.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DaybalanceBoImpl extends BaseBo implements IDaybalanceBo {

	private IDaybalanceDao daybalanceDao;

	/**
	 * Accepts any number of ids, including none, in one call.
	 */
	public void deleteDaybalanceById(long... seqids) {
		this.getDaybalanceDao().deleteDaybalanceById(seqids);
	}

	public void deleteDaybalance(Daybalance data) {
		this.getDaybalanceDao().deleteDaybalance(data);
	}

	/**
	 * Looks up by the fields set on data rather than by a single seqid.
	 */
	public Daybalance findDaybalance(Daybalance data) {
		return this.getDaybalanceDao().findDaybalance(data);
	}

	public Daybalance getDaybalanceById(long seqid) {
		return this.getDaybalanceDao().getDaybalanceById(seqid);
	}

	public void insertDaybalance(Daybalance data) {
		this.getDaybalanceDao().insertDaybalance(data);
	}

	/**
	 * Both data and the fliper go to the DAO untouched.
	 */
	public Sheet<Daybalance> queryDaybalance(Daybalance data, PagedFliper fliper) {
		return this.getDaybalanceDao().queryDaybalance(data, fliper);
	}

	public void updateDaybalance(Daybalance data) {
		this.getDaybalanceDao().updateDaybalance(data);
	}

	public IDaybalanceDao getDaybalanceDao() {
		return daybalanceDao;
	}

	public void setDaybalanceDao(IDaybalanceDao daybalanceDao) {
		this.daybalanceDao = daybalanceDao;
	}
}

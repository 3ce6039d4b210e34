/*
 * Thin layer that hands every day-balance create, read, update, delete and paged-query call
 * unchanged to an injected IDaybalanceDao.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IDaybalanceDao;
import com.cyvolio.channel.xlcard.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DaybalanceBoImpl extends BaseBo implements IDaybalanceBo{
/**
 * Set through setDaybalanceDao and read by each method through getDaybalanceDao, so calls made
 * before injection throw NullPointerException.
 */
private IDaybalanceDao daybalanceDao;
	
	@Override
	public void deleteDaybalanceById(long... seqids) {
		getDaybalanceDao().deleteDaybalanceById(seqids);
	}
	@Override
	public void deleteDaybalance(Daybalance data) {
		getDaybalanceDao().deleteDaybalance(data);
	}
	@Override
	public Daybalance findDaybalance(Daybalance data) {
		return getDaybalanceDao().findDaybalance(data);
	}
	@Override
	public Daybalance getDaybalanceById(long seqid) {
		return getDaybalanceDao().getDaybalanceById(seqid);
	}
	@Override
	public void insertDaybalance(Daybalance data) {
		getDaybalanceDao().insertDaybalance(data);
	}
	@Override
	public Sheet<Daybalance> queryDaybalance(Daybalance data, PagedFliper fliper) {
		return getDaybalanceDao().queryDaybalance(data, fliper);
	}
	@Override
	public void updateDaybalance(Daybalance data) {
		getDaybalanceDao().updateDaybalance(data);
	}
	public IDaybalanceDao getDaybalanceDao() {
		return daybalanceDao;
	}
	public void setDaybalanceDao(IDaybalanceDao daybalanceDao) {
		this.daybalanceDao = daybalanceDao;
	}
	
}

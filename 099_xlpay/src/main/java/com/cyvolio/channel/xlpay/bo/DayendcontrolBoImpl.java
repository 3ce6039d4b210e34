/*
 * Gives Dayendcontrol records a business-layer entry point that forwards every call to an
 * IDayendcontrolDao, leaving filtering, paging and persistence to the DAO. Each operation reads
 * the DAO through getDayendcontrolDao, so nothing works until the setter has run.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IDayendcontrolDao;
import com.cyvolio.channel.xlpay.vo.Dayendcontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DayendcontrolBoImpl extends BaseBo implements IDayendcontrolBo {
	private IDayendcontrolDao dayendcontrolDao;
	
	public void deleteDayendcontrolById(long... seqids) {
		getDayendcontrolDao().deleteDayendcontrolById(seqids);
	}

	public void deleteDayendcontrol(Dayendcontrol data) {
		getDayendcontrolDao().deleteDayendcontrol(data);
	}

	public Dayendcontrol findDayendcontrol(Dayendcontrol data) {
		return getDayendcontrolDao().findDayendcontrol(data);
	}

	public Dayendcontrol getDayendcontrolById(long seqid) {
		return getDayendcontrolDao().getDayendcontrolById(seqid);
	}

	public void insertDayendcontrol(Dayendcontrol data) {
		getDayendcontrolDao().insertDayendcontrol(data);
	}

	/**
	 * The Dayendcontrol object serves as the filter and fliper as the paging control, and both go
	 * to the DAO untouched.
	 */
	public Sheet<Dayendcontrol> queryDayendcontrol(Dayendcontrol data,
			PagedFliper fliper) {
		return getDayendcontrolDao().queryDayendcontrol(data, fliper);
	}

	public void updateDayendcontrol(Dayendcontrol data) {
		getDayendcontrolDao().updateDayendcontrol(data);
	}

	public IDayendcontrolDao getDayendcontrolDao() {
		return dayendcontrolDao;
	}

	public void setDayendcontrolDao(IDayendcontrolDao dayendcontrolDao) {
		this.dayendcontrolDao = dayendcontrolDao;
	}
}

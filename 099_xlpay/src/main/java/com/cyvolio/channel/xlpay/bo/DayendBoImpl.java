/*
 * Wraps an IDayendDao so Dayend records can be handled as a business object. Each method is a
 * direct pass-through, and the DAO must be set through setDayendDao before use.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IDayendDao;
import com.cyvolio.channel.xlpay.vo.Dayend;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DayendBoImpl extends BaseBo implements IDayendBo {
	private IDayendDao dayendDao;
	
	/**
	 * Varargs lets callers delete one or several seqids in one call; the array is handed on as it
	 * is.
	 */
	public void deleteDayendById(long... seqids) {
		getDayendDao().deleteDayendById(seqids);
	}

	public void deleteDayend(Dayend data) {
		getDayendDao().deleteDayend(data);
	}

	public Dayend findDayend(Dayend data) {
		return getDayendDao().findDayend(data);
	}

	public Dayend getDayendById(long seqid) {
		return getDayendDao().getDayendById(seqid);
	}

	public void insertDayend(Dayend data) {
		getDayendDao().insertDayend(data);
	}

	public Sheet<Dayend> queryDayend(Dayend data,
			PagedFliper fliper) {
		return getDayendDao().queryDayend(data, fliper);
	}

	public void updateDayend(Dayend data) {
		getDayendDao().updateDayend(data);
	}

	public IDayendDao getDayendDao() {
		return dayendDao;
	}

	public void setDayendDao(IDayendDao dayendDao) {
		this.dayendDao = dayendDao;
	}
}

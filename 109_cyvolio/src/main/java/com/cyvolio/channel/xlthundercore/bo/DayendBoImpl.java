/*
 * Hands a day-end data transfer for a given date string to an IDayendDao, which must first be set
 * through setDayendDao. Any XLThunderCoreException from the DAO reaches the caller unchanged.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IDayendDao;
import com.cyvolio.channel.xlthundercore.util.XLThunderCoreException;

public class DayendBoImpl extends BaseBo implements IDayendBo {
	
	private IDayendDao dayendDao;

	public IDayendDao getDayendDao() {
		return dayendDao;
	}

	public void setDayendDao(IDayendDao dayendDao) {
		this.dayendDao = dayendDao;
	}

	public void doDayendDataTransfer(String theDate)
			throws XLThunderCoreException {
		this.getDayendDao().doDayendDataTransfer(theDate);
	}
}

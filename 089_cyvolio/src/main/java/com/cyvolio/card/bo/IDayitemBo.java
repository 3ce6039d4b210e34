/*
 * Declares Dayitem operations: lookup, write, delete and paged query. It adds a generator over
 * String date bounds and a copartner that declares checked Exception, and a total that returns a
 * double.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayitemBo {

	public Dayitem getDayitemById(long id);

	public Dayitem findDayitem(Dayitem dayitem);

	public void insertDayitem(Dayitem dayitem);

	public void updateDayitem(Dayitem dayitem);

	public void deleteDayitemById(long... id);

	public void deleteDayitem(Dayitem dayitem);

	public Sheet<Dayitem> queryDayitem(Dayitem s, PagedFliper p);

	/**
	 * 日消费条目
	 * @param calculateDateBegin
	 * @param calculateDateEnd
	 * @param copartnerId
	 */
	public Dayitem generateDayitem(String calculateDateBegin, String calculateDateEnd, String copartnerId)throws Exception;

	/**
	 * Returns a double, while sumDayaccount in IDayaccountBo returns an int.
	 */
	public double sumDayitem(Dayitem t);
	
}

/*
 * Declares the Dayitem operations: lookups, writes, a paged query, generateDayitem from countDate,
 * itemNo and dayendType, and a double-valued sumDayitem.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayitemBo {

	Dayitem getDayitemById(long id);

	Dayitem findDayitem(Dayitem param);

	void insertDayitem(Dayitem entity);

	void updateDayitem(Dayitem entity);

	void deleteDayitemById(long... id);

	void deleteDayitem(Dayitem entity);

	Sheet<Dayitem> queryDayitem(Dayitem param, PagedFliper pagedFliper);

	/**
	 * The only method in this interface that declares a checked Exception.
	 */
	Dayitem generateDayitem(String countDate, String itemNo,
			String dayendType) throws Exception;

	double sumDayitem(Dayitem param);
}

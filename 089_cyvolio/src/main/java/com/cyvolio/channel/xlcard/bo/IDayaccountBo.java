/*
 * Declares the Dayaccount operations: lookups, writes, a paged query, generateDayaccount built
 * from countDate, accountType, accountNo and dayendType, and sumDayaccount.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Dayaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayaccountBo {

	Dayaccount getDayaccountById(long id);

	Dayaccount findDayaccount(Dayaccount param);

	void insertDayaccount(Dayaccount entity);

	void updateDayaccount(Dayaccount entity);

	void deleteDayaccountById(long... id);

	void deleteDayaccount(Dayaccount entity);

	Sheet<Dayaccount> queryDayaccount(Dayaccount param, PagedFliper pagedFliper);

	Dayaccount generateDayaccount(String countDate,String accountType, String accountNo, String dayendType);

	/**
	 * Returns an int, whereas IDayitemBo.sumDayitem returns a double.
	 */
	int sumDayaccount(Dayaccount sumParam);
}

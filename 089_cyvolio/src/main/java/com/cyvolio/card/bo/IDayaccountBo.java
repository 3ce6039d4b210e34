/*
 * Declares Dayaccount operations: lookup, write, delete and paged query. It adds a generator that
 * takes String date bounds, a copartner and a business channel, and a sum that returns an int.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Dayaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayaccountBo {

	public Dayaccount getDayaccountById(long id);

	public Dayaccount findDayaccount(Dayaccount dayaccount);

	public void insertDayaccount(Dayaccount dayaccount);

	public void updateDayaccount(Dayaccount dayaccount);

	/**
	 * This is a varargs method, so it accepts a long array of any length, including an empty one.
	 */
	public void deleteDayaccountById(long... id);

	public void deleteDayaccount(Dayaccount dayaccount);

	/**
	 * Takes a Dayaccount and a PagedFliper and returns a Sheet of Dayaccount.
	 */
	public Sheet<Dayaccount> queryDayaccount(Dayaccount s, PagedFliper p);

	/**
	 * 日账单
	 * @param calculateDateBegin YYYYMMdd
	 * @param calculateDateEnd YYYYMMdd
	 * @param copartnerId
	 * @param bizChannel
	 */
	public Dayaccount generateDayaccount(String calculateDateBegin, String calculateDateEnd, String copartnerId, String bizChannel);

	/**
	 * 日账单相加
	 */
	public int sumDayaccount(Dayaccount t);
	
}

/*
 * Declares Dayitemcopartnerbatch operations: lookup, write, delete and paged query. It adds a
 * generator that takes a String start time with an Accountitem and returns one
 * Dayitemcopartnerbatch, and a void method driven by a String end time. No method declares an
 * exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Accountitem;
import com.cyvolio.card.vo.Dayitemcopartnerbatch;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayitemcopartnerbatchBo {

	public Dayitemcopartnerbatch getDayitemcopartnerbatchById(long id);

	public Dayitemcopartnerbatch findDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public void insertDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public void updateDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public void deleteDayitemcopartnerbatchById(long... id);

	public void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	/**
	 * Takes a Dayitemcopartnerbatch and a PagedFliper and returns a Sheet of
	 * Dayitemcopartnerbatch.
	 */
	public Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(Dayitemcopartnerbatch s, PagedFliper p);

	/**
	 * 按逗宝账户对将未生成账单的批次统计
	 * @param startTime
	 * @param ati
	 */
	public Dayitemcopartnerbatch generateDayitemcopartnerbatch(String startTime, Accountitem ati);

        /**
         * 将未生成账单的批次统计为当前无交易
         * @param endTime 统计完成日期
         */
        public void generateCurNoTrans(String endTime);
	
}

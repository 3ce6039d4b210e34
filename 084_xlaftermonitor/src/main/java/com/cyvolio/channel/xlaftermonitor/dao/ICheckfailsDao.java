/*
 * Declares the storage operations for failed-check rows. Rows can be found by example or by seqid,
 * read a page at a time, inserted and updated. They can be deleted by example, by seqids, or in
 * bulk by balance date and alarm flag.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

public interface ICheckfailsDao {

	Checkfails findCheckfails(Checkfails data);

	Checkfails queryCheckfailsEarlist();

	Sheet<Checkfails> queryCheckfailsByBalancedate(Checkfails data, PagedFliper fliper);

	Sheet<Checkfails> queryCheckfails(Checkfails data, PagedFliper fliper);

	void deleteCheckfails(Checkfails data);

	Checkfails getCheckfailsById(long seqid);

	void insertCheckfails(Checkfails data);

	void updateCheckfails(Checkfails data);

	/**
	 * Takes varargs, so a caller may pass several seqids or an array; a call with none passes an
	 * empty array.
	 */
	void deleteCheckfailsById(long... seqids);

	List<Checkfails> batchQueryCheckfails(String isAlarm, String startTime, String endTime);

	void batchUpdateCheckfails(String isAlarm, String startTime, String endTime, String alarm);

	void batchDelete(String balancedate, String isalarm);
}

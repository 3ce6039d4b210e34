/*
 * Data-access contract used by Checkfails2BoImpl, with signatures identical to ICheckfails2Bo,
 * including the string-filtered batch query, update and delete.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Checkfails2;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

public interface ICheckfails2Dao {

	Checkfails2 findCheckfails2(Checkfails2 data);

	Sheet<Checkfails2> queryCheckfails2(Checkfails2 data, PagedFliper fliper);

	void deleteCheckfails2(Checkfails2 data);

	Checkfails2 getCheckfails2ById(long seqid);

	void insertCheckfails2(Checkfails2 data);

	void updateCheckfails2(Checkfails2 data);

	void deleteCheckfails2ById(long... seqids);

	/**
	 * Parameter order here must stay in step with the service, which passes isAlarm, startTime,
	 * endTime and alarm positionally; all are Strings, so a mismatch would still compile.
	 */
	void batchUpdateCheckfails2(String isAlarm, String startTime, String endTime, String alarm);

	void batchDelete(String balancedate, String isalarm);

	Sheet<Checkfails2> queryCheckfails2ByBalancedate(Checkfails2 data, PagedFliper fliper);

	List<Checkfails2> batchQueryCheckfails2(String isAlarm, String startTime, String endTime);
}

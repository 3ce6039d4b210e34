/*
 * Contract for Alarms records: lookup by seqid or example, insert, update, delete by ids or
 * example, and a paged query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAlarmsBo {

	public  Alarms getAlarmsById(long seqid);
	public  Alarms findAlarms(Alarms data);
	public  void insertAlarms(Alarms data);
	public  void updateAlarms(Alarms data);
	public  void deleteAlarmsById(long... seqids);
	public  void deleteAlarms(Alarms data);
	public  Sheet<Alarms> queryAlarms(Alarms data,PagedFliper fliper);

}

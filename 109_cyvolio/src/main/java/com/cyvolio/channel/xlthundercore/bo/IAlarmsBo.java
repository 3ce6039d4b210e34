/*
 * Declares the standard single-record and paged CRUD contract for Alarms records, with deletion by
 * any number of ids or by an example record.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAlarmsBo {

	public abstract Alarms getAlarmsById(long seqid);

	public abstract Alarms findAlarms(Alarms data);

	public abstract void insertAlarms(Alarms data);

	public abstract void updateAlarms(Alarms data);

	public abstract void deleteAlarmsById(long... seqids);

	public abstract void deleteAlarms(Alarms data);

	public abstract Sheet<Alarms> queryAlarms(Alarms data, PagedFliper fliper);

}

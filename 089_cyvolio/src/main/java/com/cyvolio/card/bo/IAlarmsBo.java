/*
 * Contract for the Alarms business layer, which offers lookup, insert, update, delete and paged
 * querying.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAlarmsBo
{
	Alarms getAlarmsById(long id);
	Alarms findAlarms (Alarms alarms);
	void insertAlarms (Alarms alarms);
	void updateAlarms (Alarms alarms);
	void deleteAlarmsById (long... seqids);
	void deleteAlarms (Alarms alarms);
	Sheet<Alarms> queryAlarms(Alarms idata, PagedFliper fliper);
	
}

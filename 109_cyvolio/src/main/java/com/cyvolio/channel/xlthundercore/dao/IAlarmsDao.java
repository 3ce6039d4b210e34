/*
 * Declares data access for Alarms records: keyed and example-based reads, writes, deletion and a
 * paged query returning a Sheet.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAlarmsDao {

	public Alarms getAlarmsById(long seqid);
	
	public Alarms findAlarms(Alarms data);
	
	public void insertAlarms(Alarms data);
	
	public void updateAlarms(Alarms data);
	
	public void deleteAlarmsById(long... seqids);
	
	public void deleteAlarms(Alarms data);
	
	public Sheet<Alarms> queryAlarms(Alarms data, PagedFliper fliper);

}

/*
 * Declares id and example lookups, insert, update, two delete forms and a Sheet-returning paged
 * query for Alarms records.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAlarmsDao {

	public Alarms getAlarmsById(long id);

	public Alarms findAlarms(Alarms alarms);

	public void insertAlarms(Alarms alarms);

	public void updateAlarms(Alarms alarms);

	public void deleteAlarmsById(long... id);

	public void deleteAlarms(Alarms alarms);

	public Sheet<Alarms> queryAlarms(Alarms idata, PagedFliper fliper);
}

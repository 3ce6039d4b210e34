/*
 * Alarms records are created, fetched, updated, deleted and paged by handing each call to the DAO
 * injected through setAlarmsDao.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IAlarmsDao;
import com.cyvolio.card.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
* @see com.cyvolio.card.bo.IAlarmsBo
*/
public class AlarmsBoImpl extends BaseBo implements IAlarmsBo {
	
	/**
	 * Unset means null, and every method then fails with NullPointerException.
	 */
	private IAlarmsDao alarmsDao;
			
	public void deleteAlarmsById(long ...seqids) {
		getAlarmsDao().deleteAlarmsById(seqids);
	}
	
	public void deleteAlarms(Alarms data) {
		getAlarmsDao().deleteAlarms(data);
	}
	
	
	public Alarms findAlarms(Alarms data) {
		return getAlarmsDao().findAlarms(data);
	}
	
	public Alarms getAlarmsById(long seqid) {
		return getAlarmsDao().getAlarmsById(seqid);
	}
	
	public void insertAlarms(Alarms data) {
		getAlarmsDao().insertAlarms(data);
	}
	
	
	public Sheet<Alarms> queryAlarms(Alarms data, PagedFliper pignation) {
		return getAlarmsDao().queryAlarms(data,pignation);
	}
	
	public void updateAlarms(Alarms data) {
		getAlarmsDao().updateAlarms(data);
	}
	
		
	
	public IAlarmsDao getAlarmsDao() {
		return  alarmsDao;
	}
	public void setAlarmsDao(IAlarmsDao d) {
		alarmsDao =d;
	}
	
}

/*
 * Service layer for Alarms records whose CRUD and paged query methods each delegate to the
 * IAlarmsDao field via getAlarmsDao and return its result unchanged. setAlarmsDao must run before
 * any of them.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IAlarmsDao;
import com.cyvolio.channel.xlcard.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * <p>
 * Title:AlarmsBoImpl.java
 * </p>
 * 
 * <p>
 * Description:Alarms业务层接口实现
 * </p>
 * 
 */
public class AlarmsBoImpl extends BaseBo implements IAlarmsBo {

	/**
	 * Null until setAlarmsDao is called, which makes every earlier call throw
	 * NullPointerException.
	 */
	private IAlarmsDao alarmsDao;
		
	/**
	 * The varargs array reaches the DAO as is, even when empty.
	 */
	public void deleteAlarmsById(long... seqids) {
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
	
	public Sheet<Alarms> queryAlarms(Alarms data, PagedFliper fliper) {
		return getAlarmsDao().queryAlarms(data, fliper);
	}

	public void updateAlarms(Alarms data) {
		getAlarmsDao().updateAlarms(data);
	}
	
	public IAlarmsDao getAlarmsDao() {
		return alarmsDao;
	}

	public void setAlarmsDao(IAlarmsDao alarmsDao) {
		this.alarmsDao = alarmsDao;
	}
}

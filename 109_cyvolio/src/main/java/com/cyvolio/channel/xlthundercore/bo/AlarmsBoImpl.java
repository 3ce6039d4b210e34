/*
 * Passes every IAlarmsBo call through to the IAlarmsDao held in alarmsDao, forwarding arguments
 * and returning results exactly as the DAO gives them. setAlarmsDao must be called first, or every
 * method fails with NullPointerException.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IAlarmsDao;
import com.cyvolio.channel.xlthundercore.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class AlarmsBoImpl extends BaseBo implements IAlarmsBo {

	private IAlarmsDao alarmsDao;

	public void deleteAlarmsById(long... seqids) {
		this.getAlarmsDao().deleteAlarmsById(seqids);
	}

	public void deleteAlarms(Alarms data) {
		this.getAlarmsDao().deleteAlarms(data);
	}

	public Alarms findAlarms(Alarms data) {
		return this.getAlarmsDao().findAlarms(data);
	}

	public Alarms getAlarmsById(long seqid) {
		return this.getAlarmsDao().getAlarmsById(seqid);
	}

	public void insertAlarms(Alarms data) {
		this.getAlarmsDao().insertAlarms(data);
	}

	/**
	 * The PagedFliper reaches the DAO untouched, and the Sheet comes back exactly as the DAO built
	 * it.
	 */
	public Sheet<Alarms> queryAlarms(Alarms data, PagedFliper fliper) {
		return this.getAlarmsDao().queryAlarms(data, fliper);
	}

	public void updateAlarms(Alarms data) {
		this.getAlarmsDao().updateAlarms(data);
	}

	public IAlarmsDao getAlarmsDao() {
		return alarmsDao;
	}

	public void setAlarmsDao(IAlarmsDao alarmsDao) {
		this.alarmsDao = alarmsDao;
	}
}

/*
 * Forwards monitor-parameter finds, paged queries, inserts, updates and deletes to an
 * IMonitorparasDao, and also exposes its distinct-value lookup for one field. Each method reaches
 * the DAO through getMonitorparasDao rather than the field, so a subclass that overrides that
 * getter changes which DAO every call uses.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IMonitorparasDao;
import com.cyvolio.channel.xlaftermonitor.vo.Monitorparas;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Set;

public class MonitorparasBoImpl extends BaseBo implements IMonitorparasBo {

	/**
	 * Injected by setMonitorparasDao; while it is still null, every delegating method fails with
	 * NullPointerException.
	 */
	private IMonitorparasDao monitorparasDao;

	@Override
	public void deleteMonitorparasById(long... seqids) {
		getMonitorparasDao().deleteMonitorparasById(seqids);
	}

	@Override
	public void deleteMonitorparas(Monitorparas data) {
		getMonitorparasDao().deleteMonitorparas(data);
	}

	@Override
	public Monitorparas findMonitorparas(Monitorparas data) {
		return getMonitorparasDao().findMonitorparas(data);
	}

	@Override
	public Monitorparas getMonitorparasById(long seqid) {
		return getMonitorparasDao().getMonitorparasById(seqid);
	}

	@Override
	public void insertMonitorparas(Monitorparas data) {
		getMonitorparasDao().insertMonitorparas(data);
	}

	@Override
	public Sheet<Monitorparas> queryMonitorparas(Monitorparas data, PagedFliper fliper) {
		return getMonitorparasDao().queryMonitorparas(data, fliper);
	}

	@Override
	public void updateMonitorparas(Monitorparas data) {
		getMonitorparasDao().updateMonitorparas(data);
	}

	public IMonitorparasDao getMonitorparasDao() {
		return monitorparasDao;
	}

	public void setMonitorparasDao(IMonitorparasDao monitorparasDao) {
		this.monitorparasDao = monitorparasDao;
	}

	@Override
	public Set<String> getNoRepeatSet(String field) {
		return getMonitorparasDao().getNoRepeatSet(field);
	}
	
}

/*
 * Delegates monitor-statistics CRUD and two paged reads to an IMonitorstatDao reached through
 * getMonitorstatDao, with no checks or transformation in between. queryMonitorstat and
 * getMonitorstat share a signature and both return a Sheet, but each calls a different DAO method,
 * so callers get whatever filtering that DAO method applies.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IMonitorstatDao;
import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class MonitorstatBoImpl extends BaseBo implements IMonitorstatBo {

	
	/**
	 * Injected through the setter and null until then.
	 */
	private IMonitorstatDao monitorstatDao;

	@Override
	public void deleteMonitorstatById(long... seqids) {
		getMonitorstatDao().deleteMonitorstatById(seqids);
		
	}

	@Override
	public void deleteMonitorstat(Monitorstat data) {
		getMonitorstatDao().deleteMonitorstat(data);
	}

	@Override
	public Monitorstat findMonitorstat(Monitorstat data) {
		return getMonitorstatDao().findMonitorstat(data);
	}

	@Override
	public Monitorstat getMonitorstatById(long seqid) {
		return getMonitorstatDao().getMonitorstatById(seqid);
	}

	@Override
	public void insertMonitorstat(Monitorstat data) {
		getMonitorstatDao().insertMonitorstat(data);
	}

	@Override
	public Sheet<Monitorstat> queryMonitorstat(Monitorstat data, PagedFliper fliper) {
		return getMonitorstatDao().queryMonitorstat(data, fliper);
	}

	@Override
	public void updateMonitorstat(Monitorstat data) {
		getMonitorstatDao().updateMonitorstat(data);
	}

	public IMonitorstatDao getMonitorstatDao() {
		return monitorstatDao;
	}

	public void setMonitorstatDao(IMonitorstatDao monitorstatDao) {
		this.monitorstatDao = monitorstatDao;
	}

	@Override
	public Sheet<Monitorstat> getMonitorstat(Monitorstat data, PagedFliper fliper) {
		return getMonitorstatDao().getMonitorstat(data, fliper);
	}
}

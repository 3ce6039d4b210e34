/*
 * Passes every monitor lookup, paged query, insert, update and delete straight to the injected
 * IMonitorDao and adds no logic of its own, so results and failures are those of the DAO.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IMonitorDao;
import com.cyvolio.channel.xlaftermonitor.vo.Monitor;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class MonitorBoImpl extends BaseBo implements IMonitorBo {
	
	/**
	 * Set only through setMonitorDao, and every method dereferences it, so a call made before
	 * injection throws NullPointerException.
	 */
	private IMonitorDao monitorDao;

	@Override
	public Monitor findMonitor(Monitor data) {
	    return monitorDao.findMonitor(data);
    }

	@Override
	public Monitor findMonitorById(long id) {
	    return monitorDao.findMonitorById(id);
    }

	@Override
	public Sheet<Monitor> queryMonitor(Monitor data, PagedFliper fliper) {
	    return monitorDao.queryMonitor(data, fliper);
    }

    @Override
    public void insertMonitor(Monitor data) {
        monitorDao.insertMonitor(data);
    }


	@Override
	public void updateMonitor(Monitor data) {
		monitorDao.updateMonitor(data);
	}


	@Override
	public void deleteMonitor(Monitor data) {
		monitorDao.deleteMonitor(data);
	}


	@Override
	public void deleteMonitorByIds(long... ids) {
		monitorDao.deleteMonitorByIds(ids);
	}

	public IMonitorDao getMonitorDao() {
		return monitorDao;
	}

	public void setMonitorDao(IMonitorDao monitorDao) {
		this.monitorDao = monitorDao;
	}

	@Override
	public void insertMonitorWithoutEscape(Monitor data) {
		monitorDao.insertMonitorWithoutEscape(data);
	}

}

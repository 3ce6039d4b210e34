/*
 * Offers only a paged query over Monitorstat2 records, handed to the DAO held in monitorstat2Dao.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IMonitorstat2Dao;
import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat2;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class Monitorstat2BoImpl extends BaseBo implements IMonitorstat2Bo {
	/**
	 * Must be set through setMonitorstat2Dao before queryMonitorstat2 runs, because that method
	 * reads it through the getter.
	 */
	private IMonitorstat2Dao monitorstat2Dao;

	public IMonitorstat2Dao getMonitorstat2Dao() {
		return monitorstat2Dao;
	}

	public void setMonitorstat2Dao(IMonitorstat2Dao monitorstat2Dao) {
		this.monitorstat2Dao = monitorstat2Dao;
	}

	@Override
	public Sheet<Monitorstat2> queryMonitorstat2(Monitorstat2 data, PagedFliper fliper) {
		return getMonitorstat2Dao().queryMonitorstat2(data, fliper);
	}
}

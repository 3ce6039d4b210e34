/*
 * Contract for the Monitorstat business service: record and seqid operations plus two paged
 * queries.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMonitorstatBo {

	void deleteMonitorstatById(long... seqids);

	void deleteMonitorstat(Monitorstat data);

	Monitorstat findMonitorstat(Monitorstat data);

	Monitorstat getMonitorstatById(long seqid);

	void insertMonitorstat(Monitorstat data);

	Sheet<Monitorstat> queryMonitorstat(Monitorstat data, PagedFliper fliper);

	void updateMonitorstat(Monitorstat data);

	/**
	 * Same parameter and return types as queryMonitorstat, so the compiler cannot catch a call to
	 * the wrong one.
	 */
	Sheet<Monitorstat> getMonitorstat(Monitorstat data, PagedFliper fliper);
}

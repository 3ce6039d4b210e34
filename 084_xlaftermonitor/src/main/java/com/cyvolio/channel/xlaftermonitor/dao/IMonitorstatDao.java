/*
 * Declares find, paged query, lookup, insert, update and delete operations for per-type monitor
 * statistics rows. Two paged reads, queryMonitorstat and getMonitorstat, share the same signature.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMonitorstatDao {

	Monitorstat findMonitorstat(Monitorstat data);

	Sheet<Monitorstat> queryMonitorstat(Monitorstat data, PagedFliper fliper);

	Sheet<Monitorstat> getMonitorstat(Monitorstat data, PagedFliper fliper);

	void deleteMonitorstat(Monitorstat data);

	Monitorstat getMonitorstatById(long seqid);

	void insertMonitorstat(Monitorstat data);

	void updateMonitorstat(Monitorstat data);

	void deleteMonitorstatById(long... seqids);
}

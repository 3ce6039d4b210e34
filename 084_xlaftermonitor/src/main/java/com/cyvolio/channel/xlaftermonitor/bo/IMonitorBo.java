/*
 * Contract for the Monitor business service; its lookups are findMonitorById and
 * deleteMonitorByIds on long ids, and it declares insertMonitorWithoutEscape beside insertMonitor.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Monitor;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMonitorBo {

	Monitor findMonitor(Monitor data);

	Monitor findMonitorById(long id);

	Sheet<Monitor> queryMonitor(Monitor data, PagedFliper fliper);

	void insertMonitor(Monitor data);

	void updateMonitor(Monitor data);

	void deleteMonitor(Monitor data);

	void deleteMonitorByIds(long... ids);

	void insertMonitorWithoutEscape(Monitor data);
}

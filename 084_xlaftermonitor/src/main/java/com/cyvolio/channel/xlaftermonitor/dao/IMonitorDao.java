/*
 * Declares the storage operations for monitor rules, which keep an SQL text, scheduling numbers
 * and a query target. Unlike the others, lookup by id is named findMonitorById, and insert has a
 * second form, insertMonitorWithoutEscape.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Monitor;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMonitorDao {

	Monitor findMonitor(Monitor data);

	Monitor findMonitorById(long id);

	Sheet<Monitor> queryMonitor(Monitor data, PagedFliper fliper);

	void insertMonitor(Monitor data);

	void insertMonitorWithoutEscape(Monitor data);

	String getNotEmptyStr(String s);

	void updateMonitor(Monitor data);

	void deleteMonitor(Monitor data);

	void deleteMonitorByIds(long... ids);
}

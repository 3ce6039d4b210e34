/*
 * Declares find, paged query, lookup, insert, update and delete operations for monitor parameter
 * rows, plus getNoRepeatSet, which returns a Set for a named field.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorparas;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.Set;

public interface IMonitorparasDao {

	Monitorparas findMonitorparas(Monitorparas data);

	Sheet<Monitorparas> queryMonitorparas(Monitorparas data, PagedFliper fliper);

	void deleteMonitorparas(Monitorparas data);

	Monitorparas getMonitorparasById(long seqid);

	void insertMonitorparas(Monitorparas data);

	void updateMonitorparas(Monitorparas data);

	void deleteMonitorparasById(long... seqids);

	/**
	 * Returns a java.util.Set, so no value can appear in the result twice.
	 */
	Set<String> getNoRepeatSet(String field);
}

/*
 * Contract for the Monitorparas business service: record and seqid operations, a paged query, and
 * getNoRepeatSet.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorparas;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.Set;

public interface IMonitorparasBo {

	void deleteMonitorparasById(long... seqids);

	void deleteMonitorparas(Monitorparas data);

	Monitorparas findMonitorparas(Monitorparas data);

	Monitorparas getMonitorparasById(long seqid);

	void insertMonitorparas(Monitorparas data);

	Sheet<Monitorparas> queryMonitorparas(Monitorparas data, PagedFliper fliper);

	void updateMonitorparas(Monitorparas data);

	/**
	 * Takes a field name as a String; because the result is a Set, each value appears in it at
	 * most once.
	 */
	Set<String> getNoRepeatSet(String field);
}

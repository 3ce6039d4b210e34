/*
 * Declares find-by-example, paged query, lookup by seqid, insert, update and deletes for
 * per-activity statistics rows, whose list screen also fills in an activity name and a used-key
 * count.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Statinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IStatinfosDao {

	Statinfos findStatinfos(Statinfos data);

	Sheet<Statinfos> queryStatinfos(Statinfos data, PagedFliper fliper);

	void deleteStatinfos(Statinfos data);

	Statinfos getStatinfosById(long seqid);

	void insertStatinfos(Statinfos data);

	void updateStatinfos(Statinfos data);

	void deleteStatinfosById(long... seqids);
}

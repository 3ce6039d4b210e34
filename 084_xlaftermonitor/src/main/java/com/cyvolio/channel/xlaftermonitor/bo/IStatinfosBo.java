/*
 * Contract for the Statinfos business service: find, delete and update by record, insert, paged
 * query, and lookup or multi-id delete by seqid.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Statinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IStatinfosBo {

	void deleteStatinfosById(long... seqids);

	void deleteStatinfos(Statinfos data);

	Statinfos findStatinfos(Statinfos data);

	Statinfos getStatinfosById(long seqid);

	void insertStatinfos(Statinfos data);

	Sheet<Statinfos> queryStatinfos(Statinfos data, PagedFliper fliper);

	void updateStatinfos(Statinfos data);
}

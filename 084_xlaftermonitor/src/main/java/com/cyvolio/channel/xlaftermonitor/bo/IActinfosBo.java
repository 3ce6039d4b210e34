/*
 * Contract for the Actinfos business service, implemented by ActinfosBoImpl; beside the standard
 * record and seqid operations it declares queryMaxSeqidByTbname, returning a primitive long.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Actinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IActinfosBo {

	Actinfos findActinfos(Actinfos data);

	long queryMaxSeqidByTbname(String tbname);

	Sheet<Actinfos> queryActinfos(Actinfos data, PagedFliper fliper);

	void deleteActinfos(Actinfos data);

	Actinfos getActinfosById(long seqid);

	void insertActinfos(Actinfos data);

	void updateActinfos(Actinfos data);

	void deleteActinfosById(long... seqids);
}

/*
 * Contract for the Libconfig business service, implemented by LibconfigBoImpl: find, delete and
 * update by record, insert, paged query, and lookup or delete by seqid.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILibconfigBo {

	Libconfig findLibconfig(Libconfig data);

	Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper);

	void deleteLibconfig(Libconfig data);

	Libconfig getLibconfigById(long seqid);

	void insertLibconfig(Libconfig data);

	void updateLibconfig(Libconfig data);

	void deleteLibconfigById(long... seqids);
}

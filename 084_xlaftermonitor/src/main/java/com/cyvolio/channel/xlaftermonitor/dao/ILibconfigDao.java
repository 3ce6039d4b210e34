/*
 * Declares find-by-example, paged query, insert and update for configuration rows holding a
 * number, name and value, plus two kinds of delete: by example or by seqids.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILibconfigDao {

	Libconfig findLibconfig(Libconfig data);

	Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper);

	void deleteLibconfig(Libconfig data);

	Libconfig getLibconfigById(long seqid);

	void insertLibconfig(Libconfig data);

	void updateLibconfig(Libconfig data);

	void deleteLibconfigById(long... seqids);
}

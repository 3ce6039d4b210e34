/*
 * Data access for libconfig settings: page, find, get by id, insert, update and delete by ids.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILibconfigDao {

	Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper);

	Libconfig findLibconfig(Libconfig data);

	Libconfig getLibconfigById(long seqid);

	void insertLibconfig(Libconfig data);

	void updateLibconfig(Libconfig data);

	void deleteLibconfigById(long... seqids);
}

package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Page, find, get by id, insert, update and delete for libconfig settings.
 */
public interface ILibconfigBo {

	Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper);

	Libconfig findLibconfig(Libconfig data);

	Libconfig getLibconfigById(long seqid);

	void insertLibconfig(Libconfig data);

	void updateLibconfig(Libconfig data);

	void deleteLibconfigById(long... seqids);
}

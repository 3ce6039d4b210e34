package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LibconfigDaoImpl extends BaseDao implements ILibconfigDao {

	/** The rows whose columns equal the query's non-empty values, a page of them when fliper is given. */
	public Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper) {
		return findPagedObjects(data == null ? new Libconfig() : data, null, fliper);
	}

	/** The setting whose columns equal the query's non-empty values, or null. */
	public Libconfig findLibconfig(Libconfig data) {
		return findObjectByCondition(data);
	}

	public Libconfig getLibconfigById(long seqid) {
		return findObject(Libconfig.class, seqid);
	}

	public void insertLibconfig(Libconfig data) {
		insertObject(data);
	}

	public void updateLibconfig(Libconfig data) {
		updateObject(data);
	}

	public void deleteLibconfigById(long... seqids) {
		deleteObject("libconfig", seqids);
	}
}

package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Libclassm;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LibclassmDaoImpl extends BaseDao implements ILibclassmDao {

	/** The rows whose columns equal the query's non-empty values, a page of them when fliper is given. */
	public Sheet<Libclassm> queryLibclassm(Libclassm data, PagedFliper fliper) {
		return findPagedObjects(data == null ? new Libclassm() : data, null, fliper);
	}

	public Libclassm getLibclassmById(long seqid) {
		return findObject(Libclassm.class, seqid);
	}

	public void insertLibclassm(Libclassm data) {
		insertObject(data);
	}

	public void updateLibclassm(Libclassm data) {
		updateObject(data);
	}

	public void deleteLibclassmById(long... seqids) {
		deleteObject("libclassm", seqids);
	}
}

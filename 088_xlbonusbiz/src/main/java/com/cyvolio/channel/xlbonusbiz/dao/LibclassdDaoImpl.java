package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LibclassdDaoImpl extends BaseDao implements ILibclassdDao {

	public Libclassd getLibclassdById(long seqid) {
		return findObject(Libclassd.class, seqid);
	}

	/** The item whose columns equal the query's non-empty values, or null. */
	public Libclassd findLibclassd(Libclassd data) {
		return findObjectByCondition(data);
	}

	public void insertLibclassd(Libclassd data) {
		insertObject(data);
	}

	public void updateLibclassd(Libclassd data) {
		updateObject(data);
	}

	public void deleteLibclassdById(long... seqids) {
		deleteObject("libclassd", seqids);
	}

	public void deleteLibclassd(Libclassd data) {
		deleteObject(data);
	}

	/** The items whose columns equal the query's non-empty values, in item order; a page of them when fliper is given. */
	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper) {
		if (fliper != null) {
			fliper.setSortColumnIfEmpty("itemorder");
		}
		return findPagedObjects(data == null ? new Libclassd() : data, null, fliper);
	}
}

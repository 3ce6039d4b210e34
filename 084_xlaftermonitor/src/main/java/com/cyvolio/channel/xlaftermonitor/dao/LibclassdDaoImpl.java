package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LibclassdDaoImpl extends BaseDao implements ILibclassdDao {

	/** The rows whose columns equal the query's non-empty values, a page of them when fliper is given. */
	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper) {
		return findPagedObjects(data == null ? new Libclassd() : data, null, fliper);
	}

	public Libclassd getLibclassdById(long seqid) {
		return findObject(Libclassd.class, seqid);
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
}

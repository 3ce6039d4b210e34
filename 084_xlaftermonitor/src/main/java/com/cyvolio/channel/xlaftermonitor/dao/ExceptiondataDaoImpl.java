package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Exceptiondata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExceptiondataDaoImpl extends BaseDao implements IExceptiondataDao {

	/** The rows whose columns equal the query's non-empty values, a page of them when fliper is given. */
	public Sheet<Exceptiondata> queryExceptiondata(Exceptiondata data, PagedFliper fliper) {
		return findPagedObjects(data == null ? new Exceptiondata() : data, null, fliper);
	}

	public Exceptiondata getExceptiondataById(long seqid) {
		return findObject(Exceptiondata.class, seqid);
	}

	public void insertExceptiondata(Exceptiondata data) {
		insertObject(data);
	}

	public void updateExceptiondata(Exceptiondata data) {
		updateObject(data);
	}

	public void deleteExceptiondataById(long... seqids) {
		deleteObject("exceptiondata", seqids);
	}
}

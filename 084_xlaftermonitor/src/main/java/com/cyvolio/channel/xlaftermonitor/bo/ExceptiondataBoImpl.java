/*
 * Service layer for Exceptiondata records offering paged query, lookup, insert, update and delete
 * by seqid, each forwarded to the IExceptiondataDao set through the setter. It has no
 * find-by-example or delete-by-record method, so callers use the paged query or the id-based
 * operations instead.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IExceptiondataDao;
import com.cyvolio.channel.xlaftermonitor.vo.Exceptiondata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExceptiondataBoImpl extends BaseBo implements IExceptiondataBo {

	private IExceptiondataDao exceptiondataDao;

	public IExceptiondataDao getExceptiondataDao() {
		return exceptiondataDao;
	}

	public void setExceptiondataDao(IExceptiondataDao exceptiondataDao) {
		this.exceptiondataDao = exceptiondataDao;
	}

	/**
	 * ExceptiondataDaoImpl, one implementation of this DAO interface, replaces a null data
	 * argument with an empty Exceptiondata before querying.
	 */
	public Sheet<Exceptiondata> queryExceptiondata(Exceptiondata data, PagedFliper fliper) {
		return getExceptiondataDao().queryExceptiondata(data, fliper);
	}

	public Exceptiondata getExceptiondataById(long seqid) {
		return getExceptiondataDao().getExceptiondataById(seqid);
	}

	public void insertExceptiondata(Exceptiondata data) {
		getExceptiondataDao().insertExceptiondata(data);
	}

	public void updateExceptiondata(Exceptiondata data) {
		getExceptiondataDao().updateExceptiondata(data);
	}

	public void deleteExceptiondataById(long... seqids) {
		getExceptiondataDao().deleteExceptiondataById(seqids);
	}

}

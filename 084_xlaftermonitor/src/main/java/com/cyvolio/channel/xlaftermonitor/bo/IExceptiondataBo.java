/*
 * Contract for the Exceptiondata business service, implemented by ExceptiondataBoImpl: paged
 * query, insert, update, and lookup or multi-id delete by seqid, without find or delete by record.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Exceptiondata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExceptiondataBo {

	Sheet<Exceptiondata> queryExceptiondata(Exceptiondata data, PagedFliper fliper);

	Exceptiondata getExceptiondataById(long seqid);

	void insertExceptiondata(Exceptiondata data);

	void updateExceptiondata(Exceptiondata data);

	void deleteExceptiondataById(long... seqids);
}

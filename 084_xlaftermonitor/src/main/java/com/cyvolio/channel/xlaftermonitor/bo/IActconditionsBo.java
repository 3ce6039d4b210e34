/*
 * Contract for the Actconditions business service, implemented by ActconditionsBoImpl, covering
 * find, paged query, delete and update by record, insert, and lookup or multi-id delete by seqid.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Actconditions;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IActconditionsBo {

	Actconditions findActconditions(Actconditions data);

	Sheet<Actconditions> queryActconditions(Actconditions data, PagedFliper fliper);

	void deleteActconditions(Actconditions data);

	Actconditions getActconditionsById(long seqid);

	void insertActconditions(Actconditions data);

	void updateActconditions(Actconditions data);

	void deleteActconditionsById(long... seqids);
}

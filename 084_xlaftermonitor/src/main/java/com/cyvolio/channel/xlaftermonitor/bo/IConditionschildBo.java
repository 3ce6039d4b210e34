/*
 * Contract for the Conditionschild business service, implemented by ConditionschildBoImpl: find,
 * delete and update by record, insert, paged query, and lookup or delete by seqid, the delete
 * accepting any number of ids.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Conditionschild;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IConditionschildBo {

	Conditionschild findConditionschild(Conditionschild data);

	Sheet<Conditionschild> queryConditionschild(Conditionschild data, PagedFliper fliper);

	void deleteConditionschild(Conditionschild data);

	Conditionschild getConditionschildById(long seqid);

	void insertConditionschild(Conditionschild data);

	void updateConditionschild(Conditionschild data);

	void deleteConditionschildById(long... seqids);
}

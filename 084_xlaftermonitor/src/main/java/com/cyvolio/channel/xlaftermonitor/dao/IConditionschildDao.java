/*
 * Declares lookup, paged query, insert, update and delete operations for condition-child rows.
 * Each row ties a condition number and value to an activity number, and is addressed either by a
 * filled-in example object or by seqid.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Conditionschild;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IConditionschildDao {

	Conditionschild findConditionschild(Conditionschild data);

	Sheet<Conditionschild> queryConditionschild(Conditionschild data, PagedFliper fliper);

	void deleteConditionschild(Conditionschild data);

	Conditionschild getConditionschildById(long seqid);

	void insertConditionschild(Conditionschild data);

	void updateConditionschild(Conditionschild data);

	void deleteConditionschildById(long... seqids);
}

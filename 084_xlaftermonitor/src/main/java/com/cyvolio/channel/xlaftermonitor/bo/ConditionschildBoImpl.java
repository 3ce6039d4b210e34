/*
 * Service layer for Conditionschild records, forwarding each find, paged query, delete, lookup by
 * seqid, insert and update straight to the IConditionschildDao injected by setConditionschildDao.
 * Nothing is checked or changed on the way, and since every method goes through the getter, the
 * setter has to be called before use or a NullPointerException results.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IConditionschildDao;
import com.cyvolio.channel.xlaftermonitor.vo.Conditionschild;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ConditionschildBoImpl extends BaseBo implements IConditionschildBo {

	private IConditionschildDao conditionschildDao;

	public IConditionschildDao getConditionschildDao() {
		return conditionschildDao;
	}

	public void setConditionschildDao(IConditionschildDao conditionschildDao) {
		this.conditionschildDao = conditionschildDao;
	}

	public Conditionschild findConditionschild(Conditionschild data) {
		return getConditionschildDao().findConditionschild(data);
	}

	public Sheet<Conditionschild> queryConditionschild(Conditionschild data, PagedFliper fliper) {
		return getConditionschildDao().queryConditionschild(data, fliper);
	}

	public void deleteConditionschild(Conditionschild data) {
		getConditionschildDao().deleteConditionschild(data);
	}

	public Conditionschild getConditionschildById(long seqid) {
		return getConditionschildDao().getConditionschildById(seqid);
	}

	public void insertConditionschild(Conditionschild data) {
		getConditionschildDao().insertConditionschild(data);
	}

	public void updateConditionschild(Conditionschild data) {
		getConditionschildDao().updateConditionschild(data);
	}

	/**
	 * Several seqids can be passed in one call; the array is handed over as received.
	 */
	public void deleteConditionschildById(long... seqids) {
		getConditionschildDao().deleteConditionschildById(seqids);
	}

}

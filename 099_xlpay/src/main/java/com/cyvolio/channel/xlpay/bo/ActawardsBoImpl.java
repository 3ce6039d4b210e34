/*
 * Acts as the business object for Actawards by passing each insert, find, update, delete and paged
 * query to an IActawardsDao without changing arguments or results. The DAO comes in through
 * setActawardsDao, and every method reads it through the getter, so a subclass that overrides
 * getActawardsDao redirects all of them.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IActawardsDao;
import com.cyvolio.channel.xlpay.vo.Actawards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActawardsBoImpl extends BaseBo implements IActawardsBo {
	private IActawardsDao actawardsDao;
	
	public void deleteActawardsById(long... seqids) {
		getActawardsDao().deleteActawardsById(seqids);
	}

	public void deleteActawards(Actawards data) {
		getActawardsDao().deleteActawards(data);
	}

	public Actawards findActawards(Actawards data) {
		return getActawardsDao().findActawards(data);
	}

	public Actawards getActawardsById(long seqid) {
		return getActawardsDao().getActawardsById(seqid);
	}

	public void insertActawards(Actawards data) {
		getActawardsDao().insertActawards(data);
	}

	public Sheet<Actawards> queryActawards(Actawards data,
			PagedFliper fliper) {
		return getActawardsDao().queryActawards(data, fliper);
	}

	public void updateActawards(Actawards data) {
		getActawardsDao().updateActawards(data);
	}

	public IActawardsDao getActawardsDao() {
		return actawardsDao;
	}

	public void setActawardsDao(IActawardsDao actawardsDao) {
		this.actawardsDao = actawardsDao;
	}
}

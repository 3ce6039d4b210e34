/*
 * Passes Dailyuserstat CRUD, paged-query and counting calls to the IDailyuserstatDao in
 * dailyuserstatDao, returning each result unchanged. setDailyuserstatDao must run before any other
 * method, because each method dereferences the DAO through its getter.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IDailyuserstatDao;
import com.cyvolio.channel.xlthundercore.vo.Dailyuserstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DailyuserstatBoImpl extends BaseBo implements IDailyuserstatBo {

	private IDailyuserstatDao dailyuserstatDao;

	/**
	 * Zero or more ids go to the DAO in a single call.
	 */
	public void deleteDailyuserstatById(long... seqids) {
		this.getDailyuserstatDao().deleteDailyuserstatById(seqids);
	}

	public void deleteDailyuserstat(Dailyuserstat data) {
		this.getDailyuserstatDao().deleteDailyuserstat(data);
	}

	public Dailyuserstat findDailyuserstat(Dailyuserstat data) {
		return this.getDailyuserstatDao().findDailyuserstat(data);
	}

	public Dailyuserstat getDailyuserstatById(long seqid) {
		return this.getDailyuserstatDao().getDailyuserstatById(seqid);
	}

	public void insertDailyuserstat(Dailyuserstat data) {
		this.getDailyuserstatDao().insertDailyuserstat(data);
	}

	public Sheet<Dailyuserstat> queryDailyuserstat(Dailyuserstat data,
			PagedFliper fliper) {
		// The fliper is forwarded as received, so page size and position come entirely from the
		// caller.
		return this.getDailyuserstatDao().queryDailyuserstat(data, fliper);
	}
	
	/**
	 * Passes data on as criteria and returns the DAO's count unchanged. Unlike queryDailyuserstat,
	 * it takes no PagedFliper, so no paging is applied.
	 */
	public int getAddThunderConsumeBonusCount(Dailyuserstat data){
		return this.getDailyuserstatDao().getAddThunderConsumeBonusCount(data);
	}

	public void updateDailyuserstat(Dailyuserstat data) {
		this.getDailyuserstatDao().updateDailyuserstat(data);
	}

	public IDailyuserstatDao getDailyuserstatDao() {
		return dailyuserstatDao;
	}

	public void setDailyuserstatDao(IDailyuserstatDao dailyuserstatDao) {
		this.dailyuserstatDao = dailyuserstatDao;
	}
}

/*
 * Declares the single-record and paged CRUD contract for Dailyuserstat records, plus one counting
 * query.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Dailyuserstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDailyuserstatBo {

	public abstract Dailyuserstat getDailyuserstatById(long seqid);

	public abstract Dailyuserstat findDailyuserstat(Dailyuserstat data);

	public abstract void insertDailyuserstat(Dailyuserstat data);

	public abstract void updateDailyuserstat(Dailyuserstat data);

	public abstract void deleteDailyuserstatById(long... seqids);

	public abstract void deleteDailyuserstat(Dailyuserstat data);
	
	public abstract Sheet<Dailyuserstat> queryDailyuserstat(Dailyuserstat data,PagedFliper fliper );
	
	/**
	 * Returns a primitive int count of the records that match the fields set in data.
	 */
	public abstract  int getAddThunderConsumeBonusCount(Dailyuserstat data);

}

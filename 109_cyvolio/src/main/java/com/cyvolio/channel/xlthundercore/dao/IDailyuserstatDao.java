package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Dailyuserstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares data access for Dailyuserstat records, with the usual keyed reads, writes and paged
 * Sheet query, plus one integer count read.
 */
public interface IDailyuserstatDao {

	/**
	 * Interface methods are public by default, so the missing modifier here and on the next line
	 * changes nothing.
	 */
	Dailyuserstat getDailyuserstatById(long seqid);
	
	Dailyuserstat findDailyuserstat(Dailyuserstat data);
	
	public void insertDailyuserstat(Dailyuserstat data);
	
	public void updateDailyuserstat(Dailyuserstat data);
	
	public void deleteDailyuserstatById(long... seqids);
	
	public void deleteDailyuserstat(Dailyuserstat data);
	
	public Sheet<Dailyuserstat> queryDailyuserstat(Dailyuserstat data, PagedFliper fliper);
	

	public int getAddThunderConsumeBonusCount(Dailyuserstat data);
	
}

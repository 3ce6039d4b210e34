package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares data access for Daybalance records: keyed and example-based reads, writes, deletion and
 * a paged query returning a Sheet of rows with its total count.
 */
public interface IDaybalanceDao {

	public  Daybalance getDaybalanceById(long seqid);
	
	public  Daybalance findDaybalance(Daybalance data);
	
	public  void insertDaybalance(Daybalance data);
	
	public  void updateDaybalance(Daybalance data);
	
	public  void deleteDaybalanceById(long... seqids);
	
	public  void deleteDaybalance(Daybalance data);
	
	public Sheet<Daybalance> queryDaybalance(Daybalance data, PagedFliper fliper);

}

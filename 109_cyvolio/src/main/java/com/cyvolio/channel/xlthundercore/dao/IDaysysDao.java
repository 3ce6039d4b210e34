package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Daysys;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares data access for daysys rows as implemented by DaysysDaoImpl, where the paged query
 * returns Sheet.EMPTY when the count is zero.
 */
public interface IDaysysDao {

	public Daysys getDaysysById(long seqid);
	
	public Daysys findDaysys(Daysys data);
	
	public void insertDaysys(Daysys data);
	
	public void updateDaysys(Daysys data);
	
	public void deleteDaysysById(long... seqids);
	
	public void deleteDaysys(Daysys data);
	
	public Sheet<Daysys> queryDaysys(Daysys data, PagedFliper fliper);
	
	/**
	 * 充值新增用户数
	 */
	public int getNewRechargeUserCount(Daysys data);
	
	/**
	 * In DaysysDaoImpl this returns one object holding the sums, never null, with zeros when
	 * nothing matches.
	 */
	public Daysys queryDaysyssum(Daysys data);

}

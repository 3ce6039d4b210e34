/*
 * Declares CRUD and paged query for Daysys records, plus a new-recharge user count and a single
 * summary record.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Daysys;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDaysysBo {

	public abstract Daysys getDaysysById(long seqid);

	public abstract Daysys findDaysys(Daysys data);

	public abstract void insertDaysys(Daysys data);

	public abstract void updateDaysys(Daysys data);

	public abstract void deleteDaysysById(long... seqids);

	public abstract void deleteDaysys(Daysys data);
	
	public Sheet<Daysys> queryDaysys(Daysys data,PagedFliper fliper) ;

	/**
	 * Takes the two date bounds directly. DaysysBoImpl wraps them in a Daysys before passing them
	 * to the DAO.
	 */
	public int getNewRechargeUserCount(String fromdate,String todate);

	public  Daysys queryDaysyssum(Daysys data);
}

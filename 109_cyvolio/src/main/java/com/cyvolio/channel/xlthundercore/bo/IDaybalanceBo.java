/*
 * Declares the single-record and paged CRUD contract for Daybalance records, with deletion by ids
 * or by an example record.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDaybalanceBo {

	public abstract Daybalance getDaybalanceById(long seqid);

	public abstract Daybalance findDaybalance(Daybalance data);

	public abstract void insertDaybalance(Daybalance data);

	public abstract void updateDaybalance(Daybalance data);

	public abstract void deleteDaybalanceById(long... seqids);

	public abstract void deleteDaybalance(Daybalance data);
	
	public abstract Sheet<Daybalance> queryDaybalance(Daybalance data,PagedFliper fliper );


}

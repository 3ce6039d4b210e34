/*
 * Declares CRUD, paged query and a double sum for Dayitem records, plus generateDayitem.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayitemBo {

	public abstract Dayitem getDayitemById(long seqid);

	public abstract Dayitem findDayitem(Dayitem data);

	public abstract void insertDayitem(Dayitem data);

	public abstract void updateDayitem(Dayitem data);

	public abstract void deleteDayitemById(long... seqids);

	public abstract void deleteDayitem(Dayitem data);
	 
	/**
	 * DayitemBoImpl computes the day's record here but does not store it. Failures in date
	 * arithmetic or facade calls surface as Exception.
	 */
	public abstract Dayitem generateDayitem(String theDate,String itemNo) throws Exception;
	
	public Sheet<Dayitem> queryDayitem(Dayitem data,PagedFliper fliper) ;
	
	public abstract double sumDayitem(Dayitem data);

}

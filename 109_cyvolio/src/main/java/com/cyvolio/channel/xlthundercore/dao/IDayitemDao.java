package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares data access for Dayitem records, with keyed and example-based reads, writes, deletion,
 * a paged Sheet query and a double-valued sum.
 */
public interface IDayitemDao {

	public Dayitem getDayitemById(long seqid);
	
	public Dayitem findDayitem(Dayitem data);
	
	public void insertDayitem(Dayitem data);
	
	public void updateDayitem(Dayitem data);
	
	public void deleteDayitemById(long... seqids);
	
	public void deleteDayitem(Dayitem data);
	
	public Sheet<Dayitem> queryDayitem(Dayitem data, PagedFliper fliper);
	
	public double sumDayitem(Dayitem data);

}

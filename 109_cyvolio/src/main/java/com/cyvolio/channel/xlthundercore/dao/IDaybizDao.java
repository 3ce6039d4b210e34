package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Declares data access for Daybiz records, with the usual keyed reads, writes and paged Sheet
 * query. It adds a double total, a grouped list read and a single summary row.
 */
public interface IDaybizDao {

	public Daybiz getDaybizById(long seqid);
	
	public Daybiz findDaybiz(Daybiz data);
	
	public void insertDaybiz(Daybiz data);
	
	public void updateDaybiz(Daybiz data);
	
	public void deleteDaybizById(long... seqids);
	
	public void deleteDaybiz(Daybiz data);
	
	public double getDaybizSum(Daybiz data);
	
	public Sheet<Daybiz> queryDaybiz(Daybiz data, PagedFliper fliper);
	
	public List<Daybiz> queryBizsum(Daybiz data);
	
	public Daybiz queryDaybizsum(Daybiz data);

}

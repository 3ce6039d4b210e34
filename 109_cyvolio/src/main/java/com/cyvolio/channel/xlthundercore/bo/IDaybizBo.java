/*
 * Declares CRUD and paged query for Daybiz records, plus a double sum and two unpaged summary
 * queries.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IDaybizBo {

	public abstract Daybiz getDaybizById(long seqid);

	public abstract Daybiz findDaybiz(Daybiz data);

	public abstract void insertDaybiz(Daybiz data);

	public abstract void updateDaybiz(Daybiz data);

	public abstract void deleteDaybizById(long... seqids);

	public abstract void deleteDaybiz(Daybiz data);

	public abstract double getDaybizSum(Daybiz idata);
	
	public Sheet<Daybiz> queryDaybiz(Daybiz data,PagedFliper fliper) ;
	/**
	 * Returns an unpaged list, whereas queryDaybizsum returns one record for the same kind of
	 * filter.
	 */
	public List<Daybiz>queryBizsum(Daybiz data);
	public Daybiz queryDaybizsum(Daybiz data);



}

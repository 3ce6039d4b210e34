/*
 * Gives Daybiz CRUD and paged queries through an IDaybizDao, plus three aggregate calls
 * (getDaybizSum, queryBizsum and queryDaybizsum) that forward the same kind of Daybiz filter.
 * Every method only delegates and returns the DAO's result unchanged. setDaybizDao must therefore
 * be called before use.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IDaybizDao;
import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class DaybizBoImpl extends BaseBo implements IDaybizBo {

	private IDaybizDao daybizDao;

	/**
	 * The varargs form lets one call carry any number of ids, including none.
	 */
	public void deleteDaybizById(long... seqids) {
		this.getDaybizDao().deleteDaybizById(seqids);
	}

	public void deleteDaybiz(Daybiz data) {
		this.getDaybizDao().deleteDaybiz(data);
	}

	public Daybiz findDaybiz(Daybiz data) {
		return this.getDaybizDao().findDaybiz(data);
	}

	public Daybiz getDaybizById(long seqid) {
		return this.getDaybizDao().getDaybizById(seqid);
	}

	public void insertDaybiz(Daybiz data) {
		this.getDaybizDao().insertDaybiz(data);
	}

	public Sheet<Daybiz> queryDaybiz(Daybiz data, PagedFliper fliper) {
		return this.getDaybizDao().queryDaybiz(data, fliper);
	}

	public void updateDaybiz(Daybiz data) {
		this.getDaybizDao().updateDaybiz(data);
	}

	public IDaybizDao getDaybizDao() {
		return daybizDao;
	}

	public void setDaybizDao(IDaybizDao daybizDao) {
		this.daybizDao = daybizDao;
	}
	
	
	/**
	 * Unlike queryDaybiz, the aggregate methods take no PagedFliper and return the DAO's result
	 * without paging.
	 */
	public double getDaybizSum(Daybiz idata){
		return this.getDaybizDao().getDaybizSum(idata);
	}
	
	public List<Daybiz> queryBizsum(Daybiz data){
		return this.getDaybizDao().queryBizsum(data);
	}
	
	/**
	 * Returns a single Daybiz holding the DAO's result for data, rather than the list that
	 * queryBizsum returns.
	 */
	public Daybiz queryDaybizsum(Daybiz data){
		return this.getDaybizDao().queryDaybizsum(data);
		
	}
}

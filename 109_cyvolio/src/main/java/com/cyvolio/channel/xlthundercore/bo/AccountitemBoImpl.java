/*
 * Delegates every Accountitem operation to an IAccountitemDao held in one field, passing arguments
 * through and returning the DAO's results unchanged, with no checks or transformation added here.
 * The DAO must be set through setAccountitemDao before any other method runs, because each method
 * reaches it through getAccountitemDao and would otherwise throw NullPointerException.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IAccountitemDao;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class AccountitemBoImpl extends BaseBo implements IAccountitemBo {

	private IAccountitemDao accountitemDao;

	/**
	 * The varargs form accepts zero, one or many ids in one call, and an empty call still reaches
	 * the DAO.
	 */
	public void deleteAccountitemById(long... seqids) {
		this.getAccountitemDao().deleteAccountitemById(seqids);
	}

	public void deleteAccountitem(Accountitem data) {
		this.getAccountitemDao().deleteAccountitem(data);
	}

	public Accountitem findAccountitem(Accountitem data) {
		return this.getAccountitemDao().findAccountitem(data);
	}

	public Accountitem getAccountitemById(long seqid) {
		return this.getAccountitemDao().getAccountitemById(seqid);
	}

	public void insertAccountitem(Accountitem data) {
		this.getAccountitemDao().insertAccountitem(data);
	}

	public Sheet<Accountitem> queryAccountitem(Accountitem data,
			PagedFliper fliper) {
		return this.getAccountitemDao().queryAccountitem(data, fliper);
	}

	public void updateAccountitem(Accountitem data) {
		this.getAccountitemDao().updateAccountitem(data);
	}

	public IAccountitemDao getAccountitemDao() {
		return accountitemDao;
	}

	public void setAccountitemDao(IAccountitemDao accountitemDao) {
		this.accountitemDao = accountitemDao;
	}
	
	public double getTmpAccountitemSum(Accountitem idata){
		return this.getAccountitemDao().getTmpAccountitemSum(idata);
	}
	
	/**
	 * Declares Exception, so callers must handle whatever checked failure the DAO call raises,
	 * passed up without wrapping.
	 */
	public List<String> getTmpAccountitemDistinctUserId(Accountitem data) throws Exception{
		return this.getAccountitemDao().getTmpAccountitemDistinctUserId(data);
	}
	
	/**
	 * 查询监控的流水
	 */
	public List<Accountitem> queryMonitaccountitem(){
		// Takes no criteria at all, so what counts as a monitored record is decided entirely by
		// the DAO query.
		return this.getAccountitemDao().queryMonitaccountitem();
	}
}

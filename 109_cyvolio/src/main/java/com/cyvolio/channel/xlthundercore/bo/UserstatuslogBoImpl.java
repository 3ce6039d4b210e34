/*
 * Passes create, read, update, delete and paged query calls for user status log records straight
 * to an injected DAO, adding no checks or logic of its own. The DAO must be set through
 * setUserstatuslogDao before any of these methods runs.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IUserstatuslogDao;
import com.cyvolio.channel.xlthundercore.vo.Userstatuslog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class UserstatuslogBoImpl extends BaseBo implements IUserstatuslogBo{
	
	/**
	 * Set by setUserstatuslogDao; every method reaches it through the getter.
	 */
	private IUserstatuslogDao userstatuslogDao;

	/**
	 * Accepts any number of ids, including none, and hands the array to the DAO unchanged.
	 */
	public void deleteUserstatuslogById(long... seqids) {
		getUserstatuslogDao().deleteUserstatuslogById(seqids);
	}

	public void deleteUserstatuslog(Userstatuslog iUserstatuslog) {
		getUserstatuslogDao().deleteUserstatuslog(iUserstatuslog);
	}

	public Userstatuslog findUserstatuslog(Userstatuslog iUserstatuslog) {
		return getUserstatuslogDao().findUserstatuslog(iUserstatuslog);
	}

	public Userstatuslog getUserstatuslogById(long seqid) {
		return getUserstatuslogDao().getUserstatuslogById(seqid);
	}

	public void insertUserstatuslog(Userstatuslog iUserstatuslog) {
		getUserstatuslogDao().insertUserstatuslog(iUserstatuslog);
	}

	/**
	 * Paging comes from pFliper, and the DAO builds the returned Sheet.
	 */
	public Sheet<Userstatuslog> queryUserstatuslog(Userstatuslog iUserstatuslog, PagedFliper pFliper){
		return getUserstatuslogDao().queryUserstatuslog(iUserstatuslog, pFliper);
	}

	public void updateUserstatuslog(Userstatuslog iUserstatuslog) {
		getUserstatuslogDao().updateUserstatuslog(iUserstatuslog);
	}

	public IUserstatuslogDao getUserstatuslogDao() {
		return userstatuslogDao;
	}

	public void setUserstatuslogDao(IUserstatuslogDao userstatuslogDao) {
		this.userstatuslogDao = userstatuslogDao;
	}

	/**
	 * Goes to the DAO's own remark update method rather than the general update used by
	 * updateUserstatuslog.
	 */
	@Override
	public void updateUserstatuslogRemark(Userstatuslog iUserstatuslog) {
		this.getUserstatuslogDao().updateUserstatuslogRemark(iUserstatuslog);
	}
}

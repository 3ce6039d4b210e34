/*
 * Declares the persistence operations for Userstatuslog records, including a remark update kept
 * separate from the general update.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Userstatuslog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IUserstatuslogDao {

	public Userstatuslog getUserstatuslogById(long seqid);

	public Userstatuslog findUserstatuslog(Userstatuslog data);
	
	public void insertUserstatuslog(Userstatuslog data);
	
	public void updateUserstatuslog(Userstatuslog data);
	
	/**
	 * A separate operation from updateUserstatuslog, intended only for the remark field.
	 */
	public void updateUserstatuslogRemark(Userstatuslog data);
	
	public void deleteUserstatuslogById(long... seqid);
	
	public void deleteUserstatuslog(Userstatuslog data);
	
	public Sheet<Userstatuslog> queryUserstatuslog(Userstatuslog data,PagedFliper fliper);
}

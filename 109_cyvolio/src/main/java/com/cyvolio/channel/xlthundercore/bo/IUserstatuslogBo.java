/*
 * Declares CRUD, find-by-example and a paged query for Userstatuslog records. It adds a separate
 * update limited by name to the remark.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Userstatuslog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IUserstatuslogBo {
	public abstract Userstatuslog getUserstatuslogById(long seqid);

	public abstract Userstatuslog findUserstatuslog(Userstatuslog data);

	public abstract void insertUserstatuslog(Userstatuslog data);

	public abstract void updateUserstatuslog(Userstatuslog data);

	/**
	 * Kept apart from updateUserstatuslog, so a caller can change the remark through its own call.
	 */
	public abstract void updateUserstatuslogRemark(Userstatuslog data);

	public abstract void deleteUserstatuslogById(long... seqids);

	public abstract void deleteUserstatuslog(Userstatuslog data);

	public abstract Sheet<Userstatuslog> queryUserstatuslog(Userstatuslog bean,
			PagedFliper fliper);

}

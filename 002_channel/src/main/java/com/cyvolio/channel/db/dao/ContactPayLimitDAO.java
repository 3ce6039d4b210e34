/*
 * Persists the payment limit setting of a contract, which is saved, then updated, and looked up by
 * the contract id.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.ContactPayLimit;

import org.springframework.dao.DataAccessException;

public interface ContactPayLimitDAO {

	/**
	 * Storage failures arrive as the unchecked DataAccessException.
	 */
	void saveContactPayLimit(ContactPayLimit limit) throws DataAccessException;

	/**
	 * 更新支付限额设置
	 * 
	 * @param limit
	 * 
	 */
	void updateContactPayLimit(ContactPayLimit limit)
			throws DataAccessException;

	/**
	 * 
	 * 查询支付限额设置
	 * 
	 * @param contactId
	 *            协议唯一标识
	 * 
	 */
	ContactPayLimit getContactPayLimit(String contactId)
			throws DataAccessException;

}

package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.ContactReq;

import org.springframework.dao.DataAccessException;

/**
 * A contract request can be found by reqId or by the pair bizId and signNo. Both lookups return
 * one record, so each key is treated as unique.
 */
public interface ContactReqDAO {

	/**
	 * 保存协议申请信息
	 * 
	 * @param req
	 * @throws DataAccessException
	 */
	void saveContactReq(ContactReq req) throws DataAccessException;

	/**
	 * 更新协议申请状态
	 * 
	 * @param req
	 */
	void updateContactReq(ContactReq req) throws DataAccessException;

	/**
	 * 查询协议申请信息
	 * 
	 * @param reqId
	 * @return
	 * @throws DataAccessException
	 */
	ContactReq getContactReq(String reqId)
			throws DataAccessException;

	/**
	 * 查询协议申请信息
	 * 
	 * @param bizId
	 * @param signNo
	 * @return
	 * @throws DataAccessException
	 */
	ContactReq getContactReqbySignNo(String bizId, String signNo)
			throws DataAccessException;

}

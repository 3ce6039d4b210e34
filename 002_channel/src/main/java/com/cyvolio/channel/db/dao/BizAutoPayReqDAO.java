/*
 * Persistence contract for renewal request records: each record is inserted, later updated, and
 * read back by its request id.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.BizAutoPayReq;

import org.springframework.dao.DataAccessException;

/**
 * Storage failures surface as Spring's unchecked DataAccessException, so callers are not forced to
 * catch them.
 */
public interface BizAutoPayReqDAO {

	// 插入续费请求记录
	public void saveBizAutoPayReq(BizAutoPayReq req)
			throws DataAccessException;

	/**
	 * 更新续费请求记录
	 * 
	 * @param req
	 * 
	 */
	public void updateBizAutoPayReq(BizAutoPayReq req)
			throws DataAccessException;

	/**
	 * 
	 * 查询续费请求
	 * 
	 * @param reqId
	 *            请求唯一标识
	 * 
	 */
	public BizAutoPayReq getBizAutoPayReq(String reqId)
			throws DataAccessException;
}

package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.ContactResult;

import org.springframework.dao.DataAccessException;

/**
 * Contract results. Lookups go from bizId and signNo, to those two plus xunleiNo and perioddays,
 * to xunleiNo and perioddays alone. getTheContactResult does not declare DataAccessException, but
 * since that exception is unchecked it may still be thrown.
 */
public interface ContactResultDAO {

	/**
	 * 保存协议申请结果
	 * 
	 * @param result
	 * 
	 */
	void saveContactResult(ContactResult result) throws DataAccessException;

	/**
	 * 更新协议申请结果
	 * 
	 * @param result
	 * 
	 */
	void updateContactResult(ContactResult result) throws DataAccessException;

	/**
	 * 查询协议申请结果
	 * 
	 * @param bizId
	 *            业务id
	 * @param signNo
	 *            签约id
	 * @return
	 * 
	 */
	ContactResult getContactResultbySignNo(String bizId, String signNo)
			throws DataAccessException;

	/**
	 * 查询协议申请结果
	 * 
	 * @param bizId
	 *            业务id
	 * @param signNo
	 *            签约id
	 * @param xunleiNo
	 *            签约迅雷号
	 * @param perioddays
	 *            签约期间
	 * @return
	 * 
	 */
	public ContactResult getTheContactResult(String bizId, String signNo,
			String xunleiNo, String perioddays);

	/**
	 * 根据迅雷号、签约期间等查询签约成功或待处理签约记录
	 * 
	 * @param xunleiNo
	 * @param perioddays
	 * @return
	 * @throws DataAccessException
	 */
	public ContactResult getContactResultByXunleiIdAndPayType(String xunleiNo,
			String perioddays) throws DataAccessException;
}

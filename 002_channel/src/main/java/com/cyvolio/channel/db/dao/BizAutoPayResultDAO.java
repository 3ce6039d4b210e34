package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.BizAutoPayResult;

import org.springframework.dao.DataAccessException;

/**
 * Records of charges issued to the business side, one per resultId, written first by save and then
 * by update.
 */
public interface BizAutoPayResultDAO {

	/**
	 * 
	 * 保存续费结果记录
	 * 
	 * @param result
	 * @throws DataAccessException
	 */
	void saveBizAutoPayResult(BizAutoPayResult result)
			throws DataAccessException;

	/**
	 * 更新续费结果
	 * 
	 * @param result
	 * 
	 */
	void updateBizAutoPayResult(BizAutoPayResult result)
			throws DataAccessException;

	/**
	 * 查询下发扣收结果
	 * 
	 * 
	 * @param resultId
	 *            结果唯一标识
	 * 
	 */
	BizAutoPayResult getBizAutoPayResult(String resultId)
			throws DataAccessException;
}

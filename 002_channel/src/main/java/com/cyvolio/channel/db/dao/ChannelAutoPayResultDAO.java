package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.ChannelAutoPayResult;

import org.springframework.dao.DataAccessException;

/**
 * Deduction results issued by the channel. The lookup takes the pair bizNo and signNo and returns
 * a single record, so that pair is treated as unique.
 */
public interface ChannelAutoPayResultDAO {

	/**
	 * 保存下发结果
	 * 
	 * @param result
	 * @throws DataAccessException
	 */
	void saveChannelAutoPayResult(ChannelAutoPayResult result)
			throws DataAccessException;

	/**
	 * 更新下发结果
	 * 
	 * @param result
	 * 
	 */
	void updateChannelAutoPayResult(ChannelAutoPayResult result)
			throws DataAccessException;

	/**
	 * 根据bizNo, signNo查询下发扣收结果
	 * 
	 * @param bizNo
	 * @param signNo
	 * @return
	 */
	ChannelAutoPayResult getChannelAutoPayResult(String bizNo, String signNo)
			throws DataAccessException;

}

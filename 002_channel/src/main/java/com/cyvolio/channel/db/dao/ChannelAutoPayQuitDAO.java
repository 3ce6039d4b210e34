/*
 * Persists termination results, which are saved first, then updated, and fetched by their quit id.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.ChannelAutoPayQuit;

import org.springframework.dao.DataAccessException;

public interface ChannelAutoPayQuitDAO {

	/**
	 * Creates the record that later updates and lookups by quit id rely on.
	 */
	void saveChannelAutoPayQuit(ChannelAutoPayQuit quit)
			throws DataAccessException;

	/**
	 * 更新解约结果
	 * 
	 * @param quit
	 * 
	 */
	void updateChannelAutoPayQuit(ChannelAutoPayQuit quit)
			throws DataAccessException;

	/**
	 * 根据quitId 查询解约结果
	 * 
	 * @param quitId
	 * @return
	 * 
	 */
	ChannelAutoPayQuit getChannelAutoPayQuit(String quitId)
			throws DataAccessException;
}

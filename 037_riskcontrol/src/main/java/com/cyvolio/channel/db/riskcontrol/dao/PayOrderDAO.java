/*
 * Lists payment ids filtered by result, lastSecond and fetchSize, and loads the full payment order
 * for a single id.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PayOrderDAO {
	public List<String> getXunleiPayIdsByCondition(int result, long lastSecond, int fetchSize)
			throws DataAccessException;
	
	public PayOrder getPayOrderByXunleiPayId(String xunleiPayId) throws DataAccessException;
}

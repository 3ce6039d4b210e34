/*
 * Loads the PayOrderOk record for a payment id, with database failures thrown as
 * DataAccessException.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderOk;

import org.springframework.dao.DataAccessException;

public interface PayOrderOkDAO {
	public PayOrderOk getPayOrderOk(String xunleiPayId) throws DataAccessException;
}

/*
 * Declares three persistence operations for PayOrderFail records: save, update, and lookup by a
 * pay id string. Each may throw Spring's unchecked DataAccessException.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderFail;

import org.springframework.dao.DataAccessException;

public interface PayOrderFailDAO {

	public void  savePayOrderFail(PayOrderFail payOrderFail) throws DataAccessException;

	public void  updatePayOrderFail(PayOrderFail payOrderFail) throws DataAccessException;

	public PayOrderFail getPayOrderFail(String xunleiPayId) throws DataAccessException;

}

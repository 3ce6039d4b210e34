/*
 * Records failed payment orders: a failure is saved, may later be updated, and is read back by the
 * xunleiPayId of its order.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.PayOrderFail;

import org.springframework.dao.DataAccessException;

public interface PayOrderFailDAO {

	// 添加支付失败订单
	public void savePayOrderFail(PayOrderFail payOrderFail)
			throws DataAccessException;

	// 更新支付失败订单
	public void updatePayOrderFail(PayOrderFail payOrderFail)
			throws DataAccessException;

	// 根据迅雷唯一订单号查询支付失败订单
	public PayOrderFail getPayOrderFail(String xunleiPayId)
			throws DataAccessException;

}

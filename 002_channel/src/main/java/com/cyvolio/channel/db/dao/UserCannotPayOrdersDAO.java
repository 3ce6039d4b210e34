package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.UserCannotPayOrders;

import org.springframework.dao.DataAccessException;

/**
 * 用户无法支付的订单
 */
public interface UserCannotPayOrdersDAO {

	// 业务订单是否已记录
	boolean isExist(String bizNo, String orderId) throws DataAccessException;

	// 保存
	void saveUserCannotPayOrders(UserCannotPayOrders userCannotPayOrders) throws DataAccessException;
}

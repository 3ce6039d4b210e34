package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.PayOrderOk;

/**
 * 订单信息
 */
public interface PayOrderOkMapper {
	/**
	 * 根据 payId 获取成功订单信息
	 */
	PayOrderOk getPayOrderOk(String payId);
}

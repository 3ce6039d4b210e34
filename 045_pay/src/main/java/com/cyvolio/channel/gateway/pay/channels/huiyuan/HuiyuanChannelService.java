/*
 * A thin layer over AbstractChannelService used by HuiyuanChannelHandler. One method fetches a pay
 * order by its xunleiPayId, and the other passes that order plus channel data to the inherited
 * processPaySuccess. Each method logs its input before delegating. The handler calls them in that
 * order and treats a null from either as failure.
 */
package com.cyvolio.channel.gateway.pay.channels.huiyuan;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class HuiyuanChannelService extends AbstractChannelService {
	
	private static final Logger logger = LoggerFactory.getLogger(HuiyuanChannelService.class);
	

	/**
	 * 查询订单
	 * @param orderId 迅雷支付订单号
	 * @return 支付订单
	 */
	public PayOrder getPayOrder(String orderId) {
		logger.info("get Pay Order and the orderId is {}",orderId);
		//获取支付订单
		return this.getPayOrderByXunleiPayId(orderId);
	}

	/**
	 * 处理订单
	 * 处理支付订单，返回OK订单
	 * @param payOrder              支付订单
	 * @param channelData           渠道数据
	 * @return OK订单
	 */
	public PayOrderOk dealWithPayOrder(PayOrder payOrder,ChannelData channelData) {
		logger.info("the payOrder is {} ,the huiyuanChannelData is {}",payOrder,channelData);
		//处理支付订单，返回OK订单
		return processPaySuccess(payOrder, channelData);
	}
	
}

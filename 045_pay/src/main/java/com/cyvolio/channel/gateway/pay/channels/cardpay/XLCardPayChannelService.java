/*
 * Bridges the card payment flow to the shared order handling in AbstractChannelService. Both
 * settle methods take a PayOrder, such as the one getPayOrder returns. Each method only logs where
 * it does and delegates to an inherited process method, so the order status changes themselves
 * happen in the base class.
 */
package com.cyvolio.channel.gateway.pay.channels.cardpay;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderFail;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class XLCardPayChannelService extends AbstractChannelService{
	
	private static final Logger logger = LoggerFactory.getLogger(XLCardPayChannelService.class);

	public PayOrder getPayOrder(String orderId){
		logger.info("get Pay Order and the orderId is {}",orderId);
		// The argument is matched as the platform pay id (xunleiPayId), not as the merchant order
		// id, despite the parameter name.
		return this.getPayOrderByXunleiPayId(orderId);
	}

	public PayOrderOk dealWithPayOrder(PayOrder payOrder,XLCardPayChannelData cardPayChannelData){
		logger.info("the payOrder is {} ,the cardPayChannelData is {}",payOrder,cardPayChannelData);
		return this.processPaySuccess(payOrder, cardPayChannelData);
	}

	/**
	 * Marks the order failed (status F and a pay_order_fail row) when the card charge is declined.
	 */
	public PayOrderFail dealWithPayFail(PayOrder payOrder, String errorCode, String errorMsg){
		return this.processPayFail(payOrder, errorCode, errorMsg, null, null);
	}
	
}

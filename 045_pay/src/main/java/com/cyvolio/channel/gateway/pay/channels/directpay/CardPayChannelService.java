/*
 * A thin Spring component that the channel uses to find a pay order and to record a successful
 * payment. Both steps are handed to methods inherited from AbstractChannelService.
 */
package com.cyvolio.channel.gateway.pay.channels.directpay;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CardPayChannelService extends AbstractChannelService {
	/**
	 * The logger is named after CardPayChannelHandler, so lines logged here appear under that
	 * class's name.
	 */
	private static final Logger logger = LoggerFactory
			.getLogger(CardPayChannelHandler.class);

	/**
	 * The argument is matched as a xunlei pay id, not as the business order id.
	 */
	public PayOrder getPayOrder(String orderId) {
		logger.info("get Pay Order and the orderId is {}", orderId);
		return getPayOrderByXunleiPayId(orderId);
	}

	public PayOrderOk dealWithPayOrder(PayOrder payOrder,
			CardPayChannelData cardPayChannelData) {
		logger.debug("the payOrder is {} ,the cardPayChannelData is {}",
				payOrder, cardPayChannelData);
		// Passes the channel data along with the order, so its amount fields reach the success
		// processing.
		return processPaySuccess(payOrder, cardPayChannelData);
	}
}

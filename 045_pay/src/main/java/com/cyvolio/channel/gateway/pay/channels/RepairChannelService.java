/*
 * Repairs a pay order by looking it up through the pay id and, unless its status is already "S",
 * running the inherited success processing with the given channel data; a missing order yields
 * false.
 */
package com.cyvolio.channel.gateway.pay.channels;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pay.ChannelData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 订单修复Service
 *
 */
@Service
public class RepairChannelService extends AbstractChannelService {
	private final static Logger logger = LoggerFactory.getLogger(RepairChannelService.class);

	/**
	 * 订单修复
	 *
	 * @param xunleiPayId
	 * @param channelData
	 * @return
	 */
	public boolean repairOrder(String xunleiPayId, ChannelData channelData) {
		logger.info("repairOrder...xunleiPayId:{}", xunleiPayId);

		// fetch order
		PayOrder payOrder = getPayOrderByXunleiPayId(xunleiPayId);
		if (null == payOrder) {
			logger.error("No PayOrder found for xunleiPayId:{}", xunleiPayId);
			return false;
		}

		// Status "S" returns true at once, so repeated repair calls do not reprocess the order.
		if ("S".equals(payOrder.getStatus())) {
			logger.info("PayOrder:{} has been paid alreay,return now", xunleiPayId);
			return true;
		}

		PayOrderOk ok = processPaySuccess(payOrder, channelData);

		// Success is reported only when processPaySuccess returns a non-null record.
		return null != ok;
	}
}

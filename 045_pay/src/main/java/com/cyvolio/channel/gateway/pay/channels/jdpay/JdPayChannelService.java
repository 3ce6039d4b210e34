package com.cyvolio.channel.gateway.pay.channels.jdpay;

import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Common base of the channel's notify services: it holds the injected order DAOs and channel
 * configuration that subclasses use directly, and decides whether an order counts as successful.
 */
abstract class JdPayChannelService extends AbstractChannelService {
	
	private static final Logger logger = LoggerFactory.getLogger(JdPayChannelService.class);
	
	@Autowired
	PayOrderDAO payOrderDAO;
	@Autowired
	PayOrderOkDAO payOrderOkDAO;
	
	@Autowired
	JdPayChannelInfo channelInfo;
	
	/**
	 * An order counts as successful only when its status is "S" and a matching PayOrderOk row
	 * exists. An "S" order without that row is logged and treated as not successful.
	 */
	boolean isOrderSuccess(PayOrder payOrder) {
		if (payOrder == null) {
			return false;
		} else {
			if ("S".equals(payOrder.getStatus())) {
				String xunleiPayId = payOrder.getXunleiPayId();
				PayOrderOk payOrderOk = getPayOrderOkByXunleiPayId(xunleiPayId);
				if (null!=payOrderOk) {
					return true;
				}
				logger.error("error,cannot find PayOrderOk...xunleiPayId:{}",xunleiPayId);
				return false;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Applies the same rule as the overload above, but starts from an id and loads the order
	 * first.
	 */
	boolean isOrderSuccess(String xunleiPayId) {
		if (xunleiPayId == null) {
			return false;
		} else {
			PayOrder payOrder = getPayOrderByXunleiPayId(xunleiPayId);
			// The literal is the receiver of equals, so a null status yields false.
			if ("S".equals(payOrder.getStatus())) {
				PayOrderOk payOrderOk = getPayOrderOkByXunleiPayId(xunleiPayId);
				if (null!=payOrderOk) {
					return true;
				}
				logger.error("error,cannot find PayOrderOk...xunleiPayId:{}",xunleiPayId);
				return false;
			}else {
				return false;
			}
		}
	}
}

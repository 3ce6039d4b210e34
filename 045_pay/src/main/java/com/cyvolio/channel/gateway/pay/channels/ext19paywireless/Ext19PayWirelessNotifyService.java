package com.cyvolio.channel.gateway.pay.channels.ext19paywireless;

import com.cyvolio.channel.gateway.pay.channels.ext19pay.Ext19PayNotifyService;
import javax.servlet.http.HttpServletRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 19pay无线充值卡的异步通知：通知格式与19pay相同，按19pay的通知流程处理
 */
@Service
public class Ext19PayWirelessNotifyService {
	private static final Logger logger = LoggerFactory.getLogger(Ext19PayWirelessNotifyService.class);

	@Autowired
	private Ext19PayNotifyService ext19PayNotifyService;

	public String returnNotify(HttpServletRequest request) {
		logger.debug("enter the Ext19PayWirelessNotifyService returnNotify");
		return ext19PayNotifyService.returnNotify(request);
	}
}

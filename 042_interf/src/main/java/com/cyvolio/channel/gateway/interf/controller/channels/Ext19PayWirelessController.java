/*
 * Handles one channel's callback. The query string is logged, the request goes to
 * Ext19PayWirelessNotifyService, and its reply string is rendered through
 * channels/defaultPlainResponse as msg.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.ext19paywireless.Ext19PayWirelessNotifyService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @Title: Ext19PayWirelessController.java
 */
@Controller
public class Ext19PayWirelessController  extends AbstractController {
	
	private static final Logger logger = LoggerFactory.getLogger(Ext19PayWirelessController.class);
	
	@Autowired
	Ext19PayWirelessNotifyService ext19PayWirelessNotifyService;
	
	/**
	 * 19pay异步回调
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(Constants.CHANNEL_EXT19PAY_WIRELESS_RETURN)
	public String returnNotify(HttpServletRequest request, Model model) {
		logger.info("returnNotify...queryString:{}", request.getQueryString());
		
		String msg = ext19PayWirelessNotifyService.returnNotify(request);
		// The reply is logged before rendering, so each callback's input line in the log is paired
		// with the answer sent back.
		logger.info("returnNotify,resp params:{}", msg);
		
		model.addAttribute("msg", msg);
		// This view name differs from the channels/defaultResponse used by AudioPayController, so
		// the two channels' replies go through separate templates.
		return "channels/defaultPlainResponse";
	}
}

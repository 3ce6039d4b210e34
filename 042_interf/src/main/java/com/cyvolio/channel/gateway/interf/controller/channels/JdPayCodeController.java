/*
 * Receives JD QR-code payment async notifications and returns the service's answer as the raw
 * response body.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.jdpaycode.JdPayCodeChannelInfo;
import com.cyvolio.channel.gateway.pay.channels.jdpaycode.JdPayCodeChannelService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述：京东二维码支付controller接口
 */
@Controller
public class JdPayCodeController  extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(JdPayCodeController.class);
	
	@Autowired
	private JdPayCodeChannelService jdPayCodeChannelService;
	
	/**
	 * Injected channel settings, handed to the service with every notification.
	 */
	@Autowired
	private JdPayCodeChannelInfo jdPayCodeChannelInfo;
	
	/**
	 * 描述：京东二维码支付异步通知接口
	 * @param request
	 * @param response
	 * @return	
	 */
	@RequestMapping(Constants.CHANNEL_JD_PAY_CODE_RETURN)
	@ResponseBody
	public String AsyncNotify (HttpServletRequest request, HttpServletResponse response) {
		// Logs through the inherited getParams instead of getQueryString.
		logger.info("AsyncNotify...requestStrings:{}", getParams(request));
		// Because of @ResponseBody, this string is the HTTP body itself, not a view name.
		return jdPayCodeChannelService.AsyncNotify(request,jdPayCodeChannelInfo);
	}
}

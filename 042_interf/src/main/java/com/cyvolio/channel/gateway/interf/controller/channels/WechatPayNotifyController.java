/*
 * Receives WeChat payment notifications on three paths: the old flow's page notice and callback,
 * and the newer callback. Each handler asks WechatNotifyService for a reply string and writes it
 * to the response as text/xml. It then returns null, so no view is rendered.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.wechat.webpay.WechatNotifyService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 微信支付异步通知
 */
@Controller
public class WechatPayNotifyController extends AbstractController {

	private static final Logger logger = LoggerFactory.getLogger(WechatPayNotifyController.class);

	@Autowired
	private WechatNotifyService wechatNotifyService;

	/**
	 * 微信-老路子-页面通知
	 */
	@RequestMapping(Constants.CHANNEL_WECHAT_OLD_PAY_PAGE)
	public String oldPageNotify(HttpServletRequest request, HttpServletResponse response) {
		String msg = wechatNotifyService.oldPageNotify(request);
		response.setContentType("text/xml");
		try {
			// flushBuffer commits the response; an IOException is only logged, and the method
			// still returns null.
			response.getWriter().write(msg);
			response.flushBuffer();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * 微信-老路子-回调
	 */
	@RequestMapping(Constants.CHANNEL_WECHAT_OLD_PAY_RETURN)
	public String oldReturnNotify(HttpServletRequest request, HttpServletResponse response) {
		// Same write-out as the page notice, using oldReturnNotify's reply.
		String msg = wechatNotifyService.oldReturnNotify(request);
		response.setContentType("text/xml");
		try {
			response.getWriter().write(msg);
			response.flushBuffer();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * 微信-新版-回调
	 */
	@RequestMapping(Constants.CHANNEL_WECHAT_PAY_RETURN)
	public String returnNotify(HttpServletRequest request, HttpServletResponse response) {
		logger.info("<<<<<<<<<<<<<<新版本微信支付异步通知<<<<<<<<<<<<<<");
		// Only this handler logs on entry; the two old handlers log nothing unless writing fails.
		String msg = wechatNotifyService.newReturnNotify(request);
		response.setContentType("text/xml");
		try {
			response.getWriter().write(msg);
			response.flushBuffer();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

}

/*
 * Receives the wallet channel's two callbacks and passes each whole request to AlipayWapService.
 * The server-to-server callback gets the service's reply string written straight back as text/xml.
 * The browser callback is sent on with a redirect to the URL the service returns.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.alipay.wapdirect.AlipayWapService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @Title: AlipayWapController.java
 */
@Controller
public class AlipayWapController extends AbstractController {

	private static final Logger logger = LoggerFactory.getLogger(AlipayWapController.class);

	@Autowired
	private AlipayWapService alipayWapService;

	/**
	 * 支付宝异步通知
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(Constants.CHANNEL_ALIPAY_WAP_RETURN)
	public String returnNotify(HttpServletRequest request, HttpServletResponse response) {
		// The service's string is the complete reply to the channel and is written as-is, with no
		// view.
		String msg = alipayWapService.returnNotify(request);
		response.setContentType("text/xml");
		try {
			response.getWriter().write(msg);
			response.flushBuffer();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		// Null is returned because the body has already been written and flushed, so no view
		// should render.
		return null;
	}

	/**
	 * 支付宝同步通知
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(Constants.CHANNEL_ALIPAY_WAP_PAGE)
	public String pageNotify(HttpServletRequest request, Model model) {
		logger.info("pageNotify...queryString:{}", request.getQueryString());
		String redirectUrl = alipayWapService.pageNotify(request);
		logger.info("redirect_url:{}", redirectUrl);
		// The redirect: prefix makes Spring send the browser to redirectUrl instead of rendering a
		// page.
		return "redirect:" + redirectUrl;
	}
}

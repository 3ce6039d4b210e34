/*
 * Receives 19pay's browser page return and two server callbacks, passing each raw request to
 * Ext19PayNotifyService. For the page return, the inherited generatePageResult turns the
 * PageResult and the model into the view name. For both callbacks, the service's reply string goes
 * into the msg attribute of the plain response view.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.ext19pay.Ext19PayNotifyService;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 19Pay异步通知
 */
@Controller
public class Ext19PayController extends AbstractController {

	private static final Logger logger = LoggerFactory.getLogger(Ext19PayController.class);
	
	/**
	 * Package-private, unlike the other injected fields, but Spring still injects it by field.
	 */
	@Autowired
	Ext19PayNotifyService ext19PayNotifyService;

	@RequestMapping(Constants.CHANNEL_EXT19PAY_PAGE)
	public String pageNotify(HttpServletRequest request, Model model) {
		logger.info("pageNotify...queryString:{}", request.getQueryString());
		PageResult pageResult = ext19PayNotifyService.pageNotify(request);
		// The view name comes from the base class, built from the PageResult and the model.
		return generatePageResult(pageResult, model);
	}
	
	@RequestMapping(Constants.CHANNEL_EXT19PAY_RETURN)
	public String returnNotify(HttpServletRequest request, Model model) {
		logger.info("returnNotify...queryString:{}", request.getQueryString());
		String msg = ext19PayNotifyService.returnNotify(request);
		logger.info("returnNotify,resp params:{}", msg);
		model.addAttribute("msg", msg);
		return "channels/defaultPlainResponse";
	}

	@RequestMapping(Constants.CHANNEL_EXT19PAY_DIRECT_RETURN)
	public String directReturnNotify(HttpServletRequest request, Model model) {
		logger.info("directReturnNotify...queryString:{}", request.getQueryString());
		// Same handling as returnNotify, but on the directReturn path and through the service's
		// directReturnNotify.
		String msg = ext19PayNotifyService.directReturnNotify(request);
		logger.info("directReturnNotify,resp params:{}", msg);
		model.addAttribute("msg", msg);
		return "channels/defaultPlainResponse";
	}
}

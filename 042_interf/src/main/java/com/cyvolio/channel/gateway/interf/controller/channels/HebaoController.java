/*
 * Receives the channel's WAP callbacks through HebaoChannelService. The server callback's reply
 * string is written straight to the response as text/xml. The browser return is redirected to the
 * URL the service computes.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.hebao.HebaoChannelService;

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
 * @Title: HebaoController.java
 */
@Controller
public class HebaoController extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(HebaoController.class);

	@Autowired
	private HebaoChannelService hebaoChannelService;

	/**
	 * wap异步通知
	 */
	@RequestMapping(Constants.CHANNEL_HEBAO_WAP_RETURN)
	public String wapReturnNotify(HttpServletRequest request, HttpServletResponse response) {
		String msg = hebaoChannelService.returnNotifyWap(request);
		// Content type is set before getWriter is called, since the servlet API ignores charset
		// changes made after the writer is obtained.
		response.setContentType("text/xml");
		try {
			response.getWriter().write(msg);
			response.flushBuffer();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		// Returning null with the response already flushed means no view is rendered after the
		// written body.
		return null;
	}

	/**
	 * wap同步通知，重定向到结果页面
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(Constants.CHANNEL_HEBAO_WAP_PAGE)
	public String wapPagNotify(HttpServletRequest request, Model model) {
		logger.info("pageNotify...queryString:{}", request.getQueryString());
		String redirectUrl = hebaoChannelService.pageNotifyWap(request);
		logger.info("redirect_url:{}", redirectUrl);
		// The redirect: prefix makes Spring send a redirect to the service's URL instead of
		// resolving a JSP.
		return "redirect:" + redirectUrl;
	}
}

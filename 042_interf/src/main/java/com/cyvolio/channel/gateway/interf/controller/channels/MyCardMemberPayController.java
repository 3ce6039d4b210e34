/*
 * Handles the MyCard member page notification. The request is logged by its query string and
 * passed whole to MyCardMemberPayNotifyService, and the inherited generatePageResult turns the
 * resulting PageResult into a view name.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.mycardmemberpay.MyCardMemberPayNotifyService;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class MyCardMemberPayController extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(MyCardMemberPayController.class);
	
	@Autowired
	MyCardMemberPayNotifyService myCardMemberPayNotifyService;
	
	@RequestMapping(value = "/mycardmember/page")
	public String pageNotify(HttpServletRequest request, Model model) {
		logger.info("pageNotify...queryString:{}", request.getQueryString());
		// The query string is logged before this call, so the raw callback is recorded even if the
		// service throws.
		PageResult pageResult = myCardMemberPayNotifyService.pageNotify(request);
		return generatePageResult(pageResult, model);
	}
	
}

/*
 * Handles VPay return notifications by passing the request to VPayNotifyService.pageNotify and
 * turning its PageResult into a view through the inherited generatePageResult. A Data-Received
 * header is added when the result is a success.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.vpay.VPayNotifyService;
import com.cyvolio.channel.gateway.pay.result.PageResult;
import com.cyvolio.channel.gateway.pay.result.SuccessPageResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class VPayController extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(VPayController.class);

	@Autowired
	VPayNotifyService vPayNotifyService;

	@RequestMapping(value = "/vpay/return")
	public String pageNotify(HttpServletRequest request, HttpServletResponse response, Model model) {
		logger.info("pageNotify...queryString:{}", request.getQueryString());
		PageResult pageResult = vPayNotifyService.pageNotify(request);
		// The header is added only for a SuccessPageResult, and before the view renders, since
		// headers added after the response is committed are ignored. Failures and a null result
		// get no header.
		if (pageResult!=null && pageResult instanceof SuccessPageResult) {
		    response.addHeader("Data-Received", "ok_vpay8");
		}
		return generatePageResult(pageResult, model);
	}
	
}

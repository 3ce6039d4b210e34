/*
 * Receives two kinds of MyCard billing notification over HTTP and hands each to
 * MyCardBillingPayNotifyService. The page endpoint turns the service's PageResult into a view name
 * through the inherited generatePageResult. The return endpoint puts the service's reply string in
 * the model under "msg" and renders the plain-response view.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.mycardbillingpay.MyCardBillingPayNotifyService;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class MyCardBillingPayController extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(MyCardBillingPayController.class);
	
	@Autowired
	MyCardBillingPayNotifyService myCardBillingPayNotifyService;
	
	@RequestMapping(value = "/mycardbilling/page")
	public String pageNotify(HttpServletRequest request, Model model) {
		logger.info("pageNotify...queryString:{}", request.getQueryString());
		// The whole request is passed on, so parameter parsing and checking happen in the service,
		// not here.
		PageResult pageResult = myCardBillingPayNotifyService.pageNotify(request);
		return generatePageResult(pageResult, model);
	}
    
	@RequestMapping(value = "/mycardbilling/return")
    public String returnNotify(HttpServletRequest request , Model model){
    	logger.info("returnNotify...queryString:{}", request.getQueryString());
    	// The reply string is logged after the service call, so the log pairs each incoming query
    	// string with what was sent back.
    	String msg = myCardBillingPayNotifyService.returnNotify(request);
    	logger.info("returnNotify,resp params:{}",msg);
    	model.addAttribute("msg", msg);
    	return "channels/defaultPlainResponse";
    }
}

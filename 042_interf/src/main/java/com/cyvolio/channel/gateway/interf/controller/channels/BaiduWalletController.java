/*
 * Serves three wallet channel entry points, each delegating to BaiduWalletService. The server
 * callback's reply string is rendered by channels/baiduwalletResponse. The browser return's
 * PageResult becomes a JSP view through generatePageResult, and a new-user check returns a
 * BaiduNewUserResponse written as JSON.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.baiduwallet.BaiduNewUserResponse;
import com.cyvolio.channel.gateway.pay.channels.baiduwallet.BaiduWalletService;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Title: BaiduWalletController.java
 */
@Controller
public class BaiduWalletController extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(BaiduWalletController.class);
	
	@Autowired
	private BaiduWalletService baiduWalletService;
	
	/**
	 * 百度接口异步通知
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(Constants.CHANNEL_BAIDU_WALLET_RETURN)
	public String returnNotify(HttpServletRequest request, Model model) {
		logger.info("returnNotify...queryString:{}", request.getQueryString());
		
		String msg = baiduWalletService.returnNotify(request);
		// The reply is passed to the view as msg rather than written directly, so its final format
		// is set by that view.
		model.addAttribute("msg", msg);
		return "channels/baiduwalletResponse";
	}
	
	/**
	 * 百度接口同步通知
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(Constants.CHANNEL_BAIDU_WALLET_PAGE)
	public String pageNotify(HttpServletRequest request, Model model) {
		logger.info("pageNotify...queryString:{}", request.getQueryString());
		PageResult pageResult = baiduWalletService.pageNotify(request);
		
		// The service picks both the JSP and the attributes it needs; this method only copies them
		// into the model.
		return generatePageResult(pageResult, model);
	}
	
	/**
	 * 百度新用户接口
	 * 
	 * @param bizNo
	 * @param xlpayId
	 * @param signMsg
	 * @return
	 */
	@RequestMapping(value = Constants.CHANNEL_BAIDU_NEW_USER, produces = { "application/json" })
	@ResponseBody
	public BaiduNewUserResponse baiduNewUser(String bizNo, String xlpayId, String signMsg) {
		logger.info("baiduNewUser...bizNo:{},orderId:{},signMsg:{}", bizNo, xlpayId, signMsg);
		
		return baiduWalletService.processBaiduNewUser(bizNo, xlpayId, signMsg);
	}
}

/*
 * Exposes three channel endpoints, each backed by its own injected service. A browser return is
 * rendered as a JSP from a PageResult, and a server callback's reply string becomes the raw
 * response body. A signed query for a user's first successful order is returned as JSON.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.jdpay.JdPayChannelOrderQueryService;
import com.cyvolio.channel.gateway.pay.channels.jdpay.JdPayChannelPageNotifyService;
import com.cyvolio.channel.gateway.pay.channels.jdpay.JdPayChannelReturnNotifyService;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayQueryResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Title: JdPayController.java
 * @Description: 京东支付
 */
@Controller
public class JdPayController extends AbstractController {

	@Autowired
	private JdPayChannelPageNotifyService pageNotifyService;
	@Autowired
	private JdPayChannelReturnNotifyService returnNotifyService;
	@Autowired
	private JdPayChannelOrderQueryService queryService;

	@RequestMapping(Constants.CHANNEL_JD_PAY_PAGE)
	public String pageNotify(HttpServletRequest request, Model model) {
		PageResult pageResult = pageNotifyService.generatePageResult(request);
		return generatePageResult(pageResult, model);
	}
	
	@RequestMapping(Constants.CHANNEL_JD_PAY_RETURN)
	@ResponseBody
	public String returnNotify(HttpServletRequest request) {
		// @ResponseBody writes the service's string as the body itself; it is not taken as a view
		// name.
		return returnNotifyService.returnNotify(request);
	}
	
	@RequestMapping(value = Constants.CHANNEL_JD_PAY_QUERY_FIRST_ORDER, produces = { "application/json" })
	@ResponseBody
	public JdPayQueryResult queryUserFirstOrder(String xunleiId, String bizNo, String signMsg) {
		// 签名校验失败时直接返回校验结果
		JdPayQueryResult signResult = queryService.checkSign(xunleiId, bizNo, signMsg);
		// A null result from checkSign means the signature passed; any other result is returned in
		// place of the query.
		if(signResult != null) {
			return signResult;
		}
		
		// Only xunleiId drives the lookup; bizNo and signMsg serve just the signature check above.
		return queryService.queryFirstPayOrderOkByXunleiIdAndPayType(xunleiId);
	}

}

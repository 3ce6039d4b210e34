/*
 * Handles JD mobile web payments on two paths. On the server callback path, the service's reply is
 * written straight back as the body. On the browser return path, the inherited generatePageResult
 * turns the PageResult into a view.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.jdpayh5.JdPayH5ChannelService;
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
 * 京东手机网页支付
 */
@Controller
public class JdPayH5Controller extends AbstractController {

	private static final Logger logger = LoggerFactory.getLogger(JdPayH5Controller.class);

	@Autowired
	private JdPayH5ChannelService jdPayH5ChannelService;

	@RequestMapping(Constants.CHANNEL_JD_H5_RETURN)
	@ResponseBody
	public String notify(HttpServletRequest request) {
		logger.info("returnNotify...queryString:{}", request.getQueryString());
		// With @ResponseBody the returned string is the body, not a view name.
		return jdPayH5ChannelService.notify(request);
	}

	@RequestMapping(Constants.CHANNEL_JD_H5_PAGE)
	public String page(HttpServletRequest request, Model model) {
		// This handler logs via getParams; the callback above logs only the query string.
		logger.info("success forward page...requestStrings:{}", getParams(request));
		PageResult pageResult = jdPayH5ChannelService.page(request);
		return generatePageResult(pageResult, model);
	}

}

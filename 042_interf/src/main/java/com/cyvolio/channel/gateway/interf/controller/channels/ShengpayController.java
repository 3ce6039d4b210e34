/*
 * Serves two Shengpay notification endpoints backed by ShengpayService. The return endpoint writes
 * the service's reply straight into the servlet response as text/xml and returns no view name. The
 * page endpoint converts the service's PageResult into a view through the inherited
 * generatePageResult.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.shengpay.ShengpayService;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ShengpayController extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(ShengpayController.class);
	
	@Autowired
	private ShengpayService shengpayService;
	
	@RequestMapping(value = "/shengpay/return")
	public String returnNotify(HttpServletRequest request, HttpServletResponse response) {
		logger.info("returnNotify...queryString:{}", request.getQueryString());
		String msg = shengpayService.returnNotify(request);
		// The content type is set before anything is written, because headers cannot change once
		// the body has been flushed.
		response.setContentType("text/xml");
	    try {
			response.getWriter().write(msg);
			// With the body already written and flushed, the null return leaves Spring no view to
			// render.
			response.flushBuffer();
		} catch (IOException e) {
			// A failed write is only logged. The method still returns null, and the caller gets
			// whatever part of the body had already been sent.
			logger.error(e.getMessage(), e);
		}
	    return null;
	}
	
	@RequestMapping(value = "/shengpay/page")
	public String pageNotify(HttpServletRequest request, Model model) {
		logger.info("pageNotify...queryString:{}", request.getQueryString());
		PageResult pageResult = shengpayService.pageNotify(request);
		return generatePageResult(pageResult, model);
	}
}

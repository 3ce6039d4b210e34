/*
 * Receives unified pay orders over HTTP and turns the PayService result into a response. On
 * '/payHandler', three handlers share one body: Spring binds the request parameters into a
 * UnitedPayRequest, the handler logs the query string, calls processPayRequest, logs the
 * ReturnResult and passes it to ResponseGenerator. Spring picks which handler runs by matching the
 * client's Accept header against each produces list. The newer '/newPayHandle' path leaves
 * building the whole ModelAndView to PayService.
 */
package com.cyvolio.channel.gateway.interf.controller;

import com.cyvolio.channel.gateway.common.constants.ErrorCodes;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.constants.InterfaceReturnType;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.response.ResponseGenerator;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;
import com.cyvolio.channel.gateway.pay.service.PayService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 提供统一的支付功能。
 */
@Controller
public class UnitedPayController extends AbstractController {

	private static final Logger logger = LoggerFactory.getLogger(UnitedPayController.class);
	
	/**
	 * Shared by every handler here; it does the order work, while this class only logs and chooses
	 * the output format.
	 */
	@Autowired
	private PayService payService;
	
	/**
	 * 统一下单，结果为html
	 * @param payRequest
	 * @param httpServletRequest
	 * @return
	 */
	@RequestMapping(value = Constants.UNITED_PAY_CONTROLLER, produces={"text/html", "application/xhtml+xml"})
	public ModelAndView payRequestByHtml(UnitedPayRequest payRequest, HttpServletRequest httpServletRequest) {
		// Only the URL query string is logged, so parameters sent in a POST body do not show up in
		// this line.
		logger.info("payRequestByHtml...queryString:{}", httpServletRequest.getQueryString());
		// Same call for all three formats; the html, xml and json handlers differ only in the
		// InterfaceReturnType passed on below.
		ReturnResult returnResult = payService.processPayRequest(payRequest, httpServletRequest);
		logger.info("returnResult:{}", returnResult);
		// TYPE_HTML serves both text/html and application/xhtml+xml clients.
		return ResponseGenerator.generateResponse(returnResult, InterfaceReturnType.TYPE_HTML);
	}
	
	/**
	 * 统一下单，结果为xml
	 * @param payRequest
	 * @param httpServletRequest
	 * @return
	 */
	@RequestMapping(value = Constants.UNITED_PAY_CONTROLLER, produces="application/xml")
	public ModelAndView payRequestByXml(UnitedPayRequest payRequest, HttpServletRequest httpServletRequest) {
		logger.info("payRequestByXml...queryString:{}", httpServletRequest.getQueryString());
		ReturnResult returnResult = payService.processPayRequest(payRequest, httpServletRequest);
		logger.info("returnResult:{}", returnResult);
		// Reached when the Accept header selects application/xml; the same ReturnResult is
		// rendered as XML.
		return ResponseGenerator.generateResponse(returnResult, InterfaceReturnType.TYPE_XML);
	}
	
	/**
	 * 统一下单，结果为json
	 * @param payRequest
	 * @param httpServletRequest
	 * @return
	 */
	@RequestMapping(value = Constants.UNITED_PAY_CONTROLLER, produces="application/json")
	public ModelAndView payRequestByJson(UnitedPayRequest payRequest, HttpServletRequest httpServletRequest) {
		logger.info("payRequestByJson...queryString:{}", httpServletRequest.getQueryString());
		ReturnResult returnResult = payService.processPayRequest(payRequest, httpServletRequest);
		logger.info("returnResult:{}", returnResult);
		// Reached for application/json. If the Accept header matches none of the three produces
		// lists, Spring answers 406 and none of these handlers runs.
		return ResponseGenerator.generateResponse(returnResult, InterfaceReturnType.TYPE_JSON);
	}
	
	/**
	 * 统一下单新接口
	 * @param payRequest
	 * @param httpServletRequest
	 * @return
	 */
	@RequestMapping(value = Constants.UNITED_NEW_PAY_CONTROLLER, produces = { "application/xml" })
	public ModelAndView newPayHandleByXml(UnitedNewPayRequest payRequest,
										  HttpServletRequest httpServletRequest) {
		// This path is mapped only for application/xml, so a client whose Accept header rules out
		// XML finds no handler here.
		logger.info("newPayHandle...queryString:{}", httpServletRequest.getQueryString());
		// The service returns the finished ModelAndView, so nothing goes through ResponseGenerator
		// and the result is not logged here.
		return payService.processNewPayRequest(payRequest, httpServletRequest);
	}
	
	/**
	 * 测试
	 * @param payRequest
	 * @param httpServletRequest
	 * @return
	 */
	@RequestMapping(value = "/test", produces = { "text/html", "application/xhtml+xml" })
	public ModelAndView test(UnitedNewPayRequest payRequest, HttpServletRequest httpServletRequest){
		logger.info("newPayHandle...queryString:{}", httpServletRequest.getQueryString());
		// Builds a fixed failure result without reading payRequest: FAIL status,
		// ERROR_INVALID_PARAM, the card_no message and the default fail page path, with null as
		// the last argument.
		ReturnResult result = new DirectReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_INVALID_PARAM, "invalid param card_no", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		// The handler is selected by html Accept types, while the result goes through the JSON
		// return type.
		return ResponseGenerator.generateResponse(result, InterfaceReturnType.TYPE_JSON);
	}

}

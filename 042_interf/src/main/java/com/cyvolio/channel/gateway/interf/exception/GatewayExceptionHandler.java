/*
 * Resolves any handler exception into a generic failure response: it logs the exception, then
 * picks the format from the Accept header. HTML media types get the exception page, an exact
 * "application/json" gets JSON, and anything else gets XML carrying code "99" and a fixed message.
 */
package com.cyvolio.channel.gateway.interf.exception;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.interf.controller.response.ResponseGenerator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.AbstractHandlerExceptionResolver;

/**
 * 处理系统中的异常，
 * 处理逻辑：根据请求头Accept决定采用哪种格式返回，
 * 并且把程序内的异常转化为统一的返回值的类
 */
public class GatewayExceptionHandler extends AbstractHandlerExceptionResolver{

	private static final Logger logger = LoggerFactory.getLogger(GatewayExceptionHandler.class);
	
	private static final String ACCEPT = "Accept";
	private static final String ERR_CODE = "99";
	private static final String ERR_MSG = "抱歉，服务器发生错误，请稍后再试：（";
	private static final String EXCEPTION_JSP_PATH="exception";
	
	@Override
	protected ModelAndView doResolveException(HttpServletRequest request,
			HttpServletResponse response, Object handler, Exception ex) {
		
		String accept = request.getHeader(ACCEPT);
		
		// The failure result is built before branching, but the HTML branch never uses it, so that
		// page gets an empty model.
		ReturnResult result = new DirectReturnResult(
				InterfaceReqResult.FAIL, ERR_CODE, ERR_MSG, EXCEPTION_JSP_PATH, null);
		
		if(logger.isDebugEnabled()){
			logger.debug("get Accept:{}", accept);
		}
		// Every exception is logged at error level with its stack trace, whatever format is
		// chosen.
		logger.error("Exception occurs from " + handler, ex);
		
		// A header listing an HTML media type, such as "text/html,application/xhtml+xml",
		// gets the exception page; a missing header falls to the XML branch.
		if(accept != null && (accept.contains("text/html")
				|| accept.contains("application/xhtml+xml"))){
			return new ModelAndView(EXCEPTION_JSP_PATH);
		}
		else if("application/json".equals(accept)){
			return ResponseGenerator.generateJsonModelAndView(result);
		}
		else{
			return ResponseGenerator.generateXmlModelAndView(result);
		}
	}

}

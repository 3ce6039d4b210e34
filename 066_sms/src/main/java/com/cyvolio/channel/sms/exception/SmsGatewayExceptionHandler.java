/*
 * Turns any exception thrown while handling a request into an error response chosen by the
 * request's Accept header. HTML or XHTML requests get the "exception" view, JSON requests get a
 * Jackson JSON view, and every other request, including one with no Accept header, gets a Jackson
 * XML view. Each exception is logged at error level with its stack trace before the response is
 * chosen.
 */
package com.cyvolio.channel.sms.exception;

import com.cyvolio.channel.sms.entity.ReturnResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.AbstractHandlerExceptionResolver;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;
import org.springframework.web.servlet.view.xml.MappingJackson2XmlView;

public class SmsGatewayExceptionHandler extends AbstractHandlerExceptionResolver {

	private static final Logger logger = LoggerFactory.getLogger(SmsGatewayExceptionHandler.class);

	private static final String ACCEPT = "Accept";

	private static final String EXCEPTION_JSP_PATH = "exception";

	@Override
	protected ModelAndView doResolveException(HttpServletRequest request, HttpServletResponse response, Object handler,
			Exception ex) {
		String accept = request.getHeader(ACCEPT);
		// The same system-error result is returned whatever the exception type.
		ReturnResult result = ReturnResult.SYSTEM_ERROR;
		if (logger.isDebugEnabled()) {
			logger.debug("get Accept:{}", accept);
		}
		logger.error("Exception occurs from " + handler, ex);

		// The header is compared as a whole string, so a header listing several types or carrying
		// parameters falls through to the XML branch.
		if (MediaType.TEXT_HTML_VALUE.equals(accept) || MediaType.APPLICATION_XHTML_XML_VALUE.equals(accept)) {
			// HttpRequest Accept头为"text/html"或"application/xhtml+xml"时返回exception页面
			return new ModelAndView(EXCEPTION_JSP_PATH);
		}

		ModelAndView modelAndView = new ModelAndView();
		if (MediaType.APPLICATION_JSON_VALUE.equals(accept)) {
			modelAndView.setView(new MappingJackson2JsonView());
		} else {
			modelAndView.setView(new MappingJackson2XmlView());
		}
		// The result is added under an attribute name that Spring derives from its type, and the
		// chosen JSON or XML view renders it.
		modelAndView.addObject(result);
		return modelAndView;
	}

}

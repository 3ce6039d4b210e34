/*
 * Logs the details of each incoming web request at debug level before its handler runs: the
 * request description, every header with all its values, the context path and the parameter map.
 * Nothing is logged when debug is off, and the post-handle and completion callbacks do nothing.
 */
package com.cyvolio.channel.sms.filter;

import java.util.Arrays;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ui.ModelMap;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.context.request.WebRequestInterceptor;

public class HttpRequestDebuger implements WebRequestInterceptor {
	
	private static final Logger logger = LoggerFactory.getLogger(HttpRequestDebuger.class);
	
	@Override
	public void preHandle(WebRequest webRequest) throws Exception {
		// The guard avoids walking the headers and building the log text when debug output would
		// be discarded anyway.
		if (logger.isDebugEnabled()) {
			logger.debug("WebRequest: {}", webRequest);
			logHeader(webRequest);
			logHttp(webRequest);
		}
	}
	
	private static void logHttp(WebRequest webRequest) {
		logger.debug("ContextPath: {}", webRequest.getContextPath());
		logger.debug("Parameters: {}", webRequest.getParameterMap());
	}

	private static void logHeader(WebRequest webRequest) {
		Iterator<String> headerNames = webRequest.getHeaderNames();
		while (headerNames.hasNext()) {
			String headerName = headerNames.next();
			String[] headerValues = webRequest.getHeaderValues(headerName);
			// Arrays.toString prints the array's contents, so a header sent twice with values a
			// and b logs as "[a, b]".
			logger.debug("HeaderName: {}, HeaderValues: {}", headerName, Arrays.toString(headerValues));
		}
	}
	
	/**
	 * Intentionally empty; the interceptor only acts before the handler.
	 */
	public void postHandle(WebRequest webRequest, ModelMap modelMap) throws Exception {
	}

	public void afterCompletion(WebRequest webRequest, Exception exception) throws Exception {
	}

}

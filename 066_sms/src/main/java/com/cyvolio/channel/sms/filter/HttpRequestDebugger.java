/*
 * Logs each incoming request's headers, context path and parameters at debug level before its
 * handler runs. It does nothing after the handler runs or when the request completes.
 */
package com.cyvolio.channel.sms.filter;

import java.util.Arrays;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ui.ModelMap;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.context.request.WebRequestInterceptor;

public class HttpRequestDebugger implements WebRequestInterceptor {

	private static final Logger logger = LoggerFactory.getLogger(HttpRequestDebugger.class);

	@Override
	public void preHandle(WebRequest webRequest) throws Exception {
		// Header iteration and parameter lookup are skipped entirely unless debug logging is on.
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
			// A header can repeat, so all of its values are fetched and printed together as one
			// array.
			String[] headerValues = webRequest.getHeaderValues(headerName);
			logger.debug("HeaderName: {}, HeaderValues: {}", headerName, Arrays.toString(headerValues));
		}
	}

	/**
	 * Empty because this interceptor has nothing to log after the handler runs.
	 */
	@Override
	public void postHandle(WebRequest request, ModelMap model) throws Exception {
	}

	/**
	 * Empty because exceptions are logged by the exception resolver rather than here.
	 */
	@Override
	public void afterCompletion(WebRequest request, Exception ex) throws Exception {
	}

}

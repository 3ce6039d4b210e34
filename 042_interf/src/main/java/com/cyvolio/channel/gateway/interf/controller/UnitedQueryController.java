/*
 * Answers the united order query over GET in either XML or JSON, both built from the same
 * OrderService.processUnitedQuery result. Spring binds the query parameters into a
 * UnitedQueryRequest, and the two handlers share one path, so the request's Accept header decides
 * which one runs.
 */
package com.cyvolio.channel.gateway.interf.controller;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.order.service.OrderService;
import com.cyvolio.channel.gateway.order.vo.UnitedQueryRequest;
import com.cyvolio.channel.gateway.order.vo.UnitedQueryResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class UnitedQueryController extends AbstractController {

	private static final Logger logger = LoggerFactory.getLogger(UnitedQueryController.class);

	@Autowired
	private OrderService orderService;

	/**
	 * Browser-style Accept values such as text/html land here too, so they get the XML form.
	 */
	@RequestMapping(value = Constants.UNITED_QUERY_CONTROLLER, method = RequestMethod.GET, produces = { "text/html",
			"application/xhtml+xml", "application/xml" })
	public ModelAndView payQueryByXml(UnitedQueryRequest request) {
		logger.info("Here comes a new UnitedQueryRequest:{}", request);
		return generateXmlModelAndView(generateQueryModel(request));
	}

	@RequestMapping(value = Constants.UNITED_QUERY_CONTROLLER, method = RequestMethod.GET, produces = { "application/json" })
	public ModelAndView payQueryByJson(UnitedQueryRequest request) {
		logger.info("Here comes a new UnitedQueryRequest:{}", request);
		return generateJsonModelAndView(generateQueryModel(request));
	}

	/**
	 * Both handlers go through this one call, so the XML and JSON bodies carry the same result.
	 */
	private UnitedQueryResult generateQueryModel(UnitedQueryRequest request) {
		return orderService.processUnitedQuery(request);
	}

}

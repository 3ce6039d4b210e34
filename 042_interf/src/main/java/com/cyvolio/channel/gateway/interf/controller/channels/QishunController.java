/*
 * Answers Qishun return notifications by passing the request to QishunService.returnNotify and
 * rendering its reply string through the plain-response view. Unlike the other controllers here,
 * it extends Spring's own AbstractController, which obliges it to implement handleRequestInternal.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.pay.channels.qishun.QishunService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class QishunController extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(QishunController.class);

	@Autowired
	private QishunService qishunService;

	@RequestMapping(value = "/qishun/return")
    public String pageNotify(HttpServletRequest request , Model model){
    	logger.info("pageNotify...queryString:{}", request.getQueryString());
    	// Although the method is named pageNotify, it calls the service's returnNotify and answers
    	// with a plain message rather than a page.
    	String msg = qishunService.returnNotify(request);
    	logger.info("returnNotify,resp params:{}",msg);
    	model.addAttribute("msg", msg);
    	return "channels/defaultPlainResponse";
    }
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Returning null means no ModelAndView is rendered from this hook; the mapped pageNotify
		// method does the work.
		return null;
	}
	
	
}

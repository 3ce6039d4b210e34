/*
 * Takes the arsoft channel's inbound HTTP calls on four paths: page, return, unsubscribe and
 * mobile reachability. Each handler hands the raw HttpServletRequest to its own arsoft service and
 * turns the answer into a view. The page, unsubscribe and reachability services return a map; its
 * payresult, errcode and errmsg entries become model attributes for channels/defaultXMLResponse.
 * The return service gives back one string, rendered through channels/defaultPlainResponse. This
 * class extends Spring's own AbstractController, not the gateway's base class the other channel
 * controllers use.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.pay.channels.arsoft.ArSoftConfirmService;
import com.cyvolio.channel.gateway.pay.channels.arsoft.ArSoftMobileReachableService;
import com.cyvolio.channel.gateway.pay.channels.arsoft.ArSoftNoticeService;
import com.cyvolio.channel.gateway.pay.channels.arsoft.ArSoftUnsubscribeService;

import java.util.Map;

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

/**
 * arsoft通道
 */
@Controller
public class ArSoftController extends AbstractController {

    private static final Logger logger = LoggerFactory
            .getLogger(ArSoftController.class);

    @Autowired
    private ArSoftConfirmService arSoftConfirmService;

    @Autowired
    private ArSoftNoticeService arSoftNoticeService;

    @Autowired
    private ArSoftUnsubscribeService arSoftUnsubscribeService;
    
    @Autowired
    private ArSoftMobileReachableService arSoftMobileReachableService;

    @RequestMapping(Constants.CHANNEL_ARSOFT_PAGE)
    public String callBackVerifyCode(HttpServletRequest request, Model model) {
        logger.info("callBackVerifyCode...queryString:{}", request.getQueryString());
        // Only the three keys read below reach the view; other map entries are only logged, and a
        // missing key leaves that attribute null.
        Map<String, String> msg = arSoftConfirmService.callBackVerifyCode(request);
        logger.info("callBackVerifyCode,resp:{}", msg);
        model.addAttribute("payresult", msg.get("payresult"));
        model.addAttribute("errcode", msg.get("errcode"));
        model.addAttribute("errmsg", msg.get("errmsg"));
        // Returns a view name for Spring to resolve; the template can read only the three
        // attributes set above.
        return "channels/defaultXMLResponse";
    }

    @RequestMapping(Constants.CHANNEL_ARSOFT_RETURN)
    public String returnNotify(HttpServletRequest request, Model model) {
        // The return callback's answer is a single string; the incoming query string is not logged
        // here, only the service's reply.
        String msg = arSoftNoticeService.returnNotify(request);
        logger.info("returnNotify,resp params:{}", msg);
        model.addAttribute("msg", msg);
        // Plain-text view whose only model attribute is msg.
        return "channels/defaultPlainResponse";
    }

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request,
    		HttpServletResponse response) throws Exception {
    	return null;
    }

    @RequestMapping(Constants.CHANNEL_ARSOFT_UNSUBSCRIBE)
    public String UnsubscribeNotify(HttpServletRequest request, Model model) {
        logger.info("UnsubscribeNotify...queryString:{}", request.getQueryString());
        // The unsubscribe service's method is also named returnNotify, yet it returns the same
        // three-key map as the page handler.
        Map<String, String> msg = arSoftUnsubscribeService.returnNotify(request);
        logger.info("UnsubscribeNotify,resp:{}", msg);
        model.addAttribute("payresult", msg.get("payresult"));
        model.addAttribute("errcode", msg.get("errcode"));
        model.addAttribute("errmsg", msg.get("errmsg"));
        return "channels/defaultXMLResponse";
    }
    
    @RequestMapping(Constants.CHANNEL_ARSOFT_MOBILE_REACHABLE)
    public String detectMobileReachable(HttpServletRequest request, Model model) {
        logger.info("detectMobileReachable...queryString:{}", request.getQueryString());
        // Same map-to-XML-view handling as the page and unsubscribe handlers.
        Map<String, String> msg = arSoftMobileReachableService.detectMobileReachable(request);
        logger.info("detectMobileReachable,resp:{}", msg);
        model.addAttribute("payresult", msg.get("payresult"));
        model.addAttribute("errcode", msg.get("errcode"));
        model.addAttribute("errmsg", msg.get("errmsg"));
        return "channels/defaultXMLResponse";
    }
}

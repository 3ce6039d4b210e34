/*
 * Receives SMS send requests over HTTP and passes them to one of two SmsMessageHandler beans,
 * chosen by bean name. The /sms and /concurrent-sms paths each have XML and JSON variants that
 * delegate to a general mapping. That mapping records the caller's IP on the request and calls
 * handleRequest with true. The /sendsms path takes the older request shape, converts it to a
 * SmsMessageRequest, and wraps the handler's result in OldResultCode.
 */
package com.cyvolio.channel.sms.controller;

import com.cyvolio.channel.sms.core.SmsMessageHandler;
import com.cyvolio.channel.sms.entity.OldResultCode;
import com.cyvolio.channel.sms.entity.OldSmsMessageRequest;
import com.cyvolio.channel.sms.entity.ReturnResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.util.ip.RemoteIpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 统一的发送短信接口
 * 
 */
@Controller
public class SmsController {

	public static final Logger logger = LoggerFactory.getLogger(SmsController.class);

	/**
	 * Handles /sms and the old-format /sendsms. The qualifier picks this bean by name among
	 * several SmsMessageHandler beans.
	 */
	@Qualifier("messageHandler")
	@Autowired
	private SmsMessageHandler messageHandler;
    
    /**
     * Handles /concurrent-sms, also picked by bean name.
     */
    @Qualifier("concurrentMessageHandler")
    @Autowired
    private SmsMessageHandler concurrentMessageHandler;

	/**
	 * Spring injects a proxy here, so this singleton controller reads the request that is current
	 * on each call.
	 */
	@Autowired
	private HttpServletRequest httpServletRequest;

	/**
	 * The consumes and produces settings pick this variant by Content-Type and Accept. Both
	 * variants call the unconstrained sendSms, which keeps the handling in one place.
	 */
	@RequestMapping(value = "/sms", consumes = "application/xml", produces = "application/xml")
	@ResponseBody
	public ReturnResult sendSmsByXml(@Valid SmsMessageRequest message, BindingResult bindingResult) {
		return this.sendSms(message, bindingResult);
	}

	@RequestMapping(value = "/sms", consumes = "application/json", produces = "application/json")
	@ResponseBody
	public ReturnResult sendSmsByJson(@Valid SmsMessageRequest message, BindingResult bindingResult) {
		return this.sendSms(message, bindingResult);
	}

	@RequestMapping(value = "/sms")
	@ResponseBody
	public ReturnResult sendSms(@Valid SmsMessageRequest message, BindingResult bindingResult) {

        // The IP is stored on the message before hand-off, so the handler knows which address sent
        // the request.
        String ipFromRequest = RemoteIpUtils.getIpFromRequest(httpServletRequest);
        message.setRequestIp(ipFromRequest);

		if (logger.isDebugEnabled()) {
			logger.debug("Get remote ip: {}", ipFromRequest);
		}

		return messageHandler.handleRequest(message, true);
	}

    @RequestMapping(value = "/concurrent-sms", consumes = "application/xml", produces = "application/xml")
    @ResponseBody
    public ReturnResult sendConcurrentSmsByXml(@Valid SmsMessageRequest message, BindingResult bindingResult) {
        return this.sendConcurrentSms(message, bindingResult);
    }

    @RequestMapping(value = "/concurrent-sms", consumes = "application/json", produces = "application/json")
    @ResponseBody
    public ReturnResult sendConcurrentSmsByJson(@Valid SmsMessageRequest message, BindingResult bindingResult) {
        return this.sendConcurrentSms(message, bindingResult);
    }

    /**
     * Same flow as sendSms, but it goes to the concurrent handler.
     */
    @RequestMapping(value = "/concurrent-sms")
    @ResponseBody
    public ReturnResult sendConcurrentSms(@Valid SmsMessageRequest message, BindingResult bindingResult) {

        String ipFromRequest = RemoteIpUtils.getIpFromRequest(httpServletRequest);
        message.setRequestIp(ipFromRequest);

        if (logger.isDebugEnabled()) {
            logger.debug("Get remote ip: {}", ipFromRequest);
        }

        return concurrentMessageHandler.handleRequest(message, true);
    }
	
	@RequestMapping(value = "/sendsms",  produces = "application/xml")
	@ResponseBody
	public OldResultCode sendSmsByOldVersion(HttpServletRequest request, OldSmsMessageRequest message) {
        // the fields of both versions, so the old client's signature covers the same values
        SmsMessageRequest smsMessage = new SmsMessageRequest();
        // needTimer and needCode are left out of the bulk copy and set by the two conversions
        // below.
        BeanUtils.copyProperties(message, smsMessage, "needTimer", "needCode");
        // A false old flag becomes null rather than FALSE, so needTimer=false reaches the handler
        // as unset.
        smsMessage.setNeedTimer(message.isNeedTimer() ? Boolean.TRUE : null);
        // A missing needCode stays null; any other value goes through Boolean.valueOf.
        smsMessage.setNeedCode(message.getNeedCode() == null ? null : Boolean.valueOf(message.getNeedCode()));
        // Reads the IP from the request passed as a parameter rather than from the injected field.
        smsMessage.setRequestIp(RemoteIpUtils.getIpFromRequest(request));
        // OldResultCode.of turns the handler's ReturnResult into the response type this endpoint
        // returns.
        return OldResultCode.of(messageHandler.handleRequest(smsMessage, true));
	}

    /**
     * A standalone entry point that prints the UTF-8 URL encoding of a Chinese sample string.
     * Request handling does not call it.
     */
    public static void main(String[] args) throws UnsupportedEncodingException {
        String test = URLEncoder.encode("测试", "UTF-8");
        System.out.println(test);
    }
}

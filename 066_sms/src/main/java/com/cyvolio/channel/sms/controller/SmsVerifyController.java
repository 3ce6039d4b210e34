/*
 * Exposes verification-code checking over HTTP. Both endpoints pass a MobileVerifyRequest to
 * SmsMessageVerifyCodeSupporter.verify. /verify returns that ReturnResult directly. /validate
 * accepts only XML request bodies and wraps the result in OldResultCode for the older response
 * format.
 */
package com.cyvolio.channel.sms.controller;

import com.cyvolio.channel.sms.entity.MobileVerifyRequest;
import com.cyvolio.channel.sms.entity.OldResultCode;
import com.cyvolio.channel.sms.entity.ReturnResult;
import com.cyvolio.channel.sms.support.verifycode.SmsMessageVerifyCodeSupporter;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 短信验证接口<br>
 * 
 */
@Controller
@ResponseBody
public class SmsVerifyController {

	private static final Logger logger = LoggerFactory.getLogger(SmsVerifyController.class);
	
	@Autowired
	private SmsMessageVerifyCodeSupporter verifyCodeSupporter;
	
	@RequestMapping(value = "/verify")
	public ReturnResult verify(@Valid MobileVerifyRequest verify, BindingResult bindingResult, HttpServletRequest request) {
		// Whether the code passes is decided entirely by the supporter; the controller only logs
		// the outcome at debug level.
		ReturnResult verifyResult = verifyCodeSupporter.verify(verify);
		
		if (logger.isDebugEnabled()) {
			logger.debug("Verify result: {}, request is: {}", verifyResult, verify);
		}
		
		return verifyResult;
	}
	
	
	
	@RequestMapping(value = "/validate", consumes = "application/xml")
	public OldResultCode validate(MobileVerifyRequest verify) {

		// Runs the same check as /verify but without @Valid, and converts the result through
		// OldResultCode.of.
		return OldResultCode.of(verifyCodeSupporter.verify(verify));
	}
}

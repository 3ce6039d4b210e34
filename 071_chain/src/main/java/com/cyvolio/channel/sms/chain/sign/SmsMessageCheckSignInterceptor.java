/*
 * Verifies a request's signature against the key of the business it names. It requires bizNo and
 * signMsg, looks up the BizInfo and its bizKey, and gathers the request's fields into a string
 * map. It passes these to SignUtils.checkSign with signMsg and requestIp listed as ignored. Each
 * failed step returns its own InterceptResult, and only a matching signature gives SUCCESS.
 */
package com.cyvolio.channel.sms.chain.sign;

import com.google.common.base.Strings;
import com.cyvolio.channel.sms.entity.AbstractSmsMessage;
import com.cyvolio.channel.sms.entity.BizInfo;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.SmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.service.BizInfoService;
import com.cyvolio.channel.sms.util.reflect.ReflectionUtils;
import com.cyvolio.channel.sms.util.sign.SignUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class SmsMessageCheckSignInterceptor implements
		SmsMessageInterceptor<SmsMessageInterceptor> {
	
	@Autowired
	private BizInfoService bizInfoService;

	@Override
	public InterceptResult intercept(SmsMessageRequest message) {
		String bizNo = message.getBizNo();
		if(Strings.isNullOrEmpty(bizNo)) {
			return InterceptResult.INTERCEPTOR_BIZ_NO_ERROR;
		}
		
		String signMsg = message.getSignMsg();
		if(Strings.isNullOrEmpty(signMsg)) {
			return InterceptResult.INTERCEPTOR_NO_SIGN_MESSAGE;
		}
		
		BizInfo bizInfo = bizInfoService.getBizInfoByBizNo(bizNo);
		if(bizInfo == null) {
			return InterceptResult.INTERCEPTOR_BIZ_INFO_NOT_FOUND;
		}
		
		// A business that exists but has an empty key is reported the same way as a missing
		// business.
		String bizKey = bizInfo.getBizKey();
		if(Strings.isNullOrEmpty(bizKey)) {
			return InterceptResult.INTERCEPTOR_BIZ_INFO_NOT_FOUND;
		}
		
		Map<String, String> signParams = getSignParams(message);
		
		boolean match = SignUtils.checkSign(
				signMsg,
				signParams,
				ignoreFieldSet(),
				bizKey,
				"UTF-8",
				true);
		
		if(!match) {
			return InterceptResult.INTERCEPTOR_CHECK_SIGN_ERROR;
		}
		return InterceptResult.SUCCESS;
	}
	
	private Map<String, String> getSignParams(SmsMessageRequest message) {
		Map<String, String> map = ReflectionUtils
				.convertObjectFieldsToMap(message);
		// Fields declared on AbstractSmsMessage are read separately and merged in; putAll lets
		// those values replace any same-named entry from the first map.
		Map<String, String> mapSuper = ReflectionUtils.convertObjectFieldsToMap(message, AbstractSmsMessage.class);
		map.putAll(mapSuper);
		return map;
	}
	
	/**
	 * signMsg is left out because it holds the signature being checked; a new set is built on each
	 * call.
	 */
	private Set<String> ignoreFieldSet() {
		HashSet<String> ignoreFieldSet = new HashSet<>();
		ignoreFieldSet.add("signMsg");
		ignoreFieldSet.add("requestIp");
		return ignoreFieldSet;
	}


	/**
	 * Returns -1 for every argument, so this interceptor always compares as less than any other.
	 */
	@Override
	public int compareTo(SmsMessageInterceptor o) {
		return -1;
	}

}

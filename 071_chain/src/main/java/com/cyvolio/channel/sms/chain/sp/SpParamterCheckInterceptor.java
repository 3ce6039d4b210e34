/*
 * Checks provider-specific parameters once a provider class is on the message. A missing spClass
 * is a SYSTEM_ERROR, the class ronglian gets extra checks, and every other class passes. The
 * ronglian check reads extJson as a string map and requires its ronglian entry to be "0". It then
 * validates either the code length, when needCode is true, or the content itself.
 */
package com.cyvolio.channel.sms.chain.sp;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Optional;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.SmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.util.JacksonHelper;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class SpParamterCheckInterceptor implements
		SmsMessageInterceptor<SmsMessageInterceptor> {

	private static final Logger logger = LoggerFactory.getLogger(SpParamterCheckInterceptor.class);
	/**
	 * 容联的的扩展的字段
	 */
	private static final String EXT_JSON_RONGLIAN = "ronglian";
	private static final String RONGLIAN = "ronglian";
	private static final String ZERO = "0";
	
	private static final int MIN_LEN=4;
	private static final int MAX_LEN=8;
	
	@Override
	public InterceptResult intercept(SmsMessageRequest message) {
		String spClass = message.getSpClass();
		if (StringUtils.isEmpty(spClass)) {
			logger.error("Sp con't null or Empty and message:{}",message);
			
			return InterceptResult.SYSTEM_ERROR;
		}
		
		if (RONGLIAN.equals(spClass)) {
			return rongLianSpParamterCheck(message);
		}
		return InterceptResult.SUCCESS;
	}
	
	/**
	 * Returns 0 for every argument, so this interceptor compares equal to any other.
	 */
	@Override
	public int compareTo(SmsMessageInterceptor o) {
		return 0;
	}
	private InterceptResult rongLianSpParamterCheck(final SmsMessageRequest message) {

		/*
		 * 参数的进行校验 1. 获取ExtJson的参数 2. 获取content 3. 获取codeLen 4. 获取needCode
		 */
		String extJson = message.getExtJson();
		String content = message.getContent();
		Optional<Boolean> needCodeOpt = Optional.fromNullable(message.getNeedCode());
		Boolean needCode = needCodeOpt.or(false);
		Optional<Integer> codeLenOpt = Optional.fromNullable(message.getCodeLen());
		// needCode defaults to false and codeLen defaults to 6 when they are absent from the
		// message.
		Integer codeLen = codeLenOpt.or(new Integer(6));

		// Without extJson no ronglian rules apply, and the message passes.
		if (StringUtils.isEmpty(extJson)) {
			return InterceptResult.SUCCESS;
		}

		try {
			Map<String, String> JextJson = JacksonHelper
					.convertJsonToMapByRawType(extJson, String.class, String.class);

			String state =  JextJson.get(EXT_JSON_RONGLIAN);
			if (StringUtils.isEmpty(state)) {
				return InterceptResult.PARAMETER_ERROR;
			}
			// Any state other than "0", for example "1", is rejected as PARAMETER_ERROR.
			if (!ZERO.equals(state)) {
				return InterceptResult.PARAMETER_ERROR;
			}
			// With needCode set, matches tests the whole string, so content must be exactly the
			// two characters {}; a null content throws here and ends in the catch.
			if (needCode&&!content.matches("\\{}")) {				
				return InterceptResult.CONTENT_ERROR_FORMAT;
			}
			// codeLen must lie within 4..8 inclusive: 6 passes, while 3 or 9 give
			// CONTENT_ERROR_FORMAT. The final else therefore runs only when needCode is false.
			if (needCode && (MIN_LEN <= codeLen && codeLen <= MAX_LEN)) {
				return InterceptResult.SUCCESS;
			}else if(needCode&&(MIN_LEN > codeLen || codeLen > MAX_LEN)){
				logger.warn("message:{},the length of content is too long or too short",message);
				return InterceptResult.CONTENT_ERROR_FORMAT;
			}else {
				if (StringUtils.isEmpty(content)) {
					logger.warn("message:{},content is null",message);
					return InterceptResult.PARAMETER_ERROR;					
				}
				// Without needCode, content must be 4 to 8 word characters (letters, digits or
				// underscore): "ab12" passes and "ab-12" fails.
				if (!content.matches("\\w{4,8}")) {
					logger.warn("message:{},content is not format",message);
					return InterceptResult.CONTENT_ERROR_FORMAT;
				}
			}

		} catch (Exception ex) {
			// JSON processing failures map to PARAMETER_ERROR; any other exception, such as a null
			// content reaching matches, maps to SYSTEM_ERROR.
			if (ex instanceof JsonProcessingException) {
				logger.error("Jason :{} ,format is error :"+ex.getMessage(),
						extJson, ex);
				return InterceptResult.PARAMETER_ERROR;
			} else {
				logger.error("rongLianSpParamterCheck encounter Error:"
						+ ex.getMessage(), ex);
				return InterceptResult.SYSTEM_ERROR;
			}
		}

		return InterceptResult.SUCCESS;

	}

}

/*
 * Handles SMS verification codes in two phases that share cache entries keyed by business number
 * and mobile. When a message is sent, process fills each {} in the content with one new code. It
 * then stores that code and the allowed number of attempts under verify_code:<bizNo>:<mobile>, and
 * each store resets the group's expiry. When a code is checked, verify validates the signature
 * and, if needed, looks up the mobile from a user id. verifyCode then compares the submitted code,
 * ignoring case, with the cached one. A match clears the group; a mismatch either clears it at
 * once or counts a failure until the limit is reached.
 */
package com.cyvolio.channel.sms.support.verifycode;

import com.cyvolio.channel.sms.cache.CacheService;
import com.cyvolio.channel.sms.cache.redis.RedisTemplateCacheService;
import com.cyvolio.channel.sms.cache.vo.Cache;
import com.cyvolio.channel.sms.entity.BizInfo;
import com.cyvolio.channel.sms.entity.MobileVerifyRequest;
import com.cyvolio.channel.sms.entity.ReturnResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.service.BizInfoService;
import com.cyvolio.channel.sms.support.SmsMessageSupporter;
import com.cyvolio.channel.sms.util.random.RandomUtils;
import com.cyvolio.channel.sms.util.reflect.ReflectionUtils;
import com.cyvolio.channel.sms.util.sign.SignUtils;
import com.cyvolio.pay.proxy.dto.request.GetUserPhoneById;
import com.cyvolio.pay.proxy.dto.response.UserPhoneResponse;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 带验证码的短信内容处理实现
 */
@Component
public class SmsMessageVerifyCodeSupporter implements SmsMessageSupporter {

	private static final Logger logger = LoggerFactory.getLogger(SmsMessageVerifyCodeSupporter.class);
	
	/**
	 * 验证码是否仅数字
	 */
	private static final int ONLY_NUMBER = 1;
	
	/**
	 * Code length used when the request gives no codeLen.
	 */
	private static final int DEFAULT_CODE_LENGTH = 6;
	
	/**
	 * Matches the literal placeholder {}. Every occurrence in the content receives the same code.
	 */
	private Pattern bracePattern = Pattern.compile("\\{}");
	
	/**
	 * 验证码缓存前缀
	 */
	private static final String VERIFY_CODE_CACHE_PREFIX = "verify_code:";
	
	/**
	 * cache group链接bizNo和mobile的分隔符
	 */
	private static final String BIZ_NO_AND_MOBILE_DELIMITER = ":";
	
	/**
	 * 验证码cache key命名
	 */
	public static final String CODE_CACHE_KEY_NAME = "code";
	
	/**
	 * 已验证次数的cache key命名
	 */
	public static final String VERIFY_TIMES_CACHE_KEY_NAME = "verify_times";
	
	/**
	 * 最大验证次数的cache key命名
	 */
	public static final String MAX_VERIFY_TIMES_CACHE_KEY_NAME = "max_verify_times";
	
	/**
	 * 最大验证次数默认值
	 */
	public static final int DEFAULT_MAX_VERIFY_TIMES = 5;
	
	@Autowired
	private SmsMessageVerifyCodeConfig verifyCodeConfig;
	
	@Autowired
	private RedisTemplateCacheService redisTemplateCacheService;
	
	@Autowired
	private BizInfoService bizInfoService;
	
	private RandomUtils.RandomStringUtils randomStringUtils = RandomUtils.newRandomStringUtils(true);

	@Override
	public void process(SmsMessageRequest messageRequest) throws Exception {
		if(messageRequest == null){
			return;
		}
		String content = messageRequest.getContent();
		if(content == null){
			return;
		}
		// 非需要验证码的跳过
		Boolean needCode = messageRequest.getNeedCode();
		// A null needCode counts as false, so only requests that explicitly ask for a code are
		// changed.
		if(needCode == null || !needCode){
			return;
		}
		// 短信content中没有{}的跳过
		Matcher matcher = bracePattern.matcher(content);
		if(!matcher.find()){
			return;
		}
		// 生成验证码替换到短信内容中
		String code = generateCode(messageRequest);
		// Replaces every {} in the content, so "Code {}, again {}" with code 482913 becomes "Code
		// 482913, again 482913".
		String finalContent = matcher.replaceAll(code);
		if(logger.isDebugEnabled()){
			logger.debug("Replace content: {} with: {}", content, finalContent);
		}
		messageRequest.setContent(finalContent);
		// 缓存验证码缓存到cache
		messageRequest.setCode(code);
		// setCode reads the code back from the request, so the request must be given the code
		// first. Only the code and max_verify_times entries are written; an existing verify_times
		// entry is not touched here.
		setCode(messageRequest);
		// 设置最大验证次数
		setMaxVerifyTimes(messageRequest);
	}

	public ReturnResult verify(MobileVerifyRequest verify) {
		// The signature is checked first, before any user lookup or cache access.
		boolean signOk = checkSign(verify);
		if(!signOk){
			return ReturnResult.CHECK_SIGN_ERROR;
		}
		String mobile = verify.getMobile();
		// A mobile supplied directly is used as is. The user id is consulted only when mobile is
		// empty, and the number found is written back into the request so verifyCode reads it.
		if(StringUtils.isEmpty(mobile)){
			String userId = verify.getUserId();
			if(StringUtils.isEmpty(userId)){
				return InterceptResult.VERIFY_MOBILE_OR_USER_ID_EMPTY;
			}
			String userPhone = getUserPhoneNumber(userId);
			logger.info("Found mobile: {} by uid: {}", userPhone, userId);
			if(userPhone == null){
				return InterceptResult.INTERCEPTOR_NOT_FOUND_MOBILE_BY_UID;
			}
			verify.setMobile(userPhone);
		}
		return verifyCode(verify);
	}

	/**
	 * Returns null instead of throwing when the remote lookup fails, which verify reports as
	 * mobile not found.
	 */
	private String getUserPhoneNumber(String userId) {
		try {
			GetUserPhoneById userPhoneRequest = new GetUserPhoneById(userId);
			UserPhoneResponse response = userPhoneRequest.request();
			return response.getPhone();
		} catch (Exception e) {
			logger.error("Error happened when getting phone by userId: " + userId + ", message: " + e.getMessage(), e);
		}
		return null;
	}

	private boolean checkSign(MobileVerifyRequest verify) {
		// Every field of the request becomes a signing parameter except signMsg, which holds the
		// signature itself. The key is the one stored for the request's bizNo.
		Map<String, String> map = ReflectionUtils.convertObjectFieldsToMap(verify);
		// 验签
		BizInfo bizInfo = bizInfoService.getBizInfoByBizNo(verify.getBizNo());
		String bizKey = bizInfo.getBizKey();
		Set<String> unsignedKeys = new HashSet<String>();
		unsignedKeys.add("signMsg");
		return SignUtils.checkSign(verify.getSignMsg(), map, unsignedKeys, bizKey);
	}
	
	/**
	 * 验证验证码
	 * 
	 * @param verify
	 * @return
	 */
	public ReturnResult verifyCode(MobileVerifyRequest verify){
		String bizNo = verify.getBizNo();
		String mobile = verify.getMobile();
		String verifyCode = verify.getVerifyCode();
		String cacheGroup = getCacheGroup(bizNo, mobile);
		CacheService cacheService = redisTemplateCacheService;
		try {
			// 从缓存拿验证码比较
			String verifyCodeCache = cacheService.getCacheValue(cacheGroup, CODE_CACHE_KEY_NAME);
			// A missing code means one of several things: it expired, it was never stored, or an
			// earlier success, a once-only failure or the attempt limit cleared the group.
			if(verifyCodeCache == null){
				if(logger.isInfoEnabled()){
					logger.info("Verify code in cache is null, so return expire. request: {}", verify);
				}
				return ReturnResult.VERIFY_CODE_EXPIRED;
			}
			// 短信内容验证码是否一致
			if (verifyCode != null && verifyCode.equalsIgnoreCase(verifyCodeCache)) {
				// 一致则清除缓存的验证码
				cacheService.clearCachesByGroup(cacheGroup);
				return ReturnResult.SUCCESS;
			} 
			// 验证不正确处理次数参数
			increaseVerifyFailedTimes(verify);
		} catch (Exception e) {
			logger.error("", e);
			return ReturnResult.SYSTEM_ERROR;
		}
		// Reached after any mismatch, whether or not the failure was recorded, because
		// increaseVerifyFailedTimes swallows its own errors.
		return ReturnResult.VERIFY_CODE_ERROR;
	}
	
	/**
	 * 增加验证码验证失败次数
	 * 
	 * @param verify
	 */
	private synchronized void increaseVerifyFailedTimes(MobileVerifyRequest verify) {
		// synchronized makes the read, increment and write of the count a single step for threads
		// that call this bean.
		String bizNo = verify.getBizNo();
		String mobile = verify.getMobile();
		String cacheGroup = getCacheGroup(bizNo, mobile);
		CacheService cacheService = redisTemplateCacheService;
		try {
			// With onceFlag set, the first wrong code clears the whole group, so no later attempt
			// can succeed.
			if(isOnceFlag(verify)){
				// 使用一次就删除
				cacheService.clearCachesByGroup(cacheGroup);
				if(logger.isDebugEnabled()){
					logger.debug("Succeed clear cache: {} with verify code oneceFlag.", cacheGroup);
				}
				return;
			}
			// 已验证次数
			String verifyTimesCache = cacheService.getCacheValue(cacheGroup, VERIFY_TIMES_CACHE_KEY_NAME);
			// 最大验证次数
			String maxVerifyTimesCache = cacheService.getCacheValue(cacheGroup, MAX_VERIFY_TIMES_CACHE_KEY_NAME);
			// 已验证次数为空，设置次数1吧
			if(verifyTimesCache == null){
				// The first failure is stored as 1 without being compared to the limit.
				cacheService.setCache(new Cache(cacheGroup, VERIFY_TIMES_CACHE_KEY_NAME, "1"));
				return;
			}
			// 最大验证次数优先根据用户特定最大验证次数
			int maxVerifyTimes = DEFAULT_MAX_VERIFY_TIMES;
			if(maxVerifyTimesCache != null){
				// A non-numeric cached value makes Integer.valueOf throw. The catch below logs it
				// and leaves the cache as it was.
				maxVerifyTimes = Integer.valueOf(maxVerifyTimesCache);
			}
			int verifyTimes = Integer.valueOf(verifyTimesCache);
			// 验证次数+1
			verifyTimes++;
			// With the default limit of 5, the stored count goes 1, 2, 3, 4. The fifth failure
			// reads 4, makes 5 and clears the group, so five wrong tries end the code.
			if (verifyTimes >= maxVerifyTimes) {
				// 大于等于最大验证次数时清除验证码缓存
				logger.info("VerifyTimes: {} exceed maxVerifyTimes: {}, so delete code cache: {}",
						verifyTimes, maxVerifyTimes, cacheGroup);
				cacheService.clearCachesByGroup(cacheGroup);
			} else {
				// 未达到最大验证次数时更新已验证次数
				cacheService.setCache(new Cache(cacheGroup, VERIFY_TIMES_CACHE_KEY_NAME, verifyTimes + ""));
				if (logger.isDebugEnabled()) {
					logger.debug("Succeed set verifyTimes: {} to cache: {}", verifyTimes, cacheGroup);
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}
	}
	
	/**
	 * 设置验证码
	 * 
	 * @param messageRequest
	 * @throws Exception
	 */
	private void setCode(SmsMessageRequest messageRequest) throws Exception {
		// The code must already be set on the request by process before this runs.
		String code = messageRequest.getCode();
		String mobile = messageRequest.getMobile();
		String cacheGroup = getCacheGroup(messageRequest.getBizNo(), mobile);
		Cache cache = new Cache(cacheGroup, CODE_CACHE_KEY_NAME, code);
		setCache(messageRequest, cache);
	}
	
	/**
	 * 设置最大验证次数
	 * 
	 * @param messageRequest
	 * @throws Exception 
	 */
	private void setMaxVerifyTimes(SmsMessageRequest messageRequest) throws Exception {
		Integer maxVerifyTimes = messageRequest.getMaxVerifyTimes();
		// 没传使用默认值
		if(maxVerifyTimes == null){
			// The limit is stored as a string and parsed back in increaseVerifyFailedTimes.
			maxVerifyTimes = DEFAULT_MAX_VERIFY_TIMES;
		}
		String mobile = messageRequest.getMobile();
		String cacheGroup = getCacheGroup(messageRequest.getBizNo(), mobile);
		Cache cache = new Cache(cacheGroup, SmsMessageVerifyCodeSupporter.MAX_VERIFY_TIMES_CACHE_KEY_NAME, maxVerifyTimes + "");
		if(logger.isDebugEnabled()){
			logger.debug("Setting max verifyTimes: {} to group: {}", cache.getCacheValue(), cacheGroup);
		}
		setCache(messageRequest, cache);
	}
	
	private void setCache(SmsMessageRequest messageRequest, Cache cache) throws Exception {
		CacheService cacheService = redisTemplateCacheService;
		// 存到缓存保存一段时间
		cacheService.setCache(cache);
		// Expiry is set on the whole group after each write, so the last write decides how long
		// the code and its limit live together.
		cacheService.setExpire(cache.getCacheGroup(), getVerifyCodeTimeOut(messageRequest), TimeUnit.SECONDS);
	}
	
	/**
	 * 获取验证码过期时间
	 * 
	 * @return
	 */
	private int getVerifyCodeTimeOut(SmsMessageRequest messageRequest) {
		Integer expireSeconds;
		if(messageRequest != null){
			expireSeconds = messageRequest.getExpireSeconds();
			// A per-request expireSeconds wins unless it is null or 0. For example, 120 keeps the
			// code for 120 seconds, while 0 falls back to the configured value, which defaults to
			// 30.
			if(expireSeconds != null && expireSeconds != 0){
				return expireSeconds;
			}
		}
		return verifyCodeConfig.getVerifyCodeTimeOut();
	}

	protected String getCacheGroup(String bizNo, String mobile) {
		// For example, bizNo B01 and mobile 555 give verify_code:B01:555. The send and verify
		// paths both build the key here so that they meet on the same entries.
		return VERIFY_CODE_CACHE_PREFIX + bizNo + BIZ_NO_AND_MOBILE_DELIMITER + mobile;
	}
	
	private boolean isOnceFlag(MobileVerifyRequest verifyRequest) {
		// A null onceFlag counts as false.
		return verifyRequest.getOnceFlag() != null && verifyRequest.getOnceFlag();
	}
	
	/**
	 * 生成验证码
	 * 
	 * @param messageRequest
	 * @return
	 */
	private String generateCode(SmsMessageRequest messageRequest) {
		Integer codeLen = messageRequest.getCodeLen();
		if (codeLen == null) {
			codeLen = DEFAULT_CODE_LENGTH;
		}
		String code;
		if(isOnlyNumber(messageRequest)){
			code = randomStringUtils.randomNumberString(codeLen);
		}else{
			code = randomStringUtils.randomWordString(codeLen);
		}
		return code;
	}

	private boolean isOnlyNumber(SmsMessageRequest messageRequest) {
		Integer onlyNum = messageRequest.getOnlyNum();
		// Digits only is the default: a null onlyNum or the value 1 gives a numeric code, and any
		// other value a word code.
		if(onlyNum == null){
			return true;
		}
		return ONLY_NUMBER == onlyNum;
	}

}

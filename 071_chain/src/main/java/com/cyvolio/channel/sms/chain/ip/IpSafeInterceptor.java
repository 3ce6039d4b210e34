/*
 * Checks the sender IP of an SMS request against the IP configurations stored for its business
 * number. intercept reads the request IP and bizNo, loads the configurations through
 * BizIpInfoService and hands them to matchIp, which tries each one with matchOneIpConfig until one
 * accepts the address. A request passes when its IP is missing, when its bizNo has no
 * configuration, or when any configuration matches. Only a present IP that no configuration
 * matches yields MISMATCH_SAFE_IP.
 */
package com.cyvolio.channel.sms.chain.ip;

import com.cyvolio.channel.sms.entity.BizIpInfo;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.PrioritySmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.service.BizIpInfoService;
import com.cyvolio.channel.sms.util.ip.IpMaskUtils;

import java.net.UnknownHostException;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class IpSafeInterceptor extends PrioritySmsMessageInterceptor {

	private static final Logger logger = LoggerFactory.getLogger(IpSafeInterceptor.class);

	public static final int PRIORITY = -10;

	@Autowired
	private BizIpInfoService bizIpInfoService;

	@Override
	protected int priority() {
		return PRIORITY;
	}

	@Override
	public InterceptResult intercept(SmsMessageRequest message) {

		String remoteIp = message.getRequestIp();
		// A request with no recorded IP is let through with only a warning, so the check applies
		// only when an IP is present.
		if (StringUtils.isEmpty(remoteIp)) {
			logger.warn("Could'nt found remote ip by request: {}", message.getUniqueNumber());
			return InterceptResult.SUCCESS;
		}
		String bizNo = message.getBizNo();
		Collection<BizIpInfo> bizIpInfoCollection = bizIpInfoService.findBizIpInfoCollection(bizNo);
		// A null or empty collection means the business has no IP restriction, so the message
		// passes.
		if (CollectionUtils.isEmpty(bizIpInfoCollection)) {
			logger.warn("Not present safe ip config with bizNo: {}", bizNo);
			return InterceptResult.SUCCESS;
		}
		boolean isMatch = matchIp(remoteIp, bizIpInfoCollection);
		if (isMatch) {
			logger.info("Found match ip: {} in bizNo: {}", remoteIp, bizNo);
			return InterceptResult.SUCCESS;
		}
		logger.warn("Unsafe ip: {} in bizNo: {}", remoteIp, bizNo);
		return InterceptResult.MISMATCH_SAFE_IP;
	}

	/**
	 * Returns at the first matching configuration, so later entries are not checked; returns false
	 * when none match.
	 */
	private boolean matchIp(String remoteIp, Collection<BizIpInfo> bizIpInfoCollection) {
		for (BizIpInfo bizIpInfo : bizIpInfoCollection) {
			boolean b = matchOneIpConfig(remoteIp, bizIpInfo);
			if (b) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null entries and blank ipConfig values count as non-matching instead of stopping the loop;
	 * the match itself is left to IpMaskUtils.isIpInMask, with the configuration string as the
	 * mask.
	 */
	private boolean matchOneIpConfig(String remoteIp, BizIpInfo bizIpInfo) {
		if (bizIpInfo == null) {
			return false;
		}
		String ipConfig = bizIpInfo.getIpConfig();
		if (StringUtils.isEmpty(ipConfig)) {
			return false;
		}
		try {
			boolean ipInMask = IpMaskUtils.isIpInMask(remoteIp, ipConfig);
			if (ipInMask) {
				logger.info("Match ip: {} with config: {}", remoteIp, ipConfig);
				return true;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Mismatch ip: {} with config: {}", remoteIp, ipConfig);
			}
		} catch (UnknownHostException e) {
			// A parse failure is logged and counted as a mismatch, so one bad entry neither passes
			// the request nor stops the remaining entries from being tried.
			logger.error("", e);
		}
		return false;
	}

}

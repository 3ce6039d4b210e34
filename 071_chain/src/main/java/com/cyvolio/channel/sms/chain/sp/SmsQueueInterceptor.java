/*
 * Picks the SMS provider for a request and stamps the first usable provider's id, class and SMS
 * type onto the message. It follows bizNo to BizInfo, then to queueId, then to a sorted SmsQueue
 * list. findBestSpInfo tries each queue in turn, findSpInfoByMessageInQueue checks that the
 * queue's SpInfo is available and covers the request's carriers, and supportMobile matches each
 * number's carrier against the provider's list. Missing business or queue data returns a specific
 * failure result. When no provider matches, it still returns SUCCESS with the message unchanged.
 */
package com.cyvolio.channel.sms.chain.sp;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.cyvolio.channel.sms.chain.sp.carriers.CarriersStatementSupport;
import com.cyvolio.channel.sms.chain.sp.carriers.CarriersUtils;
import com.cyvolio.channel.sms.constants.SmsCarriers;
import com.cyvolio.channel.sms.constants.SmsType;
import com.cyvolio.channel.sms.entity.BizInfo;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SmsQueue;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.interceptor.PrioritySmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.service.BizInfoService;
import com.cyvolio.channel.sms.service.SmsQueueService;
import com.cyvolio.channel.sms.service.SpInfoService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class SmsQueueInterceptor extends PrioritySmsMessageInterceptor {
	
	public static final int PRIORITY = 0;

	private static final Logger logger = LoggerFactory.getLogger(SmsQueueInterceptor.class);
	
	@Autowired
	private BizInfoService bizInfoService;
	
	@Autowired
	private SmsQueueService queueService;
	
	@Autowired
	private SpInfoService spInfoService;
	
	@Autowired
	private CarriersStatementSupport carriersStatementSupport;

	@Override
	public InterceptResult intercept(SmsMessageRequest message) {
		// 检查bizNo
		String bizNo = message.getBizNo();
		if(Strings.isNullOrEmpty(bizNo)) {
			return InterceptResult.INTERCEPTOR_BIZ_NO_ERROR;
		}
		
		// 获取对应的业务信息
		BizInfo bizInfo = bizInfoService.getBizInfoByBizNo(bizNo);
		if(bizInfo == null) {
			return InterceptResult.INTERCEPTOR_BIZ_INFO_NOT_FOUND;
		}
		
		String queueId = bizInfo.getQueueId();
		if(Strings.isNullOrEmpty(queueId)) {
			return InterceptResult.INTERCEPTOR_QUEUE_ID_NOT_FOUND;
		}
		
		// 根据队列ID查找队列
		List<SmsQueue> queueList = queueService.getSortedSmsQueueListByQueueId(queueId);
		if(CollectionUtils.isEmpty(queueList)) {
			return InterceptResult.INTERCEPTOR_QUEUE_NOT_FOUND;
		}
		
		// 找出最匹配的sp
		Optional<SpInfo> bestSpInfoOp = findBestSpInfo(message, queueList);
		// No matching provider is not a failure here: the message moves on with spId, spClass and
		// smsType left as they were.
		if(!bestSpInfoOp.isPresent()) {
			return InterceptResult.SUCCESS;
		}
		
		SpInfo spInfo = bestSpInfoOp.get();
		// spId and spClass are set before smsType is checked, so they stay on the message even
		// when INTERCEPTOR_SMS_TYPE_NOT_FOUND is returned.
		message.setSpId(spInfo.getSpId());
		message.setSpClass(spInfo.getSpClass());
		
		String smsType = spInfo.getSmsType();
		if(Strings.isNullOrEmpty(smsType)) {
			logger.warn("Could'nt found SmsType in SpInfo: {}", spInfo);
			return InterceptResult.INTERCEPTOR_SMS_TYPE_NOT_FOUND;
		}
		
		// SmsType.valueOf throws IllegalArgumentException if the stored text is not exactly the
		// name of an enum constant.
		message.setSmsType(SmsType.valueOf(smsType));
		
		return InterceptResult.SUCCESS;
	}
	
	/**
	 * Queues are tried in list order, and the first queue whose provider fits wins; later queues
	 * are not looked at, and an info log records the case where none fit.
	 */
	private Optional<SpInfo> findBestSpInfo(SmsMessageRequest message, List<SmsQueue> queueList) {
		for(SmsQueue smsQueue: queueList) {
			Optional<SpInfo> found = findSpInfoByMessageInQueue(message, smsQueue);
			if(found.isPresent()) {
				if(logger.isDebugEnabled()){
					logger.debug("Use sp: {} from queue: {} by mobile: {}", found.get(), smsQueue, Strings.nullToEmpty(message.getMobile()) + Strings.nullToEmpty(message.getMobiles()));
				}
				return found;
			}
			if(logger.isDebugEnabled()){
				logger.debug("Could'nt found sp in queue: {}", smsQueue);
			}
		}
		
		if(logger.isInfoEnabled()) {
			logger.info("Could'nt found spInfo by bizNo: {}, queues: {}", message.getBizNo(), queueList);
		}
		
		return Optional.<SpInfo>absent();
	}
	
	/**
	 * Each queue entry points to one provider through spId. An available provider that declares
	 * support for all carriers fits at once. Otherwise a single mobile must match, or every number
	 * in the comma-separated mobiles list must match.
	 */
	private Optional<SpInfo> findSpInfoByMessageInQueue(SmsMessageRequest message, SmsQueue smsQueue){
		String spId = smsQueue.getSpId();
		SpInfo spInfo = spInfoService.getSpInfoBySpId(spId);
		// Unknown or unavailable providers return absent so the caller can try the next queue.
		if(spInfo == null || !spInfo.getAvailable()) {
			if(logger.isDebugEnabled()) {
				logger.debug("Found not available sp: {}", spInfo);
			}
			return Optional.absent();
		}
		// 解析sp支持的运营商
		String supportCarriers = spInfo.getSupportCarriers();
		SmsCarriers[] smsCarriersArray = CarriersUtils.parseCarriers(supportCarriers);
		
		// A null result from parseCarriers makes this provider unusable for every message.
		if(smsCarriersArray == null) {
			if(logger.isDebugEnabled()){
				logger.debug("Found no carriers sp: {}", spInfo);
			}
			return Optional.absent();
		}
		// 支持所有运营商的卡
		if(SmsCarriers.isSupportAll(smsCarriersArray)) {
			return Optional.of(spInfo);
		}
		// 单独的号码
		if(message.getMobile() != null) {
			if(supportMobile(message.getMobile(), smsCarriersArray))return Optional.of(spInfo);
			else return Optional.absent();
		}
		
		// 号码组
		String mobiles = message.getMobiles();
		// For example, mobiles "13800000000,13900000000" gives two numbers; if either is
		// unsupported, the whole provider is rejected.
		String[] mobileArray = mobiles.split(",");
		for(String mobile: mobileArray) {
			if(!supportMobile(mobile, smsCarriersArray)) {
				return Optional.absent();
			}
		}
		
		return Optional.of(spInfo);
	}

	
	/**
	 * Finds the carrier recorded for one number. If none is recorded, a mainland number is still
	 * accepted when the provider covers all mainland carriers, and rejected otherwise. A recorded
	 * carrier must equal one entry of the provider's array.
	 */
	private boolean supportMobile(String mobile, SmsCarriers[] smsCarriersArray) {
		Optional<SmsCarriers> carriersOp = carriersStatementSupport.findCarriersByMobile(mobile);
		if(!carriersOp.isPresent()){
			if(SmsCarriers.isMainLandCarriers(mobile) && SmsCarriers.isSupportAllMainLandCarriers(smsCarriersArray)){
				logger.warn("Statement of mobile: {} is not record in our db! And because sp support all mainland carriers so use current sp.", mobile);
				return true;
			}
			logger.warn("Could'nt found carriers by mobile: {}", mobile);
			return false;
		}
		
		SmsCarriers smsCarriers = carriersOp.get();
		
		for(SmsCarriers carriers: smsCarriersArray) {
			if(smsCarriers.equals(carriers)){
				if(logger.isDebugEnabled()) {
					logger.debug("Found carrier: {} by mobile: {}", smsCarriers, mobile);
				}
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public int priority() {
		return PRIORITY;
	}

}

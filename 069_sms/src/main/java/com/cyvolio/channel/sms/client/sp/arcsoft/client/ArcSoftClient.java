/*
 * Builds, signs and posts one ArcSoft request for a batch of SMS messages, then maps the JSON
 * reply to MtResults. sendMessages joins every mobile into one field and takes the content from
 * the first message. It adds Unix time, a generated batch id and the fixed API type and version,
 * signs those parameters together with the merchant key, and posts through ParameteredHttpUtils.
 * parseResponse decides success and, on failure, writes the gateway's reason into each SmsMessage
 * before the results are built. As a result, every message in a batch shares one status and the
 * same batch id.
 */
package com.cyvolio.channel.sms.client.sp.arcsoft.client;

import com.cyvolio.channel.sms.client.sp.arcsoft.vo.ArcSoftMessageRequest;
import com.cyvolio.channel.sms.client.sp.arcsoft.vo.ArcSoftMessageResponse;
import com.cyvolio.channel.sms.client.sp.arcsoft.vo.ArcSoftMessageResult;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.util.DateUtils;
import com.cyvolio.channel.sms.util.JacksonHelper;
import com.cyvolio.channel.sms.util.SequenceGenerator;
import com.cyvolio.channel.sms.util.http.HttpParameterHandler;
import com.cyvolio.channel.sms.util.http.ParameteredHttpUtils;
import com.cyvolio.channel.sms.util.sign.SignUtils;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public class ArcSoftClient {
	private final static Logger logger = LoggerFactory.getLogger(ArcSoftClient.class);
	
	private static final String API_TYPE = "1";
	private static final String VERSION = "1.0";
	private static final String DEFAULT_CHARSET = "UTF-8";
	private static final int DEFAULT_TIMEOUT = 10000;
	/**
	 * Parameter name for merchantKey in the map handed to SignUtils.sign.
	 */
	private static final String MERC_KEY = "merc_key";
	/**
	 * Same handler builds the map that is signed and the parameters that are posted, so both come
	 * from one field mapping.
	 */
	private HttpParameterHandler<ArcSoftMessageRequest> arcSoftMessageRequestHttpParameterHandler = new HttpParameterHandler<ArcSoftMessageRequest>(
			ArcSoftMessageRequest.class);
	
	/**
	 * Unwraps the message list and delegates; a null list then fails the notEmpty check in
	 * sendMessages.
	 */
	public List<MtResult> sendMessage(String url, String merchantId, String merchantKey, String appId, SmsMessageRequest messageRequest) throws Exception {
		Assert.notNull(messageRequest, "messageRequest could'nt be null");
		final List<SmsMessage> smsMessages = messageRequest.getSmsMessages();
		return sendMessages(url, merchantId, merchantKey, appId, smsMessages);
	}
	
	public List<MtResult> sendMessages(String url, String merchantId, String merchantKey, String appId, List<SmsMessage> smsMessages) throws IOException {
		// notEmpty rejects both null and empty lists, so get(0) below cannot fail.
		Assert.notEmpty(smsMessages, "smsMessages could'nt be null");
		final String mobiles = mergeMobiles(smsMessages);
		Assert.notNull(mobiles, "mobiles could'nt be null");
		// Content from the first message is sent to every mobile; no other message's content is
		// read.
		final SmsMessage message = smsMessages.get(0);
		if (logger.isDebugEnabled()) {
			logger.debug("Batch send message: {}", smsMessages);
		}
		ArcSoftMessageRequest arcSoftMessageRequest = new ArcSoftMessageRequest();
		arcSoftMessageRequest.setMobile(mobiles);
		arcSoftMessageRequest.setContent(message.getContent());
		arcSoftMessageRequest.setTime(DateUtils.getUnixTime() + "");
		arcSoftMessageRequest.setMerchantId(merchantId);
		arcSoftMessageRequest.setAppId(appId);
		final String taskId = generateBatchId();
		arcSoftMessageRequest.setAppOid(taskId);
		arcSoftMessageRequest.setApiType(API_TYPE);
		arcSoftMessageRequest.setVersion(VERSION);
		// the merchant key is only part of the signed parameters, not of the request itself
		Map<String, String> parameterMap = arcSoftMessageRequestHttpParameterHandler.getParameterMap(arcSoftMessageRequest);
		parameterMap.put(MERC_KEY, merchantKey);
		// Computed after every other field is set and before signMsg, so changing a field after
		// this line would leave the sent signature stale.
		String signMsg = SignUtils.sign(parameterMap, null, null, DEFAULT_CHARSET, true);
		arcSoftMessageRequest.setSignMsg(signMsg.toLowerCase());
		String response = ParameteredHttpUtils.doPost(arcSoftMessageRequestHttpParameterHandler, arcSoftMessageRequest, url, DEFAULT_CHARSET, DEFAULT_TIMEOUT);
		// Unreadable JSON surfaces as IOException from here; a false return means the messages
		// already carry the failure reason.
		boolean success = parseResponse(response, smsMessages);
		if (success) {
			if (logger.isDebugEnabled()) {
				logger.debug("Succeed to send request: {} and response is: {}", arcSoftMessageRequest, response);
			}
			// Every message gets the same status and taskId, on success and on failure alike.
			return MtResult.buildMtResult(smsMessages, SmsStatus.SUCCESS, taskId);
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to send request: {} and response is: {}", arcSoftMessageRequest, response);
			}
			return MtResult.buildMtResult(smsMessages, SmsStatus.FAIL, taskId);
		}
	}

	/**
	 * Success needs top-level status 0 plus a non-null result whose isSuccess is true. A top-level
	 * failure copies msg into each message; a result failure copies codeDesc; a missing result
	 * returns false and leaves the messages untouched.
	 */
	private boolean parseResponse(String response, List<SmsMessage> smsMessages) throws IOException {
		ArcSoftMessageResponse arcSoftMessageResponse = JacksonHelper.convertJsonByClass(response, ArcSoftMessageResponse.class);
		final boolean statusSuccess = arcSoftMessageResponse.isStatusSuccess();
		if (statusSuccess) {
			ArcSoftMessageResult result = arcSoftMessageResponse.getResult();
			if (result == null) {
				return false;
			}
			final boolean success = result.isSuccess();
			if (!success) {
				for (SmsMessage smsMessage : smsMessages) {
					smsMessage.setResult(result.getCodeDesc());
				}
				return false;
			}
			return true;
		} else {
			for (SmsMessage smsMessage : smsMessages) {
				smsMessage.setResult(arcSoftMessageResponse.getMessage());
			}
			return false;
		}
	}

	protected String generateBatchId() {
		// Overridable; the id is sent as appOid and reused as the id of every MtResult in the
		// batch.
		return SequenceGenerator.generateSequence(100000);
	}
	
	/**
	 * Joins mobiles with commas in list order, e.g. "111" and "222" give "111,222"; a single
	 * message gives no comma.
	 */
	private String mergeMobiles(List<SmsMessage> smsMessages)
	{
		String delimiter = "";
		StringBuffer mobiles = new StringBuffer();
		for(SmsMessage smsMessage : smsMessages)
		{
			mobiles.append(delimiter).append(smsMessage.getMobile());
			delimiter = ",";
		}
		return mobiles.toString();
	}
}

/*
 * Sends one templated SMS through the Alibaba Cloud dysmsapi SDK and turns the reply into an
 * MtResult. Each call builds its own profile and client from the credentials passed in, and
 * registers apiUrl as an endpoint on the SDK's static DefaultProfile. The response code then
 * selects a SUCCESS result carrying the BizId, or a FAIL result with no id.
 */
package com.cyvolio.channel.sms.client.sp.alidayu.client;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.google.common.collect.Maps;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.util.JacksonHelper;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 待完成阿里大于短信平台对接
 *
 */
public class AliDayuClient {
	private final static Logger logger = LoggerFactory.getLogger(AliDayuClient.class);

	/**
	 * Used both as the profile's region and as the endpoint name passed to addEndpoint.
	 */
	private static final String REGIONID = "cn-hangzhou";

	/**
	 * Sends one templated SMS; the message content is put into the template
	 * under the key given by templateParam.
	 */
	public MtResult sendMessages(String apiUrl, String product, String accessKeyId,
			String accessKeySecret, String signName, String templateCode, String templateParam,
			SmsMessage smsMessage) throws Exception {

		IClientProfile profile = DefaultProfile.getProfile(REGIONID, accessKeyId, accessKeySecret);
		// Must run before getAcsResponse so the client can resolve the product's endpoint to
		// apiUrl in this region.
		DefaultProfile.addEndpoint(REGIONID, REGIONID, product, apiUrl);
		IAcsClient acsClient = new DefaultAcsClient(profile);

		SendSmsRequest request = new SendSmsRequest();
		request.setPhoneNumbers(smsMessage.getMobile());
		request.setSignName(signName);
		request.setTemplateCode(templateCode);
		// The template gets one variable, keyed by templateParam and set to the message content;
		// e.g. templateParam "code" and content "1234" give {"code":"1234"}.
		final Map<String, String> templateParamMap = Maps.newHashMap();
		templateParamMap.put(templateParam, smsMessage.getContent());
		request.setTemplateParam(JacksonHelper.getJsonString(templateParamMap));

		// A ClientException from the SDK is not caught here; it reaches the caller instead of
		// becoming a FAIL result.
		SendSmsResponse sendSmsResponse = acsClient.getAcsResponse(request);
		// Null code gets its own branch so the equals check below cannot throw.
		if (sendSmsResponse.getCode() == null) {
			logger.error("fail to send sms with mobile:{},sendSmsResponse Code is null", smsMessage.getMobile());
			return MtResult.buildMtResult(smsMessage, SmsStatus.FAIL, null);
		}
		// Only the exact code "OK" counts as success, and only then is the BizId kept; every
		// failure carries a null id.
		if (sendSmsResponse.getCode().equals("OK")) {
			logger.info("sucesss to send sms with mobile:{}", smsMessage.getMobile());
			return MtResult.buildMtResult(smsMessage, SmsStatus.SUCCESS, sendSmsResponse.getBizId());
		} else {
			logger.error("fail to send sms with mobile:{} ,code:{}", smsMessage.getMobile(), sendSmsResponse.getCode());
			return MtResult.buildMtResult(smsMessage, SmsStatus.FAIL, null);
		}
	}

	public List<MtResult> sendVoiceMessages() {
		return null;
	}

	public List<MtResult> sendVoiceNotices() throws ClientException {
		return null;
	}

	public List<MtStatusMessage> getMtStatusMessages() {
		return null;
	}

	public List<MoMessage> getMoMessages() {
		return null;
	}

}

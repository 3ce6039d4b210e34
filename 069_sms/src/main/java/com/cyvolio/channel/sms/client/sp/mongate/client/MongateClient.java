/*
 * Sends text and voice messages to an SMS gateway over HTTP POST, and fetches its delivery reports
 * and inbound replies. Each send builds a request object or parameter map and posts it to a URL
 * made from host, port and a fixed path. It then reads the first text field of the XML reply: a
 * value longer than RESPONSE_FAIL_MAX_LENGTH counts as success, and anything else counts as
 * failure and is copied into each message's result. Reports and inbound messages come through
 * getCallbackMessages, which posts a request type, unwraps a list of comma-separated lines and
 * maps their fields by position. The class keeps no instance state, so its methods need no call
 * order.
 */
package com.cyvolio.channel.sms.client.sp.mongate.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.hash.HashCode;
import com.cyvolio.channel.sms.client.sp.mongate.vo.MongateBatchRequest;
import com.cyvolio.channel.sms.client.sp.mongate.vo.MongateCallBackMessageResponse;
import com.cyvolio.channel.sms.client.sp.mongate.vo.MongateCallbackRequest;
import com.cyvolio.channel.sms.client.sp.mongate.vo.MongateMultiContentRequest;
import com.cyvolio.channel.sms.client.sp.mongate.vo.MongateMultiContentRequestUnit;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.AbstractSmsMessage;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.util.ConvertBeanHelper;
import com.cyvolio.channel.sms.util.SequenceGenerator;
import com.cyvolio.channel.sms.util.XmlHelper;
import com.cyvolio.channel.sms.util.http.ParameteredHttpUtils;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class MongateClient {
	private static final Logger logger = LoggerFactory.getLogger(MongateClient.class);
	/**
	 * Length threshold on the reply's first text field: a value of 14 characters or fewer is taken
	 * as a failure code, and a longer one as success.
	 */
	public static final int RESPONSE_FAIL_MAX_LENGTH = 14;
	public static final int MAX_BATCH_SIZE = 1000;
	public static final int MAX_MULTI_SIZE = 100;
	/**
	 * msgIds longer than this many characters are rebuilt by getMsgId(String) from their sequence
	 * parts.
	 */
	public static final int MAX_MSG_ID_LENGTH = 18;
	public static final String BATCH_SEND_PATH = "/MWGate/wmgw.asmx/MongateSendSubmit";
	public static final String MULTI_SEND_PATH = "/MWGate/wmgw.asmx/MongateMULTIXSend";
	public static final String QUERY_BALANCE_PATH = "/MWGate/wmgw.asmx/MongateQueryBalance";
	public static final String VOICE_PATH = "/voiceprepose/MongateSendSubmit";
	public static final String QUERY_STATUS_PATH = "/MWGate/wmgw.asmx/MongateGetDeliver";
	public static final String REQUEST_TYPE_MO_AND_STATUS = "0";
	public static final int REQUEST_TYPE_MO = 1;
	public static final int REQUEST_TYPE_STATUS = 2;

	private static final String DEFAULT_CHARSET = "UTF-8";
	private static final int DEFAULT_TIME_OUT = 10 * 1000;
	/**
	 * Serves both as the join delimiter for mobile lists and as the split pattern for callback
	 * lines.
	 */
	private static final String REGEX = ",";

	@SuppressWarnings("unused")
	public List<MtResult> batchSendWithoutCheckSize(String host, String port, String userId, String password,
			List<SmsMessage> messages) throws Exception {
		// 仍然是一次只发一个msgId
		Set<String> mobiles = new HashSet<String>();
		// The set drops duplicate numbers, so mobileCount is the number of distinct mobiles. A
		// HashSet does not keep the input order.
		for (SmsMessage message : messages) {
			String mobile = message.getMobile();
			if (Strings.isNullOrEmpty(mobile)) {
				logger.warn("Empty of mobile in message: {}", message);
			}
			mobiles.add(mobile);
		}
		String mobilesString = StringUtils.arrayToDelimitedString(
				mobiles.toArray(new String[mobiles.size()]), REGEX);
		// One msgId is shared by the whole request, and every returned MtResult carries it.
		String msgId = getMsgId(SequenceGenerator.generateSequence());
		MongateBatchRequest mongateBatchSendVo = new MongateBatchRequest();
		mongateBatchSendVo.setUserId(userId);
		mongateBatchSendVo.setPassword(password);
		mongateBatchSendVo.setMobiles(mobilesString);
		mongateBatchSendVo.setMsgId(msgId);
		mongateBatchSendVo.setMobileCount(mobiles.size());
		// Every recipient gets the first message's content; an empty list makes get(0) throw
		// before any request is sent.
		mongateBatchSendVo.setContent(messages.get(0).getContent());
		String batchSendUrl = getBatchSendUrl(host, port);
		boolean success = send(messages, mongateBatchSendVo, batchSendUrl);
		List<MtResult> mtResults = new ArrayList<MtResult>(messages.size());
		// The gateway gives one verdict for the whole request, so every message gets the same
		// status.
		SmsStatus smsStatus = success ? SmsStatus.SUCCESS : SmsStatus.FAIL;
		for (SmsMessage message : messages) {
			MtResult mtResult = MtResult.buildMtResult(message, smsStatus, msgId);
			mtResults.add(mtResult);
		}
		return mtResults;
	}

	public List<MtResult> sendVoice(String host, String port, String userId, String password,
			String PtTmplId, String pszSubPort, String msgType, List<SmsMessage> messages)
			throws Exception {
		List<MtResult> mtResults = new ArrayList<MtResult>(0);
		// Each message goes out as its own request with a freshly generated msgId, so one failure
		// does not affect the others.
		for (SmsMessage message : messages) {
			String msgId = getMsgId(SequenceGenerator.generateSequence());
			MongateBatchRequest mongateBatchSendVo = new MongateBatchRequest();
			mongateBatchSendVo.setUserId(userId);
			mongateBatchSendVo.setPassword(password);
			mongateBatchSendVo.setMobileCount(1); // 批量个数填1(语音接口原有
													// 其它批量接口为逗号隔开)
			mongateBatchSendVo.setMsgId(msgId);
			mongateBatchSendVo.setMobiles(message.getMobile());
			mongateBatchSendVo.setContent(message.getContent());
			mongateBatchSendVo.setPtTmplId(PtTmplId);
			mongateBatchSendVo.setSubPort(pszSubPort);
			mongateBatchSendVo.setMsgType(msgType);
			String batchSendUrl = getVoiceSendUrl(host, port);
			// The delegate turns the raw reply into the MtResult, and a thrown IOException aborts
			// the remaining messages.
			mtResults.add(sendVoice(message, mongateBatchSendVo, batchSendUrl));
		}
		return mtResults;
	}

	public List<MtResult> batchSendMultiplyContentMessages(String host, String port, String userId,
			String password, Collection<SmsMessage> smsMessages) throws Exception {
		List<MongateMultiContentRequestUnit> units = new ArrayList<MongateMultiContentRequestUnit>(
				smsMessages.size());
		List<String> msgIds = new ArrayList<String>(smsMessages.size());
		// msgIds is filled in the same iteration order as units, so the second loop can pair each
		// message with its id by walking both in step.
		for (SmsMessage smsMessage : smsMessages) {
			String mobile = smsMessage.getMobile();
			String content = smsMessage.getContent();
			MongateMultiContentRequestUnit unit = new MongateMultiContentRequestUnit();
			unit.setMobile(mobile);
			unit.setContent(content);
			// The msgId comes from the message's unique number, or from a new sequence if it has
			// none.
			String msgId = getMsgId(smsMessage);
			msgIds.add(msgId);
			unit.setMsgId(msgId);
			units.add(unit);
		}
		MongateMultiContentRequest multiContentRequest = new MongateMultiContentRequest();
		multiContentRequest.setUserId(userId);
		multiContentRequest.setPassword(password);
		multiContentRequest.setUnits(units);
		// A LinkedHashMap keeps the form parameters in insertion order: userId, password,
		// multixmt.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", userId);
		params.put("password", password);
		params.put("multixmt", multiContentRequest.getMultiContentPackage());
		String multiSendUrl = getMultiSendUrl(host, port);
		boolean success = sendWithoutUrlEncode(smsMessages, params, multiSendUrl);

		List<MtResult> mtResults = new ArrayList<MtResult>(smsMessages.size());
		SmsStatus smsStatus = success ? SmsStatus.SUCCESS : SmsStatus.FAIL;
		// The pairing relies on smsMessages yielding the same order on both passes; msgIds has
		// exactly one entry per message.
		Iterator<String> msgIdIterator = msgIds.iterator();
		for (SmsMessage message : smsMessages) {
			MtResult mtResult = MtResult.buildMtResult(message, smsStatus,
					msgIdIterator.next());
			mtResults.add(mtResult);
		}
		return mtResults;
	}

	/**
	 * 回执
	 * 
	 * @param host
	 * @param port
	 * @param account
	 * @param password
	 * @param spClass
	 * @param ApiSuffix
	 * @return
	 * @throws IOException
	 */
	public List<MtStatusMessage> getMtStatusMessages(String host, String port, String account,
			String password, String spClass, String ApiSuffix) throws IOException {

		// The path suffix comes from the caller, and the request type is 2 (status reports).
		List<String> responses = getCallbackMessages(host, port, account, password, ApiSuffix,
				REQUEST_TYPE_STATUS);
		List<MtStatusMessage> mtStatusMessages = Lists.newArrayList();
		for (String response : responses) {
			// Fields map by position: the first value becomes iReqType, the second receiveTime,
			// and so on. Values beyond the nine names are ignored.
			String[] fieldValues = response.split(REGEX);
			Map<String, String> responsesMap = Maps.newHashMap();
			int i = 0;
			String[] fieldNames = new String[] { "iReqType", "receiveTime", "spMessageId",
					"channelNumber", "mobile", "msgId", "ext", "smsStatus", "result" };
			for (String fieldName : fieldNames) {
				int fieldIndex = i++;
				// A short line stops the mapping early; the partial map is still converted and may
				// yield a message with missing fields.
				if (fieldIndex >= fieldValues.length) {
					logger.error("error message :The length of fields from getCallbackMessages is less than actual fields");
					break;
				}
				responsesMap.put(fieldName, fieldValues[fieldIndex]);
			}
			MtStatusMessage mtStatusMessage = ConvertBeanHelper.convertMapByClass(responsesMap,
					MtStatusMessage.class);
			if (mtStatusMessage == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("mtStatusMessage : is null ");
				}
				// A reply that fails to convert is skipped, and the remaining replies are still
				// processed.
				continue;
			}
			mtStatusMessage.setSpClass(spClass);
			// spMessageId is overwritten with a value built from msgId, replacing whatever the
			// third field held.
			mtStatusMessage.setSpMessageId(mtStatusMessage.buildSpMessageId(mtStatusMessage.getMsgId()));
			// Only the status text "0" maps to TOUCH; any other value, including null, maps to
			// NO_TOUCH.
			if ("0".equals(mtStatusMessage.getSmsStatus())) {
				mtStatusMessage.setSmsStatus(SmsStatus.TOUCH.getStatus());
			} else {
				mtStatusMessage.setSmsStatus(SmsStatus.NO_TOUCH.getStatus());
			}
			mtStatusMessages.add(mtStatusMessage);
		}

		return mtStatusMessages;
	}

	/**
	 * Mo
	 * 
	 * @param host
	 * @param port
	 * @param account
	 * @param password
	 * @param spId
	 * @return
	 * @throws IOException
	 */
	public List<MoMessage> getMoMessages(String host, String port, String account, String password,
			String spId) throws IOException {

		// Inbound messages always use the fixed QUERY_STATUS_PATH with request type 1. The status
		// query instead takes its path from the caller.
		List<String> responses = getCallbackMessages(host, port, account, password,
				QUERY_STATUS_PATH, REQUEST_TYPE_MO);
		List<MoMessage> moMessages = Lists.newArrayList();
		for (String response : responses) {
			Map<String, String> responsesMap = Maps.newHashMap();
			int i = 0;
			String[] fieldNames = new String[] { "iReqType", "receiveTime", "mobile",
					"spMessageId", "ext", "moStatus", "content", };
			// The split limit equals the field count, so commas inside the trailing content
			// survive. For example, "a,b,c,d,e,f,hi, there" yields content "hi, there".
			String[] fieldValues = response.split(REGEX, fieldNames.length);
			for (String fieldName : fieldNames) {
				int fieldIndex = i++;
				if (fieldIndex >= fieldValues.length) {
					logger.error("error message :The length of fields from getMoMessages is less than actual fields");
					break;
				}
				responsesMap.put(fieldName, fieldValues[fieldIndex]);
			}
			MoMessage moMessage = ConvertBeanHelper.convertMapByClass(responsesMap, MoMessage.class);
			if (moMessage == null) {
				logger.info("mtStatusMessage : is null ");
				continue;
			}
			moMessage.setSpId(spId);
			moMessages.add(moMessage);
		}
		return moMessages;
	}

	private List<String> getCallbackMessages(String host, String port, String userId,
			String password, String ApiSuffix, int iReqType) throws IOException {
		String url = getQueryStatusUrl(host, port, ApiSuffix);
		// Spring's Assert throws IllegalArgumentException when a value is null, so the request is
		// never posted without credentials.
		Assert.notNull(url, "url could'nt be null!");
		Assert.notNull(userId, "userId could'nt be null!");
		Assert.notNull(password, "password could'nt be null!");
		Assert.notNull(iReqType, "iReqType could'nt be null!");
		MongateCallbackRequest mongateCallbackRequest = new MongateCallbackRequest();
		mongateCallbackRequest.setUserId(userId);
		mongateCallbackRequest.setiReqType(iReqType);
		mongateCallbackRequest.setPassword(password);
		String response = ParameteredHttpUtils.doPost(mongateCallbackRequest, url,
				DEFAULT_CHARSET, DEFAULT_TIME_OUT);
		logger.info("Got response: {} with url: {} and paramsEntity: {}", response, url,
				mongateCallbackRequest.toString());
		return parseCallBackResponse(response);
	}

	public List<String> parseCallBackResponse(String response) throws IOException {
		// An empty reply or the literal text "null" means there is nothing to fetch, and an empty
		// mutable list is returned instead of null.
		if (Strings.isNullOrEmpty(response) || "null".equals(response)) {
			logger.info("response is null");
			return Lists.newArrayList();
		}
		MongateCallBackMessageResponse mongateCallBackMessageResponse = XmlHelper
				.convertXmlByClass(response, MongateCallBackMessageResponse.class);
		// An XML reply that cannot be converted stops processing with IllegalArgumentException
		// rather than returning an empty list.
		Assert.notNull(mongateCallBackMessageResponse,
				"mongateCallBackMessageResponse could'nt be null");
		// Callers can rely on a non-null list: a reply without a result list also yields an empty
		// one.
		Optional<List<String>> reponses = Optional.fromNullable(mongateCallBackMessageResponse
				.getMongateCallBackResults());
		if (!reponses.isPresent()) {
			logger.error("reponses is null");
			return Lists.newArrayList();
		}
		return reponses.get();
	}

	/**
	 * 发送语音信息
	 *
	 * @param message
	 * @param paramsEntity
	 * @param url
	 * @return
	 * @throws IOException
	 */
	protected MtResult sendVoice(SmsMessage message, Object paramsEntity, String url)
			throws IOException {
		String response = ParameteredHttpUtils.doPost(paramsEntity, url, DEFAULT_CHARSET,
				DEFAULT_TIME_OUT);
		if (logger.isDebugEnabled()) {
			logger.debug("Got response: {} with url: {} and paramsEntity: {}", response, url,
					paramsEntity);
		}
		logger.info("response:" + response);
		// After this line, response holds only the first text field of the XML reply, or null if
		// there is none.
		response = parseResponse(response);
		// On success the reply text itself is stored in the MtResult where the batch methods store
		// their msgId.
		if (!StringUtils.isEmpty(response) && response.length() > RESPONSE_FAIL_MAX_LENGTH) {
			return MtResult.buildMtResult(message, SmsStatus.SUCCESS, response);
		}
		logger.error("error sendVoice with response:" + response);
		return MtResult.buildMtResult(message, SmsStatus.FAIL, response);
	}

	/**
	 * 批量发送短信
	 *
	 * @param messages
	 * @param paramsEntity
	 * @param url
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	protected boolean send(Collection<SmsMessage> messages, Object paramsEntity, String url)
			throws UnsupportedEncodingException {
		String response = ParameteredHttpUtils.doPost(paramsEntity, url, DEFAULT_CHARSET,
				DEFAULT_TIME_OUT);
		if (logger.isDebugEnabled()) {
			logger.debug("Got response: {} with url: {} and paramsEntity: {}", response, url,
					paramsEntity);
		}
		// Any text field of 14 characters or fewer is copied into each message's result before
		// false is returned.
		return parseResponse(messages, response);
	}

	/**
	 * 发送多内容信息
	 *
	 * @param messages
	 * @param paramsEntity
	 * @param url
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	protected boolean sendWithoutUrlEncode(Collection<SmsMessage> messages,
			Map<String, String> paramsEntity, String url) throws UnsupportedEncodingException {
		// A null map returns false without sending a request, and no message result is set.
		if (paramsEntity == null) {
			return false;
		}
		String response = ParameteredHttpUtils.doPost(paramsEntity, url, DEFAULT_CHARSET,
				DEFAULT_TIME_OUT);
		if (logger.isDebugEnabled()) {
			// only the parameter names are logged, the values include the password
			logger.debug("Got response: {} with url: {} and paramsEntity: {}", response, url,
					paramsEntity.keySet());
		}
		return parseResponse(messages, response);
	}

	/**
	 * Shared by both batch senders. It gives true only for a reply whose first text field is
	 * longer than RESPONSE_FAIL_MAX_LENGTH, and on every failure path it returns false.
	 */
	private boolean parseResponse(Collection<SmsMessage> messages, String response) {
		try {
			String responses = parseResponse(response);
			// A reply with no text field writes "Null result" into every message, so the cause of
			// failure stays visible on the entities.
			if (Strings.isNullOrEmpty(responses)) {
				updateResult(messages, "Null result");
				return false;
			}
			if (responses.length() > RESPONSE_FAIL_MAX_LENGTH) {
				return true;
			}
			updateResult(messages, responses);
			logger.error("Error send messages by mongate, result: {}", responses);
		} catch (IOException e) {
			logger.error("Error send messages, message: " + e.getMessage(), e);
		}
		return false;
	}

	@SuppressWarnings("unused")
	private static List<MtResult> buildMtResults(Collection<SmsMessage> messages, SmsStatus status) {
		List<MtResult> mtResults = new ArrayList<MtResult>(messages.size());
		for (SmsMessage message : messages) {
			MtResult mtResult = MtResult.buildMtResult(message, status,
					getMsgId(message.getUniqueNumber()));
			mtResults.add(mtResult);
		}
		return mtResults;
	}

	private static <T extends AbstractSmsMessage> void updateResult(Collection<T> messages,
			String result) {
		// A null or empty collection is a no-op, so callers need not check it first.
		if (CollectionUtils.isEmpty(messages))
			return;
		for (AbstractSmsMessage message : messages) {
			message.setResult(result);
		}
	}

	/**
	 * 由消息的唯一号生成msgId，唯一号为空时生成新的序列号；超过{@value MAX_MSG_ID_LENGTH}位时重新组装
	 * 
	 * @param messageRequest
	 * @return
	 */
	public static String getMsgId(AbstractSmsMessage messageRequest) {
		String uniqueNumber; // 产生唯一号
		// A null request and a request without a unique number are handled alike, both falling
		// back to a generated sequence.
		if (messageRequest == null || messageRequest.getUniqueNumber() == null) {
			uniqueNumber = SequenceGenerator.generateSequence();
		} else {
			uniqueNumber = messageRequest.getUniqueNumber();
		}
		return getMsgId(uniqueNumber);
	}

	public static String getMsgId(String uniqueNumber) {
		if (uniqueNumber == null) {
			uniqueNumber = SequenceGenerator.generateSequence();
		}
		// Only ids over 18 characters are rebuilt. Shorter ones go straight to the numeric
		// normalisation below.
		if (uniqueNumber.length() > MAX_MSG_ID_LENGTH) { // 超过18位则由时间戳、机器编号和序号重新组装
			try {
				long timeStamp = SequenceGenerator.getTimeStamp(uniqueNumber);
				int machineNumber = HashCode.fromString(
						SequenceGenerator.getMachineNumberBySequence(uniqueNumber)).asInt();
				String index = SequenceGenerator.getIndex(uniqueNumber);
				// The long timestamp and int machine number are added arithmetically before the
				// index string is appended, so 1000, 5 and "007" give "1005007".
				uniqueNumber = timeStamp + machineNumber + index;
				if (logger.isDebugEnabled()) {
					logger.debug("Build msgId. timestamp: {} machineNumber: {} index: {} result: {}",
							timeStamp, machineNumber, index, uniqueNumber);
				}
			} catch (ParseException e) {
				logger.error("", e);
			}
		}
		try {
			// Parsing as a long strips leading zeros, so "000123" becomes "123". Non-numeric text,
			// or a number outside the long range, is returned as it is.
			return "" + Long.parseLong(uniqueNumber);
		} catch (NumberFormatException e) {
			return uniqueNumber;
		}
	}

	public static String getBatchSendUrl(String host, String port) {
		return buildUrl(host, port, BATCH_SEND_PATH);
	}

	public static String getVoiceSendUrl(String host, String port) {
		return buildUrl(host, port, VOICE_PATH);
	}

	public static String getMultiSendUrl(String host, String port) {
		return buildUrl(host, port, MULTI_SEND_PATH);
	}

	public static String getQueryBalanceUrl(String host, String port) {
		return buildUrl(host, port, QUERY_BALANCE_PATH);
	}

	public static String getQueryStatusUrl(String host, String port, String ApiSuffix) {
		return buildUrl(host, port, ApiSuffix);
	}

	private static String buildUrl(String host, String port, String path) {
		StringBuilder builder = new StringBuilder("http://");
		builder.append(host);
		builder.append(":");
		builder.append(port);
		if (!path.startsWith("/")) {
			builder.append("/");
		}
		builder.append(path);
		return builder.toString();
	}

	/**
	 * 取响应XML中第一个字符串字段的值
	 * 
	 * @param response
	 * @return
	 * @throws IOException
	 */
	protected static String parseResponse(String response) throws IOException {
		// DTD support and external entities are turned off before parsing, so the gateway's XML
		// cannot pull in external content.
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XmlMapper xmlMapper = new XmlMapper(inputFactory);
		JsonNode jsonNode = xmlMapper.readTree(response);
		// Only top-level fields are examined, in document order. The first one whose node is a
		// plain string wins, and nested objects and arrays are skipped.
		Iterator<String> stringIterator = jsonNode.fieldNames();
		while (stringIterator.hasNext()) {
			String next = stringIterator.next();
			JsonNode nodeValue = jsonNode.get(next);
			if (nodeValue.getNodeType().equals(JsonNodeType.STRING)) {
				return nodeValue.textValue();
			}
		}
		// A null return means no top-level text field was found; callers treat it as an empty
		// reply.
		return null;
	}

}

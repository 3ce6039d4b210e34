/*
 * Routes groups of SMS send requests to the send calls a subclass says it supports: one message
 * per call, one content sent to many numbers, or many different messages in one call. The
 * inherited loop cuts the caller's requests into groups of maxBatchSize() and passes each group to
 * batchSendSmsMessageAndReturnStatus. That method picks a path from supportBatchModes() and the
 * group's request count. Each path cuts messages into chunks no larger than the matching max size,
 * calls the abstract send per chunk, and turns exceptions into error results. Different-content
 * results are written back onto the messages by unique number.
 */
package com.cyvolio.channel.sms.client;

import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.constant.SpBatchMode;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 支持多种批量发送模式的SpClient<br>
 * 支持: <li>不同内容，批量同时发送多个手机号码</li> <li>相同内容，批量同时发送多个手机号码</li> <li>批量同时发送多个不同的信息</li><br>
 * 
 */
public abstract class AbstractBatchModeSpClient extends BatchMtSpClient {
	private static final Logger logger = LoggerFactory.getLogger(AbstractBatchModeSpClient.class);

	/**
	 * 相同内容, 一次请求最大处理个数(发送多少个不同的手机号码)<br>
	 * 需要为大于等于1才生效<br>
	 * 
	 * @return 为大于等于1，才开启使用一次发送多个相同短信请求
	 */
	protected abstract int maxSameContentBatchSize();

	/**
	 * 不同内容, 一次请求最大处理个数(发送多少个不同的短信)<br>
	 * 需要为大于等于1才生效<br>
	 * 
	 * @return 为大于等于1，才开启使用一次发送多个不同短信请求
	 */
	protected abstract int maxDifferentContentBatchSize();

	/**
	 * 支持的批量发送模式<br>
	 * 
	 * @return batch modes
	 */
	protected abstract SpBatchMode[] supportBatchModes();

	/**
	 * 发送单条信息<br>
	 * 
	 * @param spInfo
	 *            sp info
	 * @param message
	 *            message
	 * @return result
	 */
	protected abstract MtResult singleSend(SpInfo spInfo, SmsMessage message) throws Exception;

	/**
	 * 通用的，发送不同内容批量短信，返回对应短信处理状态<br>
	 * 
	 * @param spInfo
	 *            sp info
	 * @param messages
	 *            messages
	 * @return status of message
	 */
	protected abstract List<MtResult> sendMultiplyContents(SpInfo spInfo, List<SmsMessage> messages) throws Exception;

	/**
	 * 相同内容，发送到多个手机
	 * 
	 * @param spInfo
	 *            sp info
	 * @param messages
	 *            messages
	 * @return result
	 */
	protected abstract List<MtResult> sendSameContentWithMobiles(SpInfo spInfo, List<SmsMessage> messages)
			throws Exception;

	/**
	 * 最大批量处理个数: 本类会根据supportBatchModes()的配置来定义批量个数.<br>
	 * 
	 * <li>优先级为: 如果sendMultiplyContents方法能使用，则使用sendMultiplyContents方法</li> <li>其次则检查maxSameContentBatchSize()方法</li>
	 * <li>如果这两个方法都返回小于等于0，则返回1</li> <br>
	 * 
	 * @return max batch process size
	 */
	protected final int maxBatchSize() {
		// Worked cases: different 10 and same 50 give 10, since a positive different-content size
		// always wins; different 0 and same 50 give 50; both zero or negative give 1. The value
		// caps how many requests the inherited loop passes per call, not how many messages are
		// sent per request.
		int differentContentBatchSize = maxDifferentContentBatchSize();
		int sameContentBatchSize = maxSameContentBatchSize();
		if (differentContentBatchSize <= 0 && sameContentBatchSize <= 0) {
			return 1;
		}
		if (differentContentBatchSize >= 1) {
			return differentContentBatchSize;
		}

		return sameContentBatchSize;
	}

	/**
	 * The path is chosen in this order: a single configured mode decides everything; otherwise a
	 * group of exactly one request follows the one-message rules; otherwise the mixed-mode rules
	 * apply. isOnlySupportOne throws IllegalArgumentException through Assert.notEmpty when
	 * supportBatchModes() is null or empty, so at least one mode is required.
	 */
	@Override
	protected final Map<SmsMessageRequest, List<MtResult>> batchSendSmsMessageAndReturnStatus(SpInfo spInfo,
			List<SmsMessageRequest> messages) {// NOSONAR

		// 多批量模式
		if (isOnlySupportOne()) {
			return sendMessagesWhenOnlySupportOne(spInfo, messages);
		}

		if (messages.size() == 1) {
			return sendMessagesWhenOnlyOneMessage(spInfo, messages);
		}

		return sendMessageWhenMultiplyMessages(spInfo, messages);
	}

	/**
	 * Runs when two or more modes are configured and the group holds two or more requests. Where
	 * it splits, requests flagged by isBatchSendMode() take the same-content path and the rest
	 * take another path, and the two result maps are merged.
	 */
	private Map<SmsMessageRequest, List<MtResult>> sendMessageWhenMultiplyMessages(SpInfo spInfo,
			List<SmsMessageRequest> smsMessageRequests) {
		// 直接可以使用所有类型发送
		boolean directBatchMode = isSupportAll() || isSupportAllBatchMode();

		int maxBatchSizeWhenNotSameContent = maxDifferentContentBatchSize();
		int maxBatchSizeWhenSameContent = maxSameContentBatchSize();

		// With both batch modes, a different-content size at least as large as the same-content
		// size sends every request, flagged or not, through sendDifferentContent; for example,
		// sizes 100 and 50 take that branch, while 20 and 50 fall through to the split.
		if (directBatchMode) {
			// 如果可以直接使用批量发送不同短信消息，则优先使用
			if (maxBatchSizeWhenNotSameContent >= maxBatchSizeWhenSameContent) {
				return sendDifferentContent(spInfo, smsMessageRequests);
			}

			// 需要区分相同的短信内容，然后请求
			List<SmsMessageRequest> sameContentRequest = new ArrayList<SmsMessageRequest>();
			List<SmsMessageRequest> differentContentRequest = new ArrayList<SmsMessageRequest>();
			// Flagged requests share one content across many numbers; every other request is
			// packed with the rest into mixed-content calls.
			for (SmsMessageRequest smsMessageRequest : smsMessageRequests) {
				if (smsMessageRequest.isBatchSendMode()) {
					sameContentRequest.add(smsMessageRequest);
					continue;
				}

				differentContentRequest.add(smsMessageRequest);
			}

			Map<SmsMessageRequest, List<MtResult>> requestListMap = new HashMap<SmsMessageRequest, List<MtResult>>();
			Map<SmsMessageRequest, List<MtResult>> sameContentResult = sendSameContent(spInfo, sameContentRequest);
			Map<SmsMessageRequest, List<MtResult>> differentContentResult = sendDifferentContent(spInfo,
					differentContentRequest);
			// Same-content entries go in first; the different-content map is keyed by requests
			// rebuilt per chunk, not by the caller's requests.
			if (!CollectionUtils.isEmpty(sameContentResult)) {
				requestListMap.putAll(sameContentResult);
			}

			if (!CollectionUtils.isEmpty(differentContentResult)) {
				requestListMap.putAll(differentContentResult);
			}

			logger.info("Sent use directBatchMode. messageRequests: {} and returns result: {}", smsMessageRequests,
					requestListMap);
			return requestListMap;
		}

		// 支持单个发送与相同内容的批量短信发送
		if (supportSingleContentSend() && supportSameContentBatchSend()) {
			// Without both batch modes, SINGLE_SEND plus SAME_CONTENT still batches flagged
			// requests per content, while each message of the other requests is sent on its own
			// call and its results are keyed by the caller's request.
			List<SmsMessageRequest> sameContentRequest = new ArrayList<SmsMessageRequest>();
			List<SmsMessageRequest> differentContentRequest = new ArrayList<SmsMessageRequest>();
			for (SmsMessageRequest smsMessageRequest : smsMessageRequests) {
				if (smsMessageRequest.isBatchSendMode()) {
					sameContentRequest.add(smsMessageRequest);
					continue;
				}

				differentContentRequest.add(smsMessageRequest);
			}

			Map<SmsMessageRequest, List<MtResult>> requestListMap = new HashMap<SmsMessageRequest, List<MtResult>>();
			Map<SmsMessageRequest, List<MtResult>> sameContentResult = sendSameContent(spInfo, sameContentRequest);
			Map<SmsMessageRequest, List<MtResult>> differentContentResult = singleSend(spInfo, differentContentRequest);

			if (!CollectionUtils.isEmpty(sameContentResult)) {
				requestListMap.putAll(sameContentResult);
			}

			if (!CollectionUtils.isEmpty(differentContentResult)) {
				requestListMap.putAll(differentContentResult);
			}

			return requestListMap;
		}

		// 只有发送全部短信此类型，则以此类型发送
		Map<SmsMessageRequest, List<MtResult>> smsMessageRequestListMap = sendDifferentContent(spInfo,
				smsMessageRequests);

		// Reached for any other mode combination, for example SINGLE_SEND with DIFFERENT_CONTENT;
		// every request, flagged or not, went through the mixed-content path.
		logger.info("Sent use DIFFERENT_CONTENT. messageRequests: {} and returns result: {}", smsMessageRequests,
				smsMessageRequestListMap);

		return smsMessageRequestListMap;
	}

	/**
	 * A null getBatchSend() counts as not flagged. A flagged request uses the same-content path
	 * only if SAME_CONTENT is configured; otherwise it is treated like an unflagged one,
	 * preferring DIFFERENT_CONTENT and falling back to one call per message.
	 */
	private Map<SmsMessageRequest, List<MtResult>> sendMessagesWhenOnlyOneMessage(SpInfo spInfo,
			List<SmsMessageRequest> messages) {
		SmsMessageRequest onlyMessageRequest = messages.get(0);

		if (null != onlyMessageRequest.getBatchSend() && onlyMessageRequest.getBatchSend().booleanValue()) {
			// 指定相同内容批量模式发送, 如果支持批量，则使用批量模式。不然使用单个发送模式
			if (supportSameContentBatchSend()) {
				logger.info("Send message use same content method. spInfo: {}", spInfo);
				return sendSameContent(spInfo, messages);
			}
		}

		// 支持不同内容批量发送时，以此发送
		if (supportDifferentContentBatchSend()) {
			logger.info("Send message use different content method. spInfo: {}", spInfo);
			return sendDifferentContent(spInfo, messages);
		}

		// 使用单个短信发送
		logger.info("Send message use single send method. spInfo: {}", spInfo);
		return singleSend(spInfo, messages);
	}

	/**
	 * With exactly one mode, at most one of the first two checks can pass, and any other sole mode
	 * sends each message on its own call. Request flags are ignored, so with only SAME_CONTENT
	 * every request is treated as one content for many numbers.
	 */
	private Map<SmsMessageRequest, List<MtResult>> sendMessagesWhenOnlySupportOne(SpInfo spInfo,
			List<SmsMessageRequest> messages) {
		if (supportDifferentContentBatchSend()) {
			Map<SmsMessageRequest, List<MtResult>> smsMessageRequestListMap = sendDifferentContent(spInfo, messages);
			logger.info("Send message use different content method. spInfo: {}", spInfo);
			return smsMessageRequestListMap;
		}
		if (supportSameContentBatchSend()) {
			Map<SmsMessageRequest, List<MtResult>> smsMessageRequestListMap = sendSameContent(spInfo, messages);
			logger.info("Send message use same content method. spInfo: {}", spInfo);
			return smsMessageRequestListMap;
		}

		logger.info("Send message use single send method. spInfo: {}", spInfo);
		return singleSend(spInfo, messages);
	}

	/**
	 * 批量发送单个的消息<br>
	 * 
	 * @param spInfo
	 *            sp info
	 * @param messages
	 *            messages
	 * @return status
	 */
	private Map<SmsMessageRequest, List<MtResult>> singleSend(SpInfo spInfo, List<SmsMessageRequest> messages) {
		// A failing message gets MtResult.errorResult() and the loop moves on, so each request's
		// list holds one result per message, in message order.
		Map<SmsMessageRequest, List<MtResult>> result = new HashMap<SmsMessageRequest, List<MtResult>>();
		for (SmsMessageRequest message : messages) {
			List<SmsMessage> smsMessages = message.getSmsMessages();
			List<MtResult> results = new ArrayList<MtResult>(smsMessages.size());

			for (SmsMessage smsMessage : smsMessages) {
				MtResult mtResult = null;
				try {
					mtResult = singleSend(spInfo, smsMessage);
				} catch (Exception e) {
					logger.error("Error when send message: " + messages + ". ERROR: " + e.getMessage(), e);
					mtResult = MtResult.errorResult();
				}

				results.add(mtResult);

				if (logger.isDebugEnabled()) {
					logger.debug("Single send message: {} and returns result: {}", smsMessage, mtResult);
				}
			}

			result.put(message, results);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Sent message: {} and returns result: {}", messages, result);
		}

		return result;
	}

	/**
	 * Each request's messages are cut with splitBySize by maxSameContentBatchSize() and each chunk
	 * is sent in one call; keys are the caller's requests. A failed chunk adds a single error
	 * result, so a request's list can be shorter than its message count.
	 */
	private Map<SmsMessageRequest, List<MtResult>> sendSameContent(SpInfo spInfo, List<SmsMessageRequest> messages) {
		Map<SmsMessageRequest, List<MtResult>> result = new HashMap<SmsMessageRequest, List<MtResult>>();

		for (SmsMessageRequest message : messages) {
			List<SmsMessage> smsMessages = message.getSmsMessages();
			List<List<SmsMessage>> lists = com.cyvolio.channel.sms.util.CollectionUtils.splitBySize(smsMessages,
					maxSameContentBatchSize());

			for (List<SmsMessage> subMessages : lists) {
				List<MtResult> results = null;

				try {
					results = sendSameContentWithMobiles(spInfo, subMessages);
				} catch (Exception e) {
					logger.error("Error when send message: " + messages + ". ERROR: " + e.getMessage(), e);
					results = Arrays.asList(MtResult.errorResult());
				}

				// Appending to a fresh copy is needed because the stored list may be a fixed-size
				// Arrays.asList from the error path. For example, chunks returning 2 and 3 results
				// leave the request with 5, in chunk order.
				if (result.containsKey(message)) {
					List<MtResult> previous = new ArrayList<MtResult>(result.get(message));
					previous.addAll(results);
					results = previous;
				}
				result.put(message, results);

				if (logger.isDebugEnabled()) {
					logger.debug("Batch send message: {} and returns results: {}", message, results);
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Sent message: {} and returns result: {}", messages, result);
		}
		return result;
	}

	/**
	 * Flattens the messages of all requests, in request order, into one list and cuts it by
	 * maxDifferentContentBatchSize(). Chunks can mix messages from different requests, so each
	 * chunk is keyed by a new request built from it.
	 */
	private Map<SmsMessageRequest, List<MtResult>> sendDifferentContent(SpInfo spInfo, List<SmsMessageRequest> messages) {
		Map<SmsMessageRequest, List<MtResult>> result = new HashMap<SmsMessageRequest, List<MtResult>>();

		List<SmsMessage> messageList = new ArrayList<SmsMessage>(maxDifferentContentBatchSize());

		for (SmsMessageRequest message : messages) {
			List<SmsMessage> smsMessages = message.getSmsMessages();
			messageList.addAll(smsMessages);
		}

		List<List<SmsMessage>> lists = com.cyvolio.channel.sms.util.CollectionUtils.splitBySize(messageList,
				maxDifferentContentBatchSize());

		for (List<SmsMessage> subMessages : lists) {
			List<MtResult> results = null;

			try {
				results = sendMultiplyContents(spInfo, subMessages);
			} catch (Exception e) {
				logger.error("Error when send message: " + messages + ". ERROR: " + e.getMessage(), e);
				// This single error result is later copied onto every message of the chunk.
				results = Arrays.asList(MtResult.errorResult());
			}

			if (logger.isDebugEnabled()) {
				logger.debug("Batch send message: {} and returns results: {}", subMessages, results);
			}

			// A ResultSizeIllegalException from here is outside the try block and ends the whole
			// send.
			SmsMessageRequest smsMessageRequest = buildMessageRequestByMessages(subMessages, results);

			result.put(smsMessageRequest, results);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Sent message: {} and returns result: {}", messages, result);
		}

		return result;
	}

	/**
	 * 将多个SmsMessage，构造成一个SmsMessageRequest结果.<br>
	 * 结果Request中包含SmsMessage数量与results数量相同, 或者返回的result数量只有一个.<br>
	 * 
	 * @param smsMessages
	 *            messages中包含的SmsMessage数量与results数量相同, 或者返回的result数量只有一个
	 * @param results
	 *            result list
	 * @return 如果返回多个结果，意味着这多个结果与消息一一对应，需要构造与results对应的SmsMessage.如果只有一个result，该result设置到所有SmsMessage.<br>
	 */
	private SmsMessageRequest buildMessageRequestByMessages(List<SmsMessage> smsMessages, List<MtResult> results) {
		// An empty or null result list leaves the messages untouched and marks only the built
		// request as FAIL.
		if (CollectionUtils.isEmpty(results)) {
			SmsMessageRequest smsMessageRequest = new SmsMessageRequest();
			// 没有结果时标记为失败
			smsMessageRequest.setSmsStatus(SmsStatus.FAIL);
			smsMessageRequest.setSmsMessages(smsMessages);
			return smsMessageRequest;
		}

		if (results.size() == 1) {
			MtResult mtResult = results.get(0);

			for (SmsMessage smsMessage : smsMessages) {
				setResultToMessage(mtResult, smsMessage);
			}

			SmsMessageRequest smsMessageRequest = new SmsMessageRequest();
			smsMessageRequest.setSmsMessages(smsMessages);
			return smsMessageRequest;
		}

		// 需要为每个返回result制定一个SmsMessage对应
		if (results.size() != smsMessages.size()) {
			throw new ResultSizeIllegalException("Result size not equals message size! " // NOSONAR
					+ "Your implements batch send method must returns one result or same size of messages! " // NOSONAR
					+ "message size: " + smsMessages.size() + ", but you returns: " + results.size()); // NOSONAR
		}

		// Results are matched to messages by unique number, not by position, so any order works.
		// If two results share a number, the later one wins; a message with no matching result
		// gets null, and setResultToMessage skips it with a warning.
		Map<String, MtResult> uniqueNumberAndResultMap = new HashMap<String, MtResult>(results.size());
		for (MtResult result : results) {
			uniqueNumberAndResultMap.put(result.getUniqueNumber(), result);
		}

		for (SmsMessage smsMessage : smsMessages) {
			String uniqueNumber = smsMessage.getUniqueNumber();
			MtResult mtResult = uniqueNumberAndResultMap.get(uniqueNumber);
			setResultToMessage(mtResult, smsMessage);
		}

		SmsMessageRequest smsMessageRequest = new SmsMessageRequest();
		smsMessageRequest.setSmsMessages(smsMessages);
		return smsMessageRequest;
	}

	private List<SmsMessage> unpackMessageRequest(List<SmsMessageRequest> smsMessageRequests) {
		List<SmsMessage> messageList = new ArrayList<SmsMessage>(smsMessageRequests.size() * maxBatchSize());

		for (SmsMessageRequest smsMessageRequest : smsMessageRequests) {
			List<SmsMessage> smsMessages = smsMessageRequest.getSmsMessages();
			messageList.addAll(smsMessages);
		}

		return messageList;
	}

	/**
	 * 将result数据设置到message中.<br>
	 * 
	 * @param result
	 *            result
	 * @param message
	 *            message
	 */
	private void setResultToMessage(MtResult result, SmsMessage message) {
		if (null == message || null == result) {
			logger.warn("Message or result is null when setResultToMessage... message: {} result: {}", message, result);
			return;
		}
		String spBatchId = result.getSpBatchId();
		SmsStatus smsStatus = result.getSmsStatus();

		// The SP message id is rebuilt only when the batch id has non-whitespace text; otherwise
		// the old id stays while status and result are still overwritten.
		if (StringUtils.hasText(spBatchId)) {
			String spMessageId = message.buildSpMessageId(spBatchId);
			message.setSpMessageId(spMessageId);
		}
		message.setSmsStatus(smsStatus.getStatus());
		message.setResult(result.getResult());
	}

	/**
	 * @return 是否支持所有的模式
	 */
	public boolean isSupportAll() {
		// True only when every SpBatchMode constant appears in the configured array.
		SpBatchMode[] spBatchModes = supportBatchModes();
		List<SpBatchMode> modeList = Arrays.asList(spBatchModes);

		for (SpBatchMode spBatchMode : SpBatchMode.values()) {
			if (!modeList.contains(spBatchMode)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return 是否同时支持相同内容与不同内容的批量模式
	 */
	public boolean isSupportAllBatchMode() {
		SpBatchMode[] spBatchModes = supportBatchModes();
		List<SpBatchMode> modeList = Arrays.asList(spBatchModes);
		return modeList.contains(SpBatchMode.SAME_CONTENT) && modeList.contains(SpBatchMode.DIFFERENT_CONTENT);
	}

	private boolean isOnlySupportOne() {
		// Counts array entries, not distinct modes, so a repeated single mode makes this false.
		SpBatchMode[] spBatchModes = supportBatchModes();
		Assert.notEmpty(spBatchModes, "batch mode must not be null!");
		return spBatchModes.length == 1;
	}

	private boolean supportSameContentBatchSend() {
		return supportMode(SpBatchMode.SAME_CONTENT);
	}

	private boolean supportDifferentContentBatchSend() {
		return supportMode(SpBatchMode.DIFFERENT_CONTENT);
	}

	private boolean supportSingleContentSend() {
		return supportMode(SpBatchMode.SINGLE_SEND);
	}

	private boolean supportMode(SpBatchMode spBatchMode) {
		ArrayList<SpBatchMode> newArrayList = Lists.newArrayList(supportBatchModes());
		return newArrayList.contains(spBatchMode);
	}
}

/*
 * Holds the SP configuration map and status callback used by SP clients, resolves an SP by id, and
 * turns a send into a status update. sendSmsMessage calls the subclass's
 * sendSmsMessageAndReturnStatus and passes the resulting map to the callback.
 */
package com.cyvolio.channel.sms.client;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.mt.MtStatusCallback;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SpClient abstract category<br>
 * 
 */
public abstract class AbstractMtSpClient implements SpClient {
	private static final Logger logger = LoggerFactory.getLogger(AbstractMtSpClient.class);

	protected MtStatusCallback callback;

	/**
	 * Must be set through setSpConfig before any lookup with a non-empty id, since getSpInfoBySpId
	 * reads it without a null check.
	 */
	protected Map<String, SpInfo> spIdAndSpInfoMap;

	public void setSpConfig(Map<String, SpInfo> spInfoMap) {
		this.spIdAndSpInfoMap = spInfoMap;
	}

	/**
	 * A null or empty id, or one missing from the map, gives absent rather than an error.
	 */
	protected Optional<SpInfo> getSpInfoBySpId(String spId) {
		if (Strings.isNullOrEmpty(spId)) {
			return Optional.absent();
		}

		SpInfo spInfo = spIdAndSpInfoMap.get(spId);
		return Optional.fromNullable(spInfo);
	}

	protected Optional<SpInfo> getSpInfo(SmsMessageRequest messageRequest) {
		if (null != messageRequest) {
			String spId = messageRequest.getSpId();
			if (null != spId) {
				return getSpInfoBySpId(spId);
			}
		}

		return Optional.absent();
	}

	public void setStatusCallback(MtStatusCallback callback) {
		this.callback = callback;
	}

	/**
	 * setStatusCallback must have run first, since the callback is used without a null check. It
	 * gets the map exactly as returned, which may be null.
	 */
	public void sendSmsMessage(String spId, List<SmsMessageRequest> smsMessages) {
		Map<SmsMessageRequest, List<MtResult>> messageAndStatusMap = sendSmsMessageAndReturnStatus(spId, smsMessages);
		logger.info("Succeed sent messages, size: {}", smsMessages.size());
		callback.statusUpdated(messageAndStatusMap);
	}

	/**
	 * 发送信息, 并且返回回执状态<br>
	 * 与sendSmsMessage具有相同逻辑, 用于给SpClient增加直接的返回信息<br>
	 * 
	 * @param spId
	 *            sp id
	 * @param smsMessages
	 *            发送信息列表<br>
	 * @return 返回状态信息
	 */
	public abstract Map<SmsMessageRequest, List<MtResult>> sendSmsMessageAndReturnStatus(String spId,
			List<SmsMessageRequest> smsMessages);
}

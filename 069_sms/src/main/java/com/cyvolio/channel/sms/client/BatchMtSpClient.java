/*
 * Cuts a send into consecutive groups of at most maxBatchSize() requests and passes each group,
 * with the SP resolved from the id, to batchSendSmsMessageAndReturnStatus. The per-group maps are
 * merged into one result.
 */
package com.cyvolio.channel.sms.client;

import com.google.common.base.Optional;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SpInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 批量发送Sp Client(根据指定支持的最大批量个数来发送，发送最大批量不能大于最大个数)<br>
 * 
 */
public abstract class BatchMtSpClient extends AbstractMtSpClient {
	private static final Logger logger = LoggerFactory.getLogger(BatchMtSpClient.class);

	/**
	 * 本地批量处理个数<br>
	 * 
	 * @return batch max size
	 */
	protected abstract int maxBatchSize();

	/**
	 * 发送信息, 并且返回回执状态<br>
	 * 与sendSmsMessage具有相同逻辑, 用于给SpClient增加直接的返回信息<br>
	 * 由maxBatchSize()来控制每次处理的最大个数<br>
	 * 
	 * @param spInfo
	 *            sp info
	 * @param smsMessages
	 *            发送信息列表<br>
	 * @return 返回状态信息
	 */
	protected abstract Map<SmsMessageRequest, List<MtResult>> batchSendSmsMessageAndReturnStatus(SpInfo spInfo,
			List<SmsMessageRequest> smsMessages);

	/**
	 * An unknown or empty spId is logged and yields null, not an empty map.
	 */
	@Override
	public Map<SmsMessageRequest, List<MtResult>> sendSmsMessageAndReturnStatus(String spId,
			List<SmsMessageRequest> smsMessages) {
		Optional<SpInfo> spInfoBySpId = getSpInfoBySpId(spId);
		if (!spInfoBySpId.isPresent()) {
			logger.error("Not found available for spId: {}", spId);
			return null;
		}

		SpInfo spInfo = spInfoBySpId.get();

		Map<SmsMessageRequest, List<MtResult>> statusMap = new HashMap<SmsMessageRequest, List<MtResult>>();

		// A size of zero or less falls back to 1, so each group holds one request.
		int batchSize = maxBatchSize();
		if (batchSize <= 0) {
			batchSize = 1;
		}
		int messageSize = smsMessages.size();

		// Example: 7 requests with size 3 give groups [0,3), [3,6) and [6,7); toIndex is clamped,
		// so the last group is shorter. Groups are subList views of the caller's list.
		for (int i = 0; i < messageSize; i += batchSize) {
			int toIndex = i + batchSize;
			if (toIndex > messageSize) {
				toIndex = messageSize;
			}

			List<SmsMessageRequest> partMessageRequests = smsMessages.subList(i, toIndex);
			Map<SmsMessageRequest, List<MtResult>> batchStatusMap = batchSendSmsMessageAndReturnStatus(spInfo,
					partMessageRequests);

			// Null or empty group results are skipped, and later groups overwrite equal keys from
			// earlier ones.
			if (!CollectionUtils.isEmpty(batchStatusMap)) {
				statusMap.putAll(batchStatusMap);
			}
		}

		return statusMap;
	}
}

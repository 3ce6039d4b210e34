/*
 * Sends SMS through one provider's HTTP interface by plugging into the batch-mode SP client base.
 * Only same-content batches of up to 800 messages are declared. Single and mixed-content sends
 * throw SpNotSupportModeException. Each operation looks up the SpInfo settings (URL, account,
 * password) and hands them to one shared ZhongDeClient, together with the action name "send",
 * "report" or "mo".
 */
package com.cyvolio.channel.sms.client.sp.zhongde;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.AbstractBatchModeSpClient;
import com.cyvolio.channel.sms.client.SpNotSupportModeException;
import com.cyvolio.channel.sms.client.constant.SpBatchMode;
import com.cyvolio.channel.sms.client.sp.zhongde.client.ZhongDeClient;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZhongDeSpClient extends AbstractBatchModeSpClient {

	private static final Logger logger = LoggerFactory.getLogger(ZhongDeSpClient.class);

	private static final String ACTION_SEND = "send";

	private static final String ACTION_REPORT = "report";

	private static final String ACTION_MO = "mo";

	/**
	 * One instance serves every send and poll made through this object. Its per-send mobile count
	 * is kept in a ThreadLocal, so sends on different threads do not overwrite each other's count.
	 */
	private ZhongDeClient client = new ZhongDeClient();

	@Override
	protected int maxSameContentBatchSize() {
		// Caps the number of messages, and so mobiles, merged into one same-content request.
		return 800;
	}

	@Override
	protected int maxDifferentContentBatchSize() {
		// Zero matches supportBatchModes, which offers no different-content mode.
		return 0;
	}

	@Override
	protected SpBatchMode[] supportBatchModes() {
		return new SpBatchMode[] { SpBatchMode.SAME_CONTENT };
	}

	@Override
	protected MtResult singleSend(SpInfo spInfo, SmsMessage message)
			throws Exception {
		throw new SpNotSupportModeException();
	}

	@Override
	protected List<MtResult> sendMultiplyContents(SpInfo spInfo,
			List<SmsMessage> messages) throws Exception {
		throw new SpNotSupportModeException();
	}

	@Override
	protected List<MtResult> sendSameContentWithMobiles(SpInfo spInfo,
			List<SmsMessage> messages) throws Exception {
		String apiUrl = spInfo.getApiUrl();
		String account = spInfo.getAccount();
		String password = spInfo.getPassword();
		// The SpInfo's Ext1 value is sent as the request's extension number.
		String extno = spInfo.getExt1();
		return client.sendMessage(apiUrl, ACTION_SEND, account, password,
				extno, messages);
	}

	@Override
	public String spClass() {
		return "zhongde";
	}

	@Override
	public List<MtStatusMessage> getMtStatusMessages(String spId,String apiSuffix) {
		Optional<SpInfo> spInfoBySpId = getSpInfoBySpId(spId);
		if (!spInfoBySpId.isPresent()) {
			logger.error("Not found available for spId: {}", spId);
			// Null, rather than an empty list, means the spId has no SpInfo. An empty list means
			// the lookup succeeded but the poll failed or returned nothing.
			return null;
		}
		SpInfo spInfo = spInfoBySpId.get();
		String apiUrl = spInfo.getApiUrl();
		String account = spInfo.getAccount();
		String password = spInfo.getPassword();
		List<MtStatusMessage> mtStatusMessages = Lists.newArrayList();
		// Any exception from the client is logged and swallowed, so the empty list is returned.
		// This includes the IllegalArgumentException its Assert throws on an unconvertible reply.
		try {
			mtStatusMessages = client.getMtStatusMessages(apiUrl,
					ACTION_REPORT, account, password, this.spClass());
		} catch (Exception e) {
			logger.error("Failed to send getMtStatusMessages: with message: "
					+ e.getMessage(), e);
		}
		return mtStatusMessages;

	}

	@Override
	public List<MoMessage> getMoMessages(String spId) {
		Optional<SpInfo> spInfoBySpId = getSpInfoBySpId(spId);
		if (!spInfoBySpId.isPresent()) {
			logger.error("Not found available for spId: {}", spId);
			return null;
		}
		SpInfo spInfo = spInfoBySpId.get();
		String apiUrl = spInfo.getApiUrl();
		String account = spInfo.getAccount();
		String password = spInfo.getPassword();
		List<MoMessage> moMessages = Lists.newArrayList();
		try {
			// The spId is passed so each MoMessage is tagged with it, whereas status messages are
			// tagged with spClass() instead.
			moMessages = client.getMoMessages(apiUrl, ACTION_MO, account,
					password, spId);
		} catch (Exception e) {
			logger.error("Failed to send getMoMessages: with message: "
					+ e.getMessage(), e);
		}
		return moMessages;

	}

}

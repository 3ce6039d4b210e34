/*
 * Connects the ArcSoft gateway to the batch-mode SP client base. It declares support for
 * same-content batches of up to 2000 messages only, and forwards each such batch to ArcSoftClient
 * with the URL, account, password and app id read from SpInfo. The app id comes from ext1. Single
 * sends and different-content sends throw SpNotSupportModeException. Status and MO polling return
 * new empty lists.
 */
package com.cyvolio.channel.sms.client.sp.arcsoft;

import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.client.AbstractBatchModeSpClient;
import com.cyvolio.channel.sms.client.SpNotSupportModeException;
import com.cyvolio.channel.sms.client.constant.SpBatchMode;
import com.cyvolio.channel.sms.client.sp.arcsoft.client.ArcSoftClient;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArcSoftSpClient extends AbstractBatchModeSpClient {
	private static final Logger logger = LoggerFactory.getLogger(ArcSoftSpClient.class);
	
	/**
	 * One ArcSoftClient, created in the constructor, is reused for every batch.
	 */
	private ArcSoftClient arcSoftClient;
	
	public ArcSoftSpClient()
	{
		arcSoftClient = new ArcSoftClient();
	}

	@Override
	public String spClass() {
		return "arcsoft";
	}

	@Override
	protected int maxSameContentBatchSize() {
		return 2000;
	}

	@Override
	protected int maxDifferentContentBatchSize() {
		// Zero, consistent with DIFFERENT_CONTENT being absent from supportBatchModes.
		return 0;
	}

	@Override
	protected SpBatchMode[] supportBatchModes() {
		return new SpBatchMode[]{SpBatchMode.SAME_CONTENT};
	}

	@Override
	protected MtResult singleSend(SpInfo spInfo,  SmsMessage message) {
		throw new SpNotSupportModeException();
	}

	@Override
	protected List<MtResult> sendMultiplyContents(SpInfo spInfo,
			List<SmsMessage> messages) {
		throw new SpNotSupportModeException();
	}

	@Override
	protected List<MtResult> sendSameContentWithMobiles(SpInfo spInfo,
			List<SmsMessage> messages) {
		String apiUrl = spInfo.getApiUrl();
		String account = spInfo.getAccount();
		String password = spInfo.getPassword();
		String appId = spInfo.getExt1();
		// Account is passed as the merchant id and password as the merchant key, which only enters
		// the signature.
		try {
			return arcSoftClient.sendMessages(apiUrl, account, password, appId,
					messages);
		} catch (IOException e) {
			logger.error("Error when send message: " + messages + ". ERROR: " + e.getMessage(), e);
		}
		// After an IOException the whole batch yields one error result, not one per message;
		// runtime exceptions are not caught and propagate.
		return Arrays.asList(MtResult.errorResult());
	}
	
	private AtomicInteger counter = new AtomicInteger();

	@Override
	public List<MtStatusMessage> getMtStatusMessages(String spId, String apiSuffix) {
		return Lists.newArrayList();
	}

	@Override
	public List<MoMessage> getMoMessages(String spId) {
		return Lists.newArrayList();
	}

}

/*
 * Runs every injected SmsMessageSupporter on a request, one after another in the injected list's
 * order, all of them changing the same request object.
 */
package com.cyvolio.channel.sms.support;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class SmsMessageSupporterManager {

	/**
	 * Optional injection leaves this null when there are no supporter beans, in which case process
	 * returns at once.
	 */
	@Autowired(required = false)
	private List<SmsMessageSupporter> smsMessageSupporters;

	public void process(SmsMessageRequest messageRequest) throws Exception {
		if(CollectionUtils.isEmpty(smsMessageSupporters)){
			return;
		}
		for (SmsMessageSupporter smsMessageSupporter : smsMessageSupporters) {
			// An exception from any supporter stops the loop and propagates, so later supporters
			// do not run on that request.
			smsMessageSupporter.process(messageRequest);
		}
	}
}

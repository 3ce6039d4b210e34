package com.cyvolio.channel.sms.client;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.mt.MtStatusCallback;
import com.cyvolio.channel.sms.vo.MoMessage;
import com.cyvolio.channel.sms.vo.MtStatusMessage;

import java.util.List;
import java.util.Map;

/**
 * SP client for single SP<br>
 * 
 */
public interface SpClient {

	/**
	 * set the SP configuration<br>
	 * 
	 * @param spInfoMap
	 *            sp info map
	 */
	public void setSpConfig(Map<String, SpInfo> spInfoMap);

	/**
	 * client class impls<br>
	 * 
	 * @return client class
	 */
	public String spClass();

	/**
	 * Send SMS message<br>
	 * 
	 * @param spId
	 *            sp id
	 * @param smsMessages
	 *            messages to send<br>
	 */
	public void sendSmsMessage(String spId, List<SmsMessageRequest> smsMessages);

	/**
	 * set callback for update sms status<br>
	 * 
	 * @param callback
	 *            sms status callback
	 */
	public void setStatusCallback(MtStatusCallback callback);

	/**
	 * Get message status<br>
	 * 
	 * @param spId
	 *            sp id
	 * @param spBatchId
	 *            sp batch ID<br>
	 * @return status messages
	 */
	public List<MtStatusMessage> getMtStatusMessages(String spId, String spBatchId);

	/**
	 * Get MO messages<br>
	 * 
	 * @param spId
	 *            sp id
	 * @return MO messages
	 */
	public List<MoMessage> getMoMessages(String spId);

}

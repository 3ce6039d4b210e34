package com.cyvolio.channel.alarmcenter.alarm.sender.sms.service;

/**
 * Sends one text message; callers get only a success flag.
 */
public interface SmsService {
	
	/**
	 * 短信发送
	 * @param mobile 手机号码
	 * @param content 短信内容
	 * @return 是否发送成功
	 */
	boolean sendMessage(String mobile, String content);
}

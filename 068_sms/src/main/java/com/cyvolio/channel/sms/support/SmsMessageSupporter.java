package com.cyvolio.channel.sms.support;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;

/**
 * 短信相关的支持，需要将实现类注入spring
 */
public interface SmsMessageSupporter {

	/**
	 * 处理短信内容，可以修改短信内容
	 * 
	 * @param messageRequest
	 * @throws Exception 发生error，不允许继续发送短信
	 */
	void process(SmsMessageRequest messageRequest) throws Exception;

}

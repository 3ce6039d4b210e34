package com.cyvolio.channel.gateway.notice.service;

/**
 * True means the message was queued or the notice was already sent, not that the merchant
 * confirmed it.
 */
public interface PayNoticeService {

	/**
	 * 发送消息 - 推送支付结果通知
	 * 
	 * @return 是否发送成功
	 */
	boolean sendPayOrderOkNotice(String xunleiPayId);
}

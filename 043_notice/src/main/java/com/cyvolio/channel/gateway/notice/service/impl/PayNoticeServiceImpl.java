/*
 * Queues the first payment-result notice for an id and stores in its PayOrderOk row whether
 * queuing worked. When the stored status already counts as sent, it returns true without queuing
 * again.
 */
package com.cyvolio.channel.gateway.notice.service.impl;

import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.notice.message.PayNoticeMessage;
import com.cyvolio.channel.gateway.notice.send.PayNoticeSender;
import com.cyvolio.channel.gateway.notice.service.PayNoticeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayNoticeServiceImpl implements PayNoticeService {
	private static final Logger logger = LoggerFactory.getLogger(PayNoticeServiceImpl.class);

	@Autowired
	private PayOrderOkDAO payOrderOkDAO;

	@Autowired
	private PayNoticeSender payNoticeSender;

	@Override
	public boolean sendPayOrderOkNotice(String xunleiPayId) {
		logger.debug("sendBizOrderOkNotice...xunleiPayId:{}", xunleiPayId);

		if (null == xunleiPayId) {
			return false;
		}

		String sendNoticeStatus = payOrderOkDAO.getPayOrderOkSendNoticeStatus(xunleiPayId);
		// A null status is treated as a missing PayOrderOk row, so the method returns false.
		if (null == sendNoticeStatus) {
			logger.error("No PayOrderOk found with xunleiPayId:{}", xunleiPayId);
			return false;
		}

		// 已发送成功，不重复发送
		if (PayOrderOk.isNoticeSended(sendNoticeStatus)) {
			return true;
		}

		// 通知结果消息发送到 消息队列
		boolean result = payNoticeSender.sendPayNoticeMsg(new PayNoticeMessage(xunleiPayId, PayResult.SUCCESS));
		// 更新本地 通知状态
		payOrderOkDAO.updateSendNoticeStatus(xunleiPayId, result ? "S" : "F");

		return result;
	}

}

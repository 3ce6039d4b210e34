/*
 * Delivers queued payment results to each order's notify URL by HTTP GET and records every attempt
 * in a PayNotice row. onMessage unwraps the payload and passes it to sendNotice. sendNotice stops
 * early for ids already marked "S", loads the PayOrderOk, builds the URL with buildNotifyUrl and
 * judges the reply with NoticeUtils. A first attempt inserts the PayNotice and later attempts
 * update it, raising failTimes on each failure.
 */
package com.cyvolio.channel.gateway.notice.receive;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.PayNoticeDAO;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.PayNotice;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.utils.BizUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.NoticeUtils;
import com.cyvolio.channel.gateway.notice.message.PayNoticeMessage;

import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消息订阅端
 */
@Component
public class PayNoticeReceiver implements MessageListener {

	private static final Logger logger = LoggerFactory.getLogger(PayNoticeReceiver.class);

	@Autowired
	private PayOrderDAO payOrderDAO;

	@Autowired
	private PayOrderOkDAO payOrderOkDAO;

	@Autowired
	private PayNoticeDAO payNoticeDAO;

	@Autowired
	private BizUtil bizUtil;

	public void onMessage(Message message) {
		logger.debug("get message:{}", message);

		if (message instanceof ObjectMessage) {
			ObjectMessage objectMessage = (ObjectMessage) message;
			try {
				PayNoticeMessage payNoticeMsg = (PayNoticeMessage) objectMessage.getObject();
				sendNotice(payNoticeMsg);
			} catch (JMSException e) {
				logger.error(e.getMessage(), e);
			}
		}

	}

	private void sendNotice(PayNoticeMessage payNoticeMsg) {
		logger.info("sendNotice...xunleiPayId:{},payResult:{}", payNoticeMsg.getXunleiPayId(), payNoticeMsg.getPayResult());

		boolean isNewPayNotice = false;
		// 查询是否已有通知记录
		PayNotice payNotice = payNoticeDAO.getPayNotice(payNoticeMsg.getXunleiPayId());
		if (null != payNotice) {
			// A stored "S" means delivery already succeeded, so a duplicate or re-sent message for
			// the id ends here with no HTTP call.
			if ("S".equals(payNotice.getStatus())) {
				logger.info("pay notice success of xunleiPayId:{},nothing to do now", payNoticeMsg.getXunleiPayId());
				return;
			}
		} else { // 没有通知记录,则新建一条
			isNewPayNotice = true;
			payNotice = generateNewPayNotice(payNoticeMsg.getXunleiPayId());
		}

		// 获取通知信息
		PayOrderOk payOrderOk = payOrderOkDAO.getPayOrderOk(payNoticeMsg.getXunleiPayId());
		// Returning here also skips saving, so a PayNotice built just above is dropped and no
		// failure is counted.
		if (payOrderOk == null) {
			logger.error("No PayOrderOk found with xunleiPayId:{},sendNotice cancel", payNoticeMsg.getXunleiPayId());
			return;
		}

		String url = buildNotifyUrl(payOrderOk, payNoticeMsg.getPayResult().getValue(), true);// 通知到对方系统

		String response = null;
		try {
			response = HttpUtils.doGet(url);
			logger.info("response:{}", response);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// The exception text stands in for the body, so isNoticeSuccess judges it and a
			// failure stores it in errorMsg.
			response = e.getLocalizedMessage();
		}

		boolean noticeSuccess = NoticeUtils.isNoticeSuccess(response, payOrderOk.getVersion());

		// 设置payNotice
		payNotice.setNoticeTime(new Date());
		if (noticeSuccess) {
			payNotice.setStatus("S");
			payNotice.setRemark("success");
		} else {
			payNotice.setStatus("F");
			// A 300-char reply is stored as its first 255 chars, and a null reply stays null.
			payNotice.setErrorMsg((null != response && response.length() > 255) ? response.substring(0, 255) : response);
			// PayNoticeScheduler's retry tiers select on this count.
			payNotice.setFailTimes(payNotice.getFailTimes() + 1);
			payNotice.setRemark("failed");
		}

		// 入库或更新
		if (isNewPayNotice) {
			payNoticeDAO.savePayNotice(payNotice);
		} else {
			payNoticeDAO.updatePayNotice(payNotice);
		}
	}

	private PayNotice generateNewPayNotice(String xunleiPayId) {
		PayNotice payNotice = new PayNotice();
		payNotice.setFailTimes(0);
		payNotice.setXunleiPayId(xunleiPayId);

		return payNotice;
	}

	/**
	 * 设置通知参数，构建通知访问的url
	 */
	public String buildNotifyUrl(PayOrderOk payOrderOk, String payResult, boolean isNotifyUrl) {
		String bizKey = bizUtil.getBizKey(payOrderOk.getBizNo());
		// Without a key the params cannot be built, so the method returns null.
		if (Strings.isNullOrEmpty(bizKey)) {
			logger.error("invalid bizNo:{}", payOrderOk.getBizNo());
			return null;
		}

		// 构建url参数
		String urlParams = NoticeUtils.generateUrlParams(payOrderOk, payResult, bizKey);

		// 构建url
		String url = payOrderOk.getNotifyUrl();
		// sendNotice always passes true; false picks the order's page URL instead.
		if (!isNotifyUrl) { // 页面url
			url = payOrderOk.getPageUrl();
		}
		// A base of "/cb?a=1" gets "&" before the params, while "/cb" gets "?".
		String urlJoin = "?";
		if (null != url && url.indexOf("?") >= 0) {
			urlJoin = "&";
		}
		return url + urlJoin + urlParams;

	}

}

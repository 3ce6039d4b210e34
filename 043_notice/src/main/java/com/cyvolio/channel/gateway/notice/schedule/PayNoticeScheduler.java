/*
 * Re-sends failed payment notices by putting them back on the queue for PayNoticeReceiver. Each
 * run queries PayNotice rows with status "F" in three failure-count tiers. The higher tiers are
 * queried with older time cutoffs. The receiver's next attempt rewrites noticeTime and failTimes,
 * which moves a notice into a later tier or, on success, out of status "F".
 */
package com.cyvolio.channel.gateway.notice.schedule;

import com.cyvolio.channel.db.dao.PayNoticeDAO;
import com.cyvolio.channel.db.pojo.PayNotice;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.common.utils.XunleiPayIdUtils;
import com.cyvolio.channel.gateway.notice.message.PayNoticeMessage;
import com.cyvolio.channel.gateway.notice.send.PayNoticeSender;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class PayNoticeScheduler {

	/**
	 * Intervals are minutes back from the start of the run. Each min/max pair is passed unchanged
	 * to the DAO, and no tier's range goes past 115.
	 */
	public static int firstTypeIntervalMins = 1;// 第一种类型-间隔时间
	public static int firstTypeIntervalMinFailtimes = 0;// 第一种类型-最少失败次数
	public static int firstTypeIntervalMaxFailtimes = 9;// 第一种类型-最大失败次数

	public static int secondTypeIntervalMins = 10;// 第二种类型-间隔时间
	public static int secondTypeIntervalMinFailtimes = 10;// 第二种类型-最少失败次数
	public static int secondTypeIntervalMaxFailtimes = 14;// 第二种类型-最大失败次数
	
	public static int thirdTypeIntervalMins = 30;// 第三种类型-间隔时间
	public static int thirdTypeIntervalMinFailtimes = 15;// 第三种类型-最少失败次数
	public static int thirdTypeIntervalMaxFailtimes = 115;// 第三种类型-最大失败次数

	private Logger logger = LoggerFactory.getLogger(this.getClass());
	
	//目前只处理自己生成的支付单重发通知
	private boolean onlyProcessOwnOrder = true;

	@Autowired
	private PayNoticeDAO payNoticeFailDAO;

	@Autowired
	private PayNoticeSender payNoticeSender;

	//每分钟执行一次
	@Scheduled(fixedDelay = 60000)
	public void reSendNoticeFailed() {
		// One Calendar is shifted in steps, so each add uses the difference between intervals: -1
		// gives now-1 min, then 1-10 = -9 gives now-10 min, then 10-30 = -20 gives now-30 min.
		Calendar ca = Calendar.getInstance();

		// 第一种类型
		ca.add(Calendar.MINUTE, -firstTypeIntervalMins);
		reSendNoticefailed(ca.getTime(), firstTypeIntervalMinFailtimes, firstTypeIntervalMaxFailtimes);
		
		// 第二种类型
		ca.add(Calendar.MINUTE, firstTypeIntervalMins-secondTypeIntervalMins);
		reSendNoticefailed(ca.getTime(), secondTypeIntervalMinFailtimes, secondTypeIntervalMaxFailtimes);
		
		// 第三种类型
		ca.add(Calendar.MINUTE, secondTypeIntervalMins-thirdTypeIntervalMins);
		reSendNoticefailed(ca.getTime(), thirdTypeIntervalMinFailtimes, thirdTypeIntervalMaxFailtimes);
	}

	/**
	 * 重发通知失败的通知
	 * @param noticeTime 通知时间
	 * @param minFailTimes 最少失败次数
	 * @param maxFailTimes 最大失败次数
	 */
	private void reSendNoticefailed(Date noticeTime, int minFailTimes, int maxFailTimes) {
		List<PayNotice> failList = getPayNoticeFailList(noticeTime, minFailTimes, maxFailTimes);
		// A null list means the query threw a DataAccessException, so this tier waits for the next
		// run.
		if (null == failList) {
			logger.debug("reSendNoticefailed...date:{},minFailTimes:{},maxFailTimes:{}...result is null,return now", noticeTime, minFailTimes, maxFailTimes);
			return;
		}
		logger.debug("reSendNoticefailed...date:{},minFailTimes:{},maxFailTimes:{}...result size:{}", noticeTime, minFailTimes, maxFailTimes, failList.size());

		for (PayNotice fail : failList) {
			// While onlyProcessOwnOrder is true, ids that XunleiPayIdUtils does not accept as own
			// are skipped and stay in status "F".
			if (onlyProcessOwnOrder && !XunleiPayIdUtils.isOwnXunleiPayId(fail.getXunleiPayId())) {
				logger.debug("xunleiPayId:{} is not owns,ignore", fail.getXunleiPayId());
				continue;
			}

			logger.info("reSendNoticefailed...xunleiPayId:{}", fail.getXunleiPayId());
			payNoticeSender.sendPayNoticeMsg(new PayNoticeMessage(fail.getXunleiPayId(), PayResult.SUCCESS));
		}
	}

	/**
	 * 查询支付成功,通知失败的通知列表
	 * @param date 日期
	 * @param minFailTimes 最少失败次数
	 * @param maxFailTimes 最大失败次数
	 */
	private List<PayNotice> getPayNoticeFailList(Date date, int minFailTimes, int maxFailTimes) {
		try {
			return payNoticeFailDAO.getPayNoticeList("F", date, minFailTimes, maxFailTimes);
		} catch (DataAccessException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

}

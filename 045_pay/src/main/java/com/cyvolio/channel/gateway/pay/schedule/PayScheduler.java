/*
 * Two Spring-scheduled jobs retry payment follow-up work. One resends pay-ok notices whose
 * delivery has not succeeded, looking back one day from two minutes ago. The other takes orders
 * waiting for manual repair, queries the third party and, on confirmed payment, repairs the
 * channel order. It then marks each custom order succeeded or failed. While onlyProcessOwnOrder is
 * true, both jobs skip pay ids that XunleiPayIdUtils does not accept as own.
 */
package com.cyvolio.channel.gateway.pay.schedule;

import com.cyvolio.channel.db.dao.CustomOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.utils.XunleiPayIdUtils;
import com.cyvolio.channel.gateway.notice.service.PayNoticeService;
import com.cyvolio.channel.gateway.order.service.OrderService;
import com.cyvolio.channel.gateway.pay.channels.RepairChannelService;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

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
public class PayScheduler {
	private final static Logger logger = LoggerFactory.getLogger(PayScheduler.class);

	/**
	 * No shown code changes this flag, so both jobs always filter out pay ids that are not own.
	 */
	private boolean onlyProcessOwnOrder = true;

	@Autowired
	private PayNoticeService payNoticeService;
	@Autowired
	private PayOrderOkDAO payOrderOkDAO;
	@Autowired
	private CustomOrderDAO customOrderDAO;
	@Autowired
	private OrderService orderService;
	@Autowired
	private RepairChannelService repairChannelService;
	
	/**
	 * fixedDelay is counted from the end of the previous run, so runs of this job do not overlap.
	 * 3*60*1000 ms is three minutes.
	 */
	@Scheduled(fixedDelay=3*60*1000)
	public void reSendPayOrderOkNotice(){
		Calendar ca = Calendar.getInstance();
		// The window ends two minutes before now and starts one day earlier. A run at 12:00 scans
		// from 11:58 the day before to 11:58 today.
		ca.add(Calendar.MINUTE,-2);
		Date endTime = ca.getTime();
		ca.add(Calendar.DAY_OF_MONTH, -1);
		Date fromTime = ca.getTime();
		List<String> xunleiPayIdList = listUnsuccessNoticeXunleiPayId(fromTime, endTime);
		// Null means the DAO threw DataAccessException, which was already logged below.
		if(null==xunleiPayIdList){
			if(logger.isDebugEnabled()){
				logger.debug("xunleiPayIdList is null,nothing to do");
			}
			return;
		}
		if(logger.isDebugEnabled()){
			logger.debug("xunleiPayIdList size:{}",xunleiPayIdList.size());
		}
		for(String xunleiPayId:xunleiPayIdList){
			if(onlyProcessOwnOrder && !XunleiPayIdUtils.isOwnXunleiPayId(xunleiPayId)){
				if(logger.isDebugEnabled()){
					logger.debug("xunleiPayId:{} is not owns,ignore",xunleiPayId);
				}
				continue;
			}
			logger.info("reSendPayOrderOkNotice..xunleiPayId:{}",xunleiPayId);
			payNoticeService.sendPayOrderOkNotice(xunleiPayId);
		}
	}
	
	/**
	 * The DataAccessException is caught and logged, so a database error ends this run without
	 * leaving the scheduled method as an exception.
	 */
	private List<String> listUnsuccessNoticeXunleiPayId(Date fromTime,Date endTime){
		try {
			return payOrderOkDAO.listUnsuccessNoticeXunleiPayId(fromTime, endTime);
		} catch (DataAccessException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}
	
	@Scheduled(fixedDelay=60*1000)
	public void repairOrder(){
		List<String> xunleiPayIds = customOrderDAO.listWaitedXunleiPayId();
		if(xunleiPayIds.isEmpty()){
			logger.debug("No xunleiPayId found for repair");
		}
		for(String xunleiPayId:xunleiPayIds){
			logger.info("repairOrder...xunleiPayId:{}",xunleiPayId);
			if(onlyProcessOwnOrder && !XunleiPayIdUtils.isOwnXunleiPayId(xunleiPayId)){
				if(logger.isDebugEnabled()){
					logger.debug("xunleiPayId:{} is not owns,ignore",xunleiPayId);
				}
				continue;
			}
			
			// A non-paid answer marks the custom order failed instead of leaving it waiting.
			final QueryResponse queryResponse = orderService.doThirdpartyQuery(xunleiPayId);
			if(queryResponse.isPaySuccess()){
				boolean success = repairChannelService.repairOrder(xunleiPayId,new ChannelData() {
					
					@Override
					public String getChannelOrderId() {
						return queryResponse.getChannelOrderId();
					}
					
					@Override
					public String generateOkExtJson() {
						return queryResponse.getExtraJson();
					}
					
					@Override
					public int getFareAmt() {
						return queryResponse.getFeeAmt();
					}
					
					@Override
					public int getFactAmt() {
						// The fact amount is the order amount minus the fee. For example, orderAmt
						// 1000 and feeAmt 6 give 994.
						return queryResponse.getOrderAmt() - queryResponse.getFeeAmt();
					}
				});
				if(success){
					customOrderDAO.customOrderSuccess(xunleiPayId);
				}else{
					customOrderDAO.customOrderfailed(xunleiPayId, "更新订单表失败");
				}
			}else{
				customOrderDAO.customOrderfailed(xunleiPayId, "订单未支付成功，人工定制失败");
			}
		}
	}
}

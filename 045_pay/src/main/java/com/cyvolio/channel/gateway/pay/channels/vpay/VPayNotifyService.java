/*
 * Handles the V-pay page notification. Parameters v1 to v10 are read, and an uppercase MD5 is
 * rebuilt from them plus the configured spId and spPwd; it must equal v1 before anything else is
 * trusted. After the success-flag check, the order is loaded by its pay id. An order already in
 * status S just replays its success page, while any other order must pass card-type and amount
 * checks before processPaySuccess records it. Every failure ends in a FailPageResult with a
 * message for the buyer.
 */
package com.cyvolio.channel.gateway.pay.channels.vpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.result.FailPageResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;
import com.cyvolio.channel.thundercore.client.util.Arith;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VPayNotifyService extends AbstractChannelService{
	private static final Logger logger = LoggerFactory.getLogger(VPayNotifyService.class);
	@Autowired
	VPayChannelInfo vPayChannelInfo;
	
	public PageResult pageNotify(HttpServletRequest request){
		String rtMd5 = request.getParameter("v1");
		// Only v2, v3 and v6 are turned from null into empty; the other values stay null, and a
		// null appended below becomes the text null.
		String cardNo = Strings.nullToEmpty(request.getParameter("v2"));
		String rtMi = Strings.nullToEmpty(request.getParameter("v3"));
		String cardAmt = request.getParameter("v4");
		String cardType = request.getParameter("v5");
		String vpayOrderId = Strings.nullToEmpty(request.getParameter("v6"));
		String orderId = request.getParameter("v7");
		String rtFlag = request.getParameter("v10");
		
		String spId = vPayChannelInfo.getConfigValue(VPayChannelInfo.CACHE_SP_ID);
		String spPwd = vPayChannelInfo.getConfigValue(VPayChannelInfo.CACHE_SP_PWD);
		
		StringBuilder toSign = new StringBuilder(cardNo);
		toSign.append(rtMi);
		toSign.append(vpayOrderId);
		toSign.append(spId);
		toSign.append(spPwd);
		toSign.append(orderId);
		toSign.append(rtFlag);
		toSign.append(cardAmt);
		// the sign source contains sp_pwd and the card password, so only the order id is logged
		logger.info("toSign orderId:{}", orderId);
		String signMsg = MD5Utils.getMD5Str(toSign.toString().trim(), "UTF-8").toUpperCase();
		// The comparison is case-sensitive against the uppercased local digest, so v1 must be
		// uppercase hex.
		if(signMsg.equals(rtMd5)){
			//只有 rtFlag 为 1 或 2 时视为支付成功
			if(!(rtFlag.equals("1") || rtFlag.equals("2"))){
				logger.error("vpay notify rtFlag:{} not success", rtFlag);
				return new FailPageResult("支付结果未知，请稍后确认支付结果");
			}
			
			PayOrder payOrder = getPayOrderByXunleiPayId(orderId);
			if(null == payOrder){
				logger.error("cannot find payOrder with xunleiPayId:{},return fail", orderId);
				return new FailPageResult("订单不存在");
			}

			// An order already in S is not processed again, so a repeated notification only
			// rebuilds the success page; its fare comes from the stored PayOrderOk, or is 0 if
			// that record is missing.
			if("S".equals(payOrder.getStatus())){
				logger.info("payOrder:{} status was success,do nothing and return", orderId);
				PayOrderOk payOrderOk = getPayOrderOkByXunleiPayId(payOrder.getXunleiPayId());
				if(null != payOrderOk){
					return generatePageUrlAndParams(payOrderOk , PayResult.SUCCESS.getValue() , payOrderOk.getFareAmt());
				}else{
					logger.error("error,cannot find PayOrderOk...xunleiPayId:{}", payOrder.getXunleiPayId());
					return generatePageUrlAndParams(payOrder , PayResult.SUCCESS.getValue() , 0);
				}
			}else{
				try{
					// This is an exact match against the entries of the configured list. Any exception in this
					// block, including a non-numeric v4, ends in the
					// unknown-result page.
					if(Strings.isNullOrEmpty(cardType) || !Arrays.asList(vPayChannelInfo.getConfigValue(VPayChannelInfo.CACHE_VALID_CARD_TYPE).split("[,;|\\s]+")).contains(cardType)){
						logger.error("notify with invalid cardType:{}", cardType);
						return new FailPageResult("支付结果未知，请稍后确认支付结果");
					}
					// v4 is in whole units and the order in hundredths: a v4 of 15 gives 1500,
					// which must equal the stored amount exactly.
					int orderAmt = Integer.parseInt(cardAmt) * 100;
					if(orderAmt != payOrder.getOrderAmt()){
						logger.error("notify with invalid orderAmt:{}", orderAmt);
						return new FailPageResult("支付结果未知，请稍后确认支付结果");
					}
				}catch(Exception e){
					logger.error("" , e);
					return new FailPageResult("支付结果未知，请稍后确认支付结果");
				}
				
				final double PAY_RATE = vPayChannelInfo.getConfigValueDouble(VPayChannelInfo.CACHE_FEE_RATE);
				final int orderAmt = payOrder.getOrderAmt();
				ChannelData channelData = new ChannelData(){
					@Override
					public int getFareAmt(){
						// The fare is truncated, and the net amount is the order minus that same
						// fare, so both always add up to the order: 1500 at rate 0.05 gives 75 and
						// 1425.
						return (int)Arith.mul(orderAmt, PAY_RATE);
					}
					@Override
					public int getFactAmt(){
						return orderAmt- (int)Arith.mul(orderAmt, PAY_RATE);
					}
					@Override
					public String getChannelOrderId(){
						return vpayOrderId;
					}
					@Override
					public String generateOkExtJson(){
						// Keeps the card number, the v3 value and the card type with the success
						// record.
						Map<String,String> map = new HashMap<String,String>();
						map.put(VPayChannelInfo.CARD_NO, cardNo);
						map.put(VPayChannelInfo.CARD_PWD, rtMi);
						map.put(VPayChannelInfo.CARD_TYPE, cardType);
						return JsonUtils.toJson(map);
					}
				};
				
				try{
					// Any exception while recording success yields the unknown-result page rather
					// than propagating.
					PayOrderOk payOrderOk = processPaySuccess(payOrder, channelData);
					return generatePageUrlAndParams(payOrderOk, PayResult.SUCCESS.getValue() , payOrderOk.getFareAmt());
				}catch(Exception e){
					logger.error("" , e);
					return new FailPageResult("支付结果未知，请稍后确认支付结果");
				}
			}
			
		}else{
			logger.error("vpay notify sign:{} not equals local sign:{}", rtMd5, signMsg);
			return new FailPageResult("数据校验失败，请稍后确认支付结果");
		}
	}
}

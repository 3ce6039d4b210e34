/*
 * Handles the browser return after member login for the point-transfer payment and settles the
 * order. pageNotify reads FactorySeq, ReturnMsgNo, OTP and AuthCode from the request, loads the
 * order, stops early when it is already S or F, and checks the returned auth code against the one
 * MyCardMemberPayChannelHandler stored. It then saves the OTP into the order's extra JSON and
 * fails the order when login did not return "1". Next it fetches the cost-list render URL with the
 * auth code and OTP, and fails the order when that reply is not "1". Only after both succeed does
 * it record success with the configured fee and render the success page.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardmemberpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.channels.mycardbillingpay.MyCardBillingPayUtil;
import com.cyvolio.channel.gateway.pay.result.FailPageResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MyCardMemberPayNotifyService extends AbstractChannelService {

	public static final Logger logger = LoggerFactory.getLogger(MyCardMemberPayNotifyService.class);

	@Autowired
	private MyCardMemberPayChannelInfo myCardMemberPayChannelInfo;
	@Autowired
	private PayOrderDAO payOrderDAO;

	public PageResult pageNotify(HttpServletRequest request) {
		logger.debug("enter the MyCardMemberPayNotifyService pageNotify,with params:{}", request.getParameterMap());
		
		String factorySeq = request.getParameter("FactorySeq");//xunleiPayId
		String msgNo = request.getParameter("ReturnMsgNo");
		String otp = request.getParameter("OTP");
		String authCode = request.getParameter("AuthCode");//与订单中保存的授权码比对
		
		Map<String, String> extraMap = new HashMap<String, String>();
		extraMap.put(MyCardMemberPayChannelInfo.OTP, otp);
		extraMap.put(MyCardMemberPayChannelInfo.AUTH_CODE, authCode);
		// extraJson holds the values from this request, not the stored order data. It is what both
		// the failure paths and the success ChannelData pass on.
		String extraJson = JsonUtils.toJson(extraMap);
		
		if(StringUtils.isAnyNullOrEmpty(new String[]{factorySeq, msgNo, otp, authCode})){
			logger.error("any notify param is empty");
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
		PayOrder payOrder = getPayOrderByXunleiPayId(factorySeq);
		if(payOrder == null){
			logger.error("cannot find payOrder with xunleiPayId:{},ignore", factorySeq);
			return new FailPageResult("发生错误：订单号[" + factorySeq + "]不存在！");
		}
		// A repeated notification for an order already in S or F only re-renders the outcome and
		// never reaches the provider or the database.
		if("S".equals(payOrder.getStatus())){
			logger.info("payOrder:{} status was success,do nothing and return", factorySeq);
			return generatePageUrlAndParams(payOrder, PayResult.SUCCESS.getValue(), 0);
		}
		if("F".equals(payOrder.getStatus())){
			logger.info("payOrder:{} status was failed,do nothing and return", factorySeq);
			return new FailPageResult("发生错误：未知错误");
		}
		
		@SuppressWarnings("unchecked")
		Map<String, String> payOrderExtraMap = (Map<String, String>) JsonUtils.toObject(payOrder.getExtraJson(), Map.class);
		String dbAuthCode = payOrderExtraMap.get(MyCardMemberPayChannelInfo.AUTH_CODE);
		
		// The incoming code is trimmed but the stored code is not, so the stored value must match
		// exactly, without surrounding spaces.
		if(!authCode.trim().equals(dbAuthCode)){
			logger.error("xunleiPayId:{} login notify failed with invalid authCode:{} not equals payOrder authCode:{}", factorySeq, authCode, dbAuthCode);
			return new FailPageResult("发生错误：返回的AuthCode不一致");
		}
		
		/*
		 * 更新payorder数据库中的extra_json,添加otp字段
		 */
		payOrderExtraMap.put(MyCardMemberPayChannelInfo.OTP,otp);
		// The OTP is saved before the login result is checked, so it is kept even after a failed
		// login. A failed save is only logged and the flow continues.
		try{	 
			payOrderDAO.updatePayOrderExtraJsonAndChannelId(payOrder.getXunleiPayId(), JsonUtils.toJson(payOrderExtraMap), payOrder.getChannelOrderId()); 
		}catch(Exception e){
			logger.error("", e);
		}
		
		if (!msgNo.equals("1")) {
			String msg = MemberReturnMsgsParser.getLoginResultMsg(msgNo);
			if(Strings.isNullOrEmpty(msg)) msg = "未知错误";
			
			processPayFail(payOrder, msgNo, msg, payOrder.getChannelOrderId(), extraJson);
			logger.error("xunleiPayId:{} login failed with msgno:{}", factorySeq, msgNo);
			return new FailPageResult("发生错误："+msg);
		}
		
		
		
		String memberCostlistRenderUrl = MyCardMemberPayUtil.getMemberCostListRenderUrl(myCardMemberPayChannelInfo.getCacheCostListRenderUrl(),authCode,otp);
		logger.info("orderid:{} with memberCostlistRenderUrl:{}", factorySeq, memberCostlistRenderUrl);
		
		// get costlist
		try {  
			String resp = HttpUtils.doGet(memberCostlistRenderUrl);
			logger.info("cost list with resp:{}",resp);
			
			Document document = MyCardBillingPayUtil.parseXml(resp);
			Element root = document.getRootElement();
			String returnmsgno = root.elementText("ReturnMsgNo");
			logger.debug("MemberCostListReturnMsgno : {}",returnmsgno);
			// This reply carries ReturnMsgNo as a child element, not as the pipe-separated root
			// text the auth calls use.
			if (!"1".equals(returnmsgno.trim())) {
				String msg = MemberReturnMsgsParser.getCostlistrenderResultMsg(returnmsgno.trim());
				if(Strings.isNullOrEmpty(msg)) msg = "未知错误";
				
				processPayFail(payOrder, returnmsgno.trim(), msg, payOrder.getChannelOrderId(), extraJson);
				logger.error("xunleiPayId:{} cost list failed with msgno:{}", factorySeq, returnmsgno);
				return new FailPageResult("发生错误："+msg);
			}
		} catch (Exception e) {
			// Any network or parse error leaves the order untouched and tells the user the result
			// is not yet known.
			logger.error("", e);
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
		
		/**
		 * 更新数据库表中的状态
		 */
		logger.info("orderid:{} pay successed", factorySeq);
		final int orderAmt = payOrder.getOrderAmt();
		final String channelOrderId = payOrder.getChannelOrderId();
		final double PAY_RATE = myCardMemberPayChannelInfo.getCacheFeeRate();
		// With an amount of 999 and a rate of 0.1, the fee truncates from 99.9 to 99 and the net
		// is 900. Because the net subtracts the truncated fee, the two always add up to the order
		// amount.
		ChannelData channelData = new ChannelData() {
			@Override
			public int getFareAmt() {
				return (int) (orderAmt * PAY_RATE);
			}
			
			@Override
			public int getFactAmt() {
				return orderAmt - (int) (orderAmt * PAY_RATE);
			}
			
			@Override
			public String getChannelOrderId() {
				return channelOrderId;
			}
			
			@Override
			public String generateOkExtJson() {
				return extraJson;
			}
		};
		try {
			// If recording success throws, the user gets the not-yet-known page instead of the
			// success page.
			processPaySuccess(payOrder, channelData);
			return  generatePageUrlAndParams(payOrder, PayResult.SUCCESS.getValue(), 0);
		} catch (Exception e) {
			logger.error("", e);
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
	}
}

/*
 * Handles Alipay's replies for WAP payments: returnNotify answers the server-side notification and
 * records the payment, while pageNotify turns the page return into a redirect URL for the merchant
 * page. Both first verify the MD5 sign with checkReturnSign, then read the fields with
 * parseNotifyData, require a successful trade status, and compare the paid amount, converted to
 * hundredths of a yuan, with the stored order amount. The fee is derived from the configured rate
 * by getOrderFeeAmt. Only returnNotify changes order state, through processPaySuccess.
 */
package com.cyvolio.channel.gateway.pay.channels.alipay.wapdirect;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.channels.alipay.AlipaySignUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 支付宝手机wap版
 * 总金额的单位为元
 */
@Service
public class AlipayWapService extends AbstractChannelService {
	
	private static final String SUCCESS = "SUCCESS";
	private static final String FAILED = "FAILED";
	
	private static final Logger logger = LoggerFactory.getLogger(AlipayWapService.class);
	
	@Autowired
	private AlipayWapChannelInfo alipayWapChannelInfo;

	/**
	 * Returns the body sent back for the notification: SUCCESS when there is nothing more to do or
	 * the payment was recorded, FAILED on an amount mismatch or when processPaySuccess returns
	 * null, and "invalid sign" on a bad signature.
	 */
	public String returnNotify(HttpServletRequest request) {
		logger.info("returnNofity...params:{}", logRequestParam(request.getParameterMap()));
		String xunleiPayId = request.getParameter("out_trade_no");
		logger.info("receive alipay-wap-notify....xunleiPayId:{}", xunleiPayId);
		if(!checkReturnSign(request.getParameterMap(), alipayWapChannelInfo.getPartnerKey(), 
				AlipayWapChannelHandler.INPUT_CHARSET)){
			logger.warn("signMsg is invalid...xunleiPayId:{}", xunleiPayId);
			return "invalid sign";
		}
		AlipayWapChannelData alipayWapChannelData = parseNotifyData(request);
		// Unpaid states are acknowledged with SUCCESS without touching the order.
		if(!alipayWapChannelData.isPaiedSuccess()){
			logger.info("tradeStatus:{},not success,do nothing and return",
					alipayWapChannelData.getTradeStatus());
			return SUCCESS;
		}
		PayOrder payOrder = getPayOrderByXunleiPayId(xunleiPayId);
		if(null == payOrder) {
			logger.error("cannot find payOrder with xunleiPayId:{},return success", xunleiPayId);
			return SUCCESS;
		}
		if(alipayWapChannelData.getTotalFee() != payOrder.getOrderAmt()) {
			logger.error("orderAmt mismatch...payOrder.orderAmt:{},alipaywap.totalFee:{}", 
					payOrder.getOrderAmt(), alipayWapChannelData.getTotalFee());
			return FAILED;
		}
		alipayWapChannelData.setFareAmt(getOrderFeeAmt(payOrder.getOrderAmt()));
		// An order already marked S is not processed again, so a repeated notification changes
		// nothing.
		if("S".equals(payOrder.getStatus())) {
			logger.info("payOrder:{} status was success,do nothing and return", xunleiPayId);
			return SUCCESS;
		}
		PayOrderOk payOrderOk = processPaySuccess(payOrder, alipayWapChannelData);
		return null != payOrderOk ? SUCCESS : FAILED;
	}
	
	
	/**
	 * 按费率计算手续费，费率无法解析时返回0
	 */
	private int getOrderFeeAmt(int orderAmt){
		String feeRate = alipayWapChannelInfo.getFeeRate();
		Double rate;
		try {
			rate = Double.parseDouble(feeRate);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
			return 0;
		}
		// Rounded to the nearest unit: an amount of 1990 at rate 0.012 gives 23.88, which is
		// stored as 24.
		return (int) Math.round(orderAmt * rate);
	}
	
	public static void main(String[] args) {
		
	}

	private String logRequestParam(Map<String, String[]> parameterMap) {
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String,String[]> en : parameterMap.entrySet()){
			// Only the first value of each parameter is logged, and the string keeps a trailing &.
			sb.append(en.getKey()).append("=").append(en.getValue()[0]).append("&");
		}
		return sb.toString();
		
	}
	
	/**
	 * Rebuilds the signed content from every request parameter except sign and sign_type, taking
	 * the first value of each and sorting by key in a TreeMap. Returns false when either field is
	 * absent or when sign_type is anything but MD5.
	 */
	private boolean checkReturnSign(Map<String, String[]> paramMap, 
			String partnerKey, String charset){
		if(!paramMap.containsKey("sign")) {
			logger.error("unfound param sign");
			return false;
		}
		if(!paramMap.containsKey("sign_type")) {
			logger.error("unfound param sign_type");
			return false;
		}
		String sign = paramMap.get("sign")[0];
		String signType = paramMap.get("sign_type")[0];
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		Set<String> excludeSet = new HashSet<String>();
		excludeSet.add("sign");
		excludeSet.add("sign_type");
		for(Map.Entry<String,String[]> en : paramMap.entrySet()){
			if(!excludeSet.contains(en.getKey())) {
				treeMap.put(en.getKey(), en.getValue()[0]);
			}
		}
		if("MD5".equals(signType)) {
			return AlipaySignUtils.checkMD5Sign(treeMap, "&", sign, partnerKey, charset);
		}else {
			logger.error("unknown sign_type:{}", signType);
			return false;
		}
	}
	
	private AlipayWapChannelData parseNotifyData(HttpServletRequest request){
		AlipayWapChannelData data = new AlipayWapChannelData();
		data.setBuyerEmail(request.getParameter("buyer_email"));
		data.setNotifyId(request.getParameter("notify_id"));
		data.setOutTradeNo(request.getParameter("out_trade_no"));
		data.setPaymentType(request.getParameter("payment_type"));
		data.setSign(request.getParameter("sign"));
		data.setSignType(request.getParameter("sign_type"));
		data.setSubject(request.getParameter("subject"));
		String totalFee = request.getParameter("total_fee");
		// total_fee arrives in yuan and is rounded to hundredths so it can be compared with
		// orderAmt; "19.90" becomes 1990.
		data.setTotalFee((int)Math.round(Double.parseDouble(totalFee) * 100));
		data.setTradeNo(request.getParameter("trade_no"));
		data.setTradeStatus(request.getParameter("trade_status"));
		return data;
	}

	public String pageNotify(HttpServletRequest request) {
		
		String xunleiPayId = request.getParameter("out_trade_no");
		// The order is looked up first because every redirect URL is built from it; without an
		// order an empty string is returned.
		PayOrder payOrder = getPayOrderByXunleiPayId(xunleiPayId);
		if(null == payOrder)
		{
			logger.error("cannot find payOrder with xunleiPayId:{}", xunleiPayId);
			return "";
		}
		if(!checkReturnSign(request.getParameterMap(), alipayWapChannelInfo.getPartnerKey(), 
				AlipayWapChannelHandler.INPUT_CHARSET))
		{
			logger.error("signMsg is invalid...xunleiPayId:{}", xunleiPayId);
			// Every failure path redirects with PayResult.FAILED and a fee of 0.
			return generateRedirectUrl(payOrder, PayResult.FAILED.getValue(), "99", 0);
		}
		AlipayWapChannelData alipayWapChannelData = parseNotifyData(request);
		if(!alipayWapChannelData.isPaiedSuccess())
		{
			logger.warn("tradeStatus:{},not success,do nothing and return",
					alipayWapChannelData.getTradeStatus());
			return generateRedirectUrl(payOrder, PayResult.FAILED.getValue(), "99", 0);
		}
		if(alipayWapChannelData.getTotalFee() != payOrder.getOrderAmt()) 
		{
			logger.error("orderAmt mismatch...payOrder.orderAmt:{},alipaywap.totalFee:{}", 
					payOrder.getOrderAmt(), alipayWapChannelData.getTotalFee());
			return generateRedirectUrl(payOrder, PayResult.FAILED.getValue(), "99", 0);
		}
		// The page return only builds the success redirect with the fee and never calls
		// processPaySuccess, so the order is recorded by returnNotify alone.
		int feeAmt = getOrderFeeAmt(payOrder.getOrderAmt());
		
		return generateRedirectUrl(payOrder, PayResult.SUCCESS.getValue(), "", feeAmt);
	}

}

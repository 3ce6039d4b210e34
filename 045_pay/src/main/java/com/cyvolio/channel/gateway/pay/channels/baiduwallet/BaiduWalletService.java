/*
 * Handles the wallet channel's asynchronous and page callbacks and a new-user query. returnNotify
 * and pageNotify both follow the same sequence. They parse the request into
 * BaiduWalletChannelData, load the key for the reported merchant number, verify the signature and
 * require pay result "1". They then find the PayOrder by order number and compare amounts, and
 * settle through processPaySuccess unless the status is already "S". returnNotify answers with
 * plain strings, while pageNotify returns page results for the user. processBaiduNewUser verifies
 * a caller's signature against its business key, then queries the channel with an MD5-signed URL
 * from generateBaiduNewUserURL.
 */
package com.cyvolio.channel.gateway.pay.channels.baiduwallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.common.utils.BizUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.result.FailPageResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BaiduWalletService extends AbstractChannelService {
	private final static Logger logger = LoggerFactory
			.getLogger(BaiduWalletService.class);
	/**
	 * Reply bodies for the asynchronous notification: OK acknowledges it, Failed reports that the
	 * order could not be settled.
	 */
	private static final String SUCCESS = "OK";
	private static final String FAILED = "Failed";
	@Autowired
	private BaiduWalletChannelInfo baiduWalletChannelInfo;
	
	@Autowired
	private BizUtil bizUtil;

	/**
	 * 异步通知处理
	 */
	public String returnNotify(HttpServletRequest request) {
		// The key must be set from the reported merchant number before checkSign, because the
		// expected signature is recomputed from this data object.
		BaiduWalletChannelData baiduChannelData = BaiduWalletUtils
				.parseNotifyData(request);
		logger.info("receive baidu-wallet notify....orderId:{}", baiduChannelData.getOrderNo());
		baiduChannelData.setSpKey(baiduWalletChannelInfo.getSpKey(baiduChannelData.getSpNo()));
		if (!checkSign(baiduChannelData, baiduChannelData.getSign())) {
			logger.warn("signMsg is invalid...orderNo:{}",baiduChannelData.getOrderNo());
			return "invalid sign";
		}
		// A payment that did not succeed is acknowledged with OK without touching any order.
		if(!"1".equals(baiduChannelData.getPayResult())){
			//订单支付未成功
			logger.info("payResult:{},not success,do nothing and return",baiduChannelData.getPayResult());
			return SUCCESS;
		}
		PayOrder payOrder = getPayOrderByXunleiPayId(baiduChannelData.getOrderNo());
		if(null == payOrder){
			logger.error("cannot find payOrder with xunleiPayId:{},return success",baiduChannelData.getOrderNo());
			return FAILED;
		}
		// Any inequality between the reported total and the stored amount returns Failed and
		// leaves the order unsettled.
		if(!baiduChannelData.getTotalAmount().equals(payOrder.getOrderAmt())){
			logger.error("orderAmt mismatch...payOrder.orderAmt:{},baidu.totalAmount:{}",payOrder.getOrderAmt(),baiduChannelData.getTotalAmount());
			return FAILED;
		}
		// Repeated notifications for an order already in status S are acknowledged without
		// settling it again.
		if("S".equals(payOrder.getStatus())){
			//return success
			logger.info("payOrder:{} status was success,do nothing and return",baiduChannelData.getOrderNo());
			return SUCCESS;
		}
		PayOrderOk payOrderOk = processPaySuccess(payOrder, baiduChannelData);
		// A null result from processPaySuccess counts as failure.
		return null != payOrderOk ? SUCCESS : FAILED;
	}

	/**
	 * Returns false for null data, an empty sign, a mismatch or any exception while computing the
	 * expected value; the comparison ignores case, so a signature differing only in letter case
	 * still matches.
	 */
	private boolean checkSign(BaiduWalletChannelData data, String sign) {
		if (null != data && !Strings.isNullOrEmpty(sign)) {
			try {
				String notifySignMsg = BaiduWalletUtils.generatedRespSignMsg(data);
				if (sign.equalsIgnoreCase(notifySignMsg)) {
					return true;
				}else{
					logger.info("order id:{},signMsg is:{},and notifySignMsg is:{} ",data.getOrderNo(),sign,notifySignMsg);
				}
			} catch (Exception e) {
				logger.error("order id:{}, check sign with exception:{}",data.getOrderNo(),e.getMessage());
			}
		}
		return false;
	}

	/**
	 * 页面回调处理
	 */
	public PageResult pageNotify(HttpServletRequest request) {
		// Runs the same checks as returnNotify, but each failure becomes a FailPageResult, and
		// only the missing-order page names the order number.
		BaiduWalletChannelData baiduChannelData = BaiduWalletUtils
				.parseNotifyData(request);
		logger.info("receive baidu-wallet pageNotify....orderId:{}", baiduChannelData.getOrderNo());
		baiduChannelData.setSpKey(baiduWalletChannelInfo.getSpKey(baiduChannelData.getSpNo()));
		if (!checkSign(baiduChannelData, baiduChannelData.getSign())) {
			logger.error("signMsg is invalid...orderNo:{}",baiduChannelData.getOrderNo());
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
		if(!"1".equals(baiduChannelData.getPayResult())){
			//订单支付未成功
			logger.warn("payResult:{},not success,do nothing and return",baiduChannelData.getPayResult());
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
		PayOrder payOrder = getPayOrderByXunleiPayId(baiduChannelData.getOrderNo());
		if(null == payOrder){
			logger.error("cannot find payOrder with xunleiPayId:{},ignore",baiduChannelData.getOrderNo());
			return new FailPageResult("发生错误：没有找到该迅雷支付号:"+ baiduChannelData.getOrderNo());
		}
		if(!baiduChannelData.getTotalAmount().equals(payOrder.getOrderAmt())){
			logger.error("orderAmt mismatch...payOrder.orderAmt:{},baidu.totalAmount:{}",payOrder.getOrderAmt(),baiduChannelData.getTotalAmount());
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
		// For an order already settled, getFareAmt comes from the stored PayOrderOk; if that
		// record is missing, the page is built from the PayOrder with 0.
		if("S".equals(payOrder.getStatus())){
			logger.info("payOrder:{} status was success,do nothing and return",baiduChannelData.getOrderNo());
			PayOrderOk payOrderOk = getPayOrderOkByXunleiPayId(payOrder.getXunleiPayId());
			if(null != payOrderOk){
				return generatePageUrlAndParams(payOrderOk,PayResult.SUCCESS.getValue(),payOrderOk.getFareAmt());
			}else{
				logger.error("error,cannot find PayOrderOk...xunleiPayId:{}",payOrder.getXunleiPayId());
				//直接返回payOrder
				return generatePageUrlAndParams(payOrder,PayResult.SUCCESS.getValue(),0);
			}
		}else{
			// Otherwise the order is settled here, so a browser return arriving before the
			// asynchronous notification still records the payment.
			PayOrderOk payOrderOk = processPaySuccess(payOrder,baiduChannelData);
			return generatePageUrlAndParams(payOrderOk,PayResult.SUCCESS.getValue(),payOrderOk.getFareAmt());
		}
	}
	
	/**
	 * 百度新用户查询
	 * 
	 * @param bizNo
	 * @param xlpayId
	 * @param signMsg
	 * @return
	 */
	public BaiduNewUserResponse processBaiduNewUser(String bizNo,String xlpayId,String signMsg){
		// Error codes: 1006 for any empty argument, 1001 for an unknown bizNo, 1002 for a bad
		// signature, 1004 for a channel error and 1005 for any exception.
		if(Strings.isNullOrEmpty(bizNo) || Strings.isNullOrEmpty(xlpayId) || Strings.isNullOrEmpty(signMsg)){
			return BaiduNewUserResponse.genereateErrorResponse(1006, "all params must not be empty");
		}
		//check
		String bizKey = bizUtil.getBizKey(bizNo);
		if(Strings.isNullOrEmpty(bizKey)){
			return BaiduNewUserResponse.genereateErrorResponse(1001, "invalid bizNo");
		}
		// Only these three values take part in the check, and "signMsg" tells checkSign which map
		// entry holds the signature.
		Map<String,String> params = new HashMap<String, String>();
		params.put("bizNo",bizNo);
		params.put("xlpayId",xlpayId);
		params.put("signMsg",signMsg);
		if(!SignatureUtils.checkSign(params,bizKey,"signMsg")){
			return BaiduNewUserResponse.genereateErrorResponse(1002, "invalid signMsg");
		}
		String baiduURL = generateBaiduNewUserURL(bizNo,xlpayId);
		// Exceptions from the HTTP call or JSON parsing, and a missing content object, all end in
		// code 1005.
		try {
			String baiduResponse = HttpUtils.doGet(baiduURL);
			logger.info("baiduURL:{},response:{}",baiduURL,baiduResponse);
			JSONObject baiduObject = JSON.parseObject(baiduResponse);
			String err = baiduObject.getString("err");
			if(! "0".equals(err)){
				return BaiduNewUserResponse.genereateErrorResponse(1004, err);
			}
			JSONObject content = baiduObject.getJSONObject("content");
			String broughtNewUser = content.getString("has_brought_newuser");
			// has_brought_newuser "1" maps to 1; any other value, including an absent one, maps to
			// 0.
			return BaiduNewUserResponse.genereateSuccessResponse("1".equals(broughtNewUser) ? 1:0);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return BaiduNewUserResponse.genereateErrorResponse(1005, "network error");
		} 
	}
	
	/**
	 * Example: order 123 on merchant 9 hashes "order_no=123&sign_method=1&sp_no=9&key=K" and
	 * returns base?order_no=123&sign_method=1&sp_no=9&sign=<that MD5>.
	 */
	private String generateBaiduNewUserURL(String bizNO,String xunleiPayId){
		String spNo=baiduWalletChannelInfo.getSpNo(true);//查询百度新用户配置在活动侧
		StringBuilder sb = new StringBuilder("order_no=");
		sb.append(xunleiPayId).append("&sign_method=1").append("&sp_no=")	.append(spNo);
		String params=sb.toString();
		// The key is appended only after the parameter string is copied, so it is hashed but never
		// sent in the URL.
		sb.append("&key=").append(baiduWalletChannelInfo.getSpKey(spNo));
		logger.debug("MD5 original String (without key):{}",params);
		String md5Sign = MD5Utils.getMD5Str(sb.toString());
		return baiduWalletChannelInfo.getBaiduNewUserURL()+"?"+params+"&sign=" + md5Sign;
	}

}

/*
 * Charges a user's thunder points for a unified pay request. generateChannelResult first copies
 * the request into a ThunderpayChannelData. It then calls the subclass's checkPwd hook, and only
 * when that passes does it call thundercore through dealCommit. The response goes to
 * ThunderpayService.dealResult, which settles the order and builds the result. The connection
 * settings and biz credentials are read from ThunderpayChannelInfo on every payment.
 */
package com.cyvolio.channel.gateway.pay.channels.thunderpay;

import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;
import com.cyvolio.channel.thundercore.client.ThunderCoreClient;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractThunderpayHandler extends AbstractChannelHandler<ReturnResult> {

	/**
	 * Subclass hook: returning null lets payment continue, and a non-null result rejects it and is
	 * returned to the caller unchanged.
	 */
	protected abstract DirectReturnResult checkPwd(String xunleiId,String password);
	
	private static final Logger logger = LoggerFactory.getLogger(AbstractThunderpayHandler.class);
	
	/**
	 * When the request's bizNo equals this value, thundercore is told the consume is an auto-pay
	 * ("1").
	 */
	private static final String AUTO_PAY_BIZ_NO = "000001003";
	
	@Autowired
	protected ThunderpayChannelInfo thunderpayChannelInfo;
	
	@Autowired
	private ThunderpayService thunderpayService;

	@Override
	public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		logger.debug("xunleiPayId:{}",unitedPayRequest.getXunleiPayId());
		
		ThunderpayChannelData thunderpayChannelData = generateThunderpayChannelData(unitedPayRequest);
		
		//密码验证
		DirectReturnResult drr = checkPwd(thunderpayChannelData.getXunleiId(), 
				thunderpayChannelData.getXunleiPwd());
		// On a rejection the order is marked failed before returning, so thundercore is never
		// called and the stored order does not stay pending.
		if(drr != null){
			thunderpayService.processFailedOrder(thunderpayChannelData.getXunleiPayId(), drr.getCode(), drr.getMsg());
			return drr;
		}
		
		// A null response here means the thundercore call threw, and dealResult turns null into
		// the generic "99" failure.
		ConsumeResponse consumeResponse = dealCommit(thunderpayChannelData);
		
		return thunderpayService.dealResult(consumeResponse,thunderpayChannelData);
	}
	
	
	private ThunderpayChannelData generateThunderpayChannelData(UnitedPayRequest unitedPayRequest){
		ThunderpayChannelData thunderpayChannelData = new ThunderpayChannelData();
		logger.debug("start to generate thunderpay data");
		thunderpayChannelData.setBizNo(unitedPayRequest.getBizNo());
		thunderpayChannelData.setOrderAmt(unitedPayRequest.getOrderAmt());
		// Points are the order amount divided by 100 in double arithmetic, so an orderAmt of 1500
		// gives 15.0 and 150 gives 1.5.
		thunderpayChannelData.setPoint(unitedPayRequest.getOrderAmt()/100.0);
		thunderpayChannelData.setXunleiId(unitedPayRequest.getXunleiId());
		thunderpayChannelData.setXunleiPayId(unitedPayRequest.getXunleiPayId());
		thunderpayChannelData.setProductName(unitedPayRequest.getProductName());
		thunderpayChannelData.setInputIp(unitedPayRequest.getClientIp());
		thunderpayChannelData.setUserShow(unitedPayRequest.getUserShow());
		// The password comes from the request's extra param "pwd" and is used only by checkPwd.
		thunderpayChannelData.setXunleiPwd(unitedPayRequest.getExtraParam("pwd"));
		return thunderpayChannelData;
	}
	
	//调用thundercore扣减雷点，异常时返回null
	private ConsumeResponse dealCommit(ThunderpayChannelData cd) {
		// A missing client IP is sent to thundercore as an empty string instead of null.
		String realClientIp = (cd.getInputIp()==null) ? "" : cd.getInputIp(); 
		ConsumeResponse consumeResponse = null;
		// The constant is on the left, so a null bizNo gives "0" without throwing; bizNo
		// "000001003" gives "1".
		String isAutoPay = AUTO_PAY_BIZ_NO.equals(cd.getBizNo())? "1":"0";
		try {
			// A new client is built on every payment from the config values read at that moment.
			ThunderCoreClient client = new ThunderCoreClient(
					thunderpayChannelInfo.getThunderHost(), thunderpayChannelInfo.getThunderPort(), thunderpayChannelInfo.getThunderCharset());
			consumeResponse = client.consumeWithIpRequest(
					thunderpayChannelInfo.getThunderBizNo(), 
					thunderpayChannelInfo.getThunderBizKey(), 
					cd.getXunleiPayId(), 
					cd.getUserShow(), 
					cd.getXunleiId(),
					String.valueOf(cd.getPoint()), 
					cd.getProductName(), 
					realClientIp, 
					isAutoPay);
		} catch (Exception e) {
			// Any failure, including connection errors, is only logged, and consumeResponse stays
			// null.
			logger.error("exception message:",e);
		}
		return consumeResponse;
	}
}

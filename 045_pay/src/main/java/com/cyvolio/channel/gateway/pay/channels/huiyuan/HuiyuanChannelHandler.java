/*
 * Completes a member-promotion payment at once, with no redirect to an outside gateway. It looks
 * up the pay order by the request's xunleiPayId, wraps the request amount in a HuiyuanChannelData
 * and asks HuiyuanChannelService to turn the order into an OK order. The outcome is returned as a
 * DirectReturnResult: code "00" on success, or code "99" with the default pay-fail page.
 */
package com.cyvolio.channel.gateway.pay.channels.huiyuan;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component
@PayType(value = "HY", desc = "会员商务推广")
public class HuiyuanChannelHandler extends AbstractChannelHandler<ReturnResult>{
	
	private static final Logger logger = LoggerFactory
			.getLogger(HuiyuanChannelHandler.class);
	
	@Autowired
	private HuiyuanChannelService huiyuanChannelService;

	
	@Override
	public ReturnResult generateChannelResult( UnitedPayRequest unitedPayRequest) {
		logger.debug("generateChannelResult...");
		//结果
		boolean isSuccess = false;
		PayOrder payOrder = huiyuanChannelService.getPayOrder(unitedPayRequest.getXunleiPayId());
		HuiyuanChannelData huiyuanChannelData = new HuiyuanChannelData();
		// When no order is found, orderId stays null; the data object is still built but is only
		// passed on if the order exists.
		huiyuanChannelData.setOrderId(payOrder != null ? payOrder.getXunleiPayId() : null);
		// The int order amount is turned into a string here and parsed back to an int by
		// getFactAmt.
		huiyuanChannelData.setRmb(unitedPayRequest.getOrderAmt()+"");
		if(payOrder != null){
			PayOrderOk  payOrderOk = huiyuanChannelService.dealWithPayOrder(payOrder,huiyuanChannelData);
			// Success means only that the service returned a PayOrderOk; a null order or a null OK
			// order both fall through to the failure result.
			if(payOrderOk != null){
				isSuccess = true;
			}
		}
		logger.info("the result is {}",isSuccess);
		if(isSuccess){
			return new DirectReturnResult(InterfaceReqResult.SUCCESS, "00", "", null, null);
		}
		return new DirectReturnResult(InterfaceReqResult.FAIL, "99", "程序异常，请稍后再试", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
	}
	
}

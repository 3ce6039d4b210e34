/*
 * Prepares the auto-submitting POST that hands a buyer to the V-pay channel, and screens out order
 * amounts that the channel is configured to refuse. validateSpecialParams asks VPayChannelInfo
 * whether the amount is allowed. It returns null when it is, or a FAIL result pointing at the
 * default failure page. generateChannelResult fills a VPayChannelData from the request and the
 * cached channel settings, signs it with VPayChannelUtil.genSign and copies the same values into
 * the form, so what is sent matches what was signed.
 */
package com.cyvolio.channel.gateway.pay.channels.vpay;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectPostResult;
import com.cyvolio.channel.gateway.common.utils.Arith;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component
@PayType(value = "G", desc = "固话支付、V币支付|盈华讯方公司")
public class VPayChannelHandler extends AbstractChannelHandler<RedirectPostResult>{
	private static final Logger logger = LoggerFactory.getLogger(VPayChannelHandler.class);
	@Autowired
	VPayChannelInfo vPayChannelInfo;

	@Override
	public RedirectPostResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		VPayChannelData data = new VPayChannelData();
		// Whole currency units: the amount is divided by 100 and cast to int, which drops any
		// fraction, so 1500 becomes 15 and 1550 also becomes 15.
		data.setMoney((int)Arith.div(unitedPayRequest.getOrderAmt(), 100.0));
		data.setOrderId(unitedPayRequest.getXunleiPayId());
		data.setSpId(vPayChannelInfo.getConfigValue(VPayChannelInfo.CACHE_SP_ID));
		data.setSpPwd(vPayChannelInfo.getConfigValue(VPayChannelInfo.CACHE_SP_PWD));
		data.setSpRec(vPayChannelInfo.getConfigValue(VPayChannelInfo.CACHE_SP_REC));
		data.setSpReq(vPayChannelInfo.getConfigValue(VPayChannelInfo.CACHE_SP_REQ));
		data.setSpVersion(vPayChannelInfo.getConfigValue(VPayChannelInfo.CACHE_SP_VERSION));
		
		// Must follow every setter above, since the signature reads all of them; spPwd is used
		// only here and is never put in the form.
		String sign = VPayChannelUtil.genSign(data);
		
		Map<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("spid", data.getSpId());
		paramMap.put("spname", unitedPayRequest.getProductName());
		paramMap.put("orderId", data.getOrderId());
		paramMap.put("spreq", data.getSpReq());
		paramMap.put("sprec", data.getSpRec());
		paramMap.put("usershow", unitedPayRequest.getUserShow());
		paramMap.put("userip", unitedPayRequest.getClientIp());
		paramMap.put("sign", sign);
		paramMap.put("spversion", data.getSpVersion());
		paramMap.put("money", String.valueOf(data.getMoney()));
		
		// The parameter map is rendered by the channels/vpayRequest view.
		return new RedirectPostResult(InterfaceReqResult.SUCCESS , null, null, null, paramMap, "channels/vpayRequest");
	}

	@Override
	public RedirectPostResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		if(!vPayChannelInfo.isValidAmt(unitedPayRequest.getOrderAmt())){
			logger.error("invalid orderAmt:{}", unitedPayRequest.getOrderAmt());
			return new RedirectPostResult(InterfaceReqResult.FAIL , "13", "暂不支持该金额", null, null, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH);
		}
		return null;
	}
}

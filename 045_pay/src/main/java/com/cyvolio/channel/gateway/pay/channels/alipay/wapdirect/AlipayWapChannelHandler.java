/*
 * Builds the redirect URL that sends a mobile-web payment to the Alipay gateway.
 * generateChannelResult fills a sorted parameter map from the AlipayWapChannelInfo settings and
 * the UnitedPayRequest, MD5-signs it through AlipaySignUtils with the partner key, then appends
 * the encoded parameters and the sign to ALIPAY_GATEWAY. The result is a RedirectGetResult
 * carrying the URL, or a failure result pointing at the default pay-fail page when encoding
 * throws.
 */
package com.cyvolio.channel.gateway.pay.channels.alipay.wapdirect;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectGetResult;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.channels.alipay.AlipaySignUtils;
import com.cyvolio.channel.gateway.pay.channels.alipay.AlipayUtils;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.io.UnsupportedEncodingException;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Service
@PayType(value="N3", desc="移动支付网页即时到账接口|支付宝")
public class AlipayWapChannelHandler extends AbstractChannelHandler<RedirectGetResult> {
	
	private static final String ALIPAY_GATEWAY = "https://mapi.alipay.com/gateway.do";
	
	/**
	 * Public because AlipayWapService verifies notification signatures with the same charset.
	 */
	public static final String INPUT_CHARSET = "utf-8";
	
	private static final String SERVICE = "alipay.wap.create.direct.pay.by.user";
	
	private static final Logger logger = LoggerFactory.getLogger(AlipayWapChannelHandler.class);
	
	@Autowired
	private AlipayWapChannelInfo alipayWapChannelInfo;

	@Override
	public RedirectGetResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		// TreeMap keeps the keys sorted, so the signed string and the URL query list the
		// parameters in the same key order.
		TreeMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("service", SERVICE);
		paramMap.put("partner", alipayWapChannelInfo.getPartnerId());
		paramMap.put("_input_charset", INPUT_CHARSET);
		paramMap.put("notify_url", alipayWapChannelInfo.getNotifyUrl());
		paramMap.put("return_url", alipayWapChannelInfo.getPageUrl());
		paramMap.put("out_trade_no", unitedPayRequest.getXunleiPayId());
		paramMap.put("subject", unitedPayRequest.getProductName());
		// orderAmt is in hundredths of a yuan: 1990 becomes "19.9" and 100 becomes "1.0".
		paramMap.put("total_fee", ""+(unitedPayRequest.getOrderAmt()/100.0));
		paramMap.put("seller_id", alipayWapChannelInfo.getPartnerId());
		paramMap.put("payment_type", "1");
		String token = unitedPayRequest.getExtraParam("token");
		if(!Strings.isNullOrEmpty(token)){
			paramMap.put("extern_token", token);
		}
		// The sign is computed before sign_type is added, so sign_type is outside the signed
		// content; checkReturnSign also drops it when verifying.
		String sign = AlipaySignUtils.doMD5Sign(paramMap, alipayWapChannelInfo.getPartnerKey(), "&", INPUT_CHARSET);
		paramMap.put("sign_type", "MD5");
		try {
			StringBuilder url = new StringBuilder(ALIPAY_GATEWAY).append("?")
				.append(AlipayUtils.generateParams(paramMap, INPUT_CHARSET))
				.append("&sign=").append(sign);
			logger.info("AlipayWapUrl:{}", url.toString());
			return new RedirectGetResult(InterfaceReqResult.SUCCESS, "00", "", null, url.toString());
		} catch (UnsupportedEncodingException e) {
			logger.error(e.getMessage(), e);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "程序异常，请稍后再试", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
	}

}

/*
 * Places an order with the Hebao WAP channel and turns the channel's reply into a browser
 * redirect. generateChannelResult signs the order fields with the merchant key from
 * HebaoWapChannelInfo, posts them as a form to the configured pay URL, verifies the MD5 hmac on
 * the response, and checks its return code before building the redirect from the returned payUrl.
 * Every failure, including any exception, ends in the same fail result that points at the default
 * fail page.
 */
package com.cyvolio.channel.gateway.pay.channels.hebao;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectGetResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@PayType(value = "T1", desc = "和包支付")
@Component
public class HebaoChannelHandler extends AbstractChannelHandler<ReturnResult> {

	private static final String UTF8 = "UTF-8";

	private static final Logger logger = LoggerFactory.getLogger(HebaoChannelHandler.class);

	@Autowired
	private HebaoWapChannelInfo hebaoWapChannelInfo;

	@Override
	public RedirectGetResult generateChannelResult(UnitedPayRequest unitedPayRequest) {

		try {
			String today = HebaoUtils.getToday();

			// The signed string is the plain concatenation, without separators, of the values sent
			// in paramMap, in a fixed order the channel recomputes; reordering or adding a field
			// here without matching the channel breaks the hmac.
			StringBuilder signData = new StringBuilder();
			signData.append("02");// 字符集编码方式
			signData.append(hebaoWapChannelInfo.getPageUrl()); // 浏览器页面跳转通知地址
			signData.append(hebaoWapChannelInfo.getReturnUrl());// 服务器数据通知地址
			signData.append(unitedPayRequest.getClientIp());// 用户下单Ip地址(即调用接口的机器Ip地址)
			signData.append(hebaoWapChannelInfo.getMerchantId());// 商户在速易联合申请的账号
			signData.append(unitedPayRequest.getXunleiPayId());// 请求方流水
			signData.append("MD5");// 签名方式
			signData.append("WAPDirectPayConfirm");// 交易类型
			signData.append("2.0.0");// 版本号
			signData.append(unitedPayRequest.getOrderAmt());// 交易金额
			// Appending an empty string adds nothing, so the empty bank code contributes no
			// characters to the signed text.
			signData.append("");// 银行编码
			signData.append("00");// 交易币种
			signData.append(today);// 订单日期
			signData.append(unitedPayRequest.getXunleiPayId());// 订单号
			signData.append(today);// 商户帐务日期(即交易日期)
			signData.append("7");// 订单有效期
			signData.append("02");// 订单有效期单位
			signData.append(unitedPayRequest.getProductName());// 商品名称
			signData.append("1");// 商品数量

			String hmac = HebaoUtils.MD5Sign(signData.toString(), hebaoWapChannelInfo.getMerchantKey());
			logger.info("signData:{},hmac:{}", signData.toString(), hmac);

			// merchantAbbr, productDesc, productId, the reserved fields, userToken, showUrl and
			// couponsFlag are sent empty and are not part of the signature.
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("characterSet", "02");// 字符集编码方式
			paramMap.put("callbackUrl", hebaoWapChannelInfo.getPageUrl());//浏览器页面跳转通知地址
			paramMap.put("notifyUrl", hebaoWapChannelInfo.getReturnUrl());// 服务器数据通知地址
			paramMap.put("ipAddress", unitedPayRequest.getClientIp());// 用户下单Ip地址(即调用接口的机器Ip地址)
			paramMap.put("merchantId", hebaoWapChannelInfo.getMerchantId());// 商户在速易联合申请的账号
			paramMap.put("requestId", unitedPayRequest.getXunleiPayId());// 请求方流水
			paramMap.put("signType", "MD5");// 签名方式
			paramMap.put("type", "WAPDirectPayConfirm");//交易类型
			paramMap.put("version", "2.0.0");// 版本号
			paramMap.put("amount", ""+unitedPayRequest.getOrderAmt());// 交易金额
			paramMap.put("bankAbbr", "");//银行编码
			paramMap.put("currency", "00");// 交易币种
			paramMap.put("orderDate", today);//订单日期
			paramMap.put("orderId", unitedPayRequest.getXunleiPayId());//订单号
			paramMap.put("merAcDate", today);// 商户帐务日期(即交易日期)
			paramMap.put("period", "7");//订单有效期
			paramMap.put("periodUnit", "02");//订单有效期单位
			paramMap.put("merchantAbbr", "");//商户名
			paramMap.put("productDesc", "");//商品描述
			paramMap.put("productId", "");
			paramMap.put("productName", unitedPayRequest.getProductName());//商品名称
			paramMap.put("productNum", "1");
			paramMap.put("reserved1", "");// 保留域1
			paramMap.put("reserved2", "");//保留域2
			paramMap.put("userToken", "");
			paramMap.put("showUrl", "");
			paramMap.put("couponsFlag", "");
			paramMap.put("hmac", hmac);// MD5校验

			String res = HttpUtils.doPostWithCharsets(hebaoWapChannelInfo.getPayUrl(), paramMap, 60000,60000, UTF8, UTF8);

			logger.info("response:{}",res);

			Map<String, String> respMap = HebaoUtils.getRespMap(res);
			String hmac1 = respMap.get("hmac");

			// The response hmac covers merchantId, requestId, signType, type, version, returnCode,
			// the URL-decoded message and payUrl, concatenated in that order, so the check runs
			// against the decoded message text; a missing message makes URLDecoder.decode throw,
			// which lands in the catch and yields the fail result.
			StringBuilder vfsign = new StringBuilder();
			vfsign.append(respMap.get("merchantId"));
			vfsign.append(respMap.get("requestId"));
			vfsign.append(respMap.get("signType"));
			vfsign.append(respMap.get("type"));
			vfsign.append(respMap.get("version"));
			vfsign.append(respMap.get("returnCode"));
			vfsign.append(URLDecoder.decode(respMap.get("message"),UTF8));
			vfsign.append(respMap.get("payUrl"));

			String ourHmac = HebaoUtils.MD5Sign(vfsign.toString(), hebaoWapChannelInfo.getMerchantKey());
			// The signature is checked before returnCode, so a reply whose hmac does not match
			// never reaches the success path.
			if(!ourHmac.equals(hmac1)){
				logger.error("invalid md5 signature...hmac:{},ours:{}",hmac1,ourHmac);
				return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "下单失败，请稍后再试:(", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}

			String code = respMap.get("returnCode");

			// Only returnCode 000000 counts as accepted; any other code is logged with its decoded
			// message and returned as failure.
			if(!code.equals("000000")){
				logger.error("unsuccess...errorCode:{},msg:{}",code,URLDecoder.decode(respMap.get("message"),UTF8));
				return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "下单失败，请稍后再试:(", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}

			String payUrl = respMap.get("payUrl");

			// HebaoUtils.getRedirectUrl turns the returned payUrl into the address the browser is
			// sent to; the success result carries that address and no page path.
			String redirect_url = HebaoUtils.getRedirectUrl(payUrl);

			logger.info("redirect_url:{}",redirect_url);

			return new RedirectGetResult(InterfaceReqResult.SUCCESS, "00", "", null, redirect_url);

		} catch (Exception e) {
			// Any exception from signing, posting, parsing or decoding is logged and mapped to the
			// same fail result as a rejected reply.
			logger.error(e.getMessage(),e);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "下单失败，请稍后再试:(", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
	}
}

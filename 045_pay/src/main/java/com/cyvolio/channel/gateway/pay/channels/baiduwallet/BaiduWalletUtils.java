/*
 * Builds and reads the string forms used to exchange payment messages with the wallet channel.
 * parseNotifyData turns a notify request's parameters into a BaiduWalletChannelData;
 * generatedRespSignMsg hashes those same fields, and the two request signers and generateSDKParams
 * do the same for outgoing orders. Every signer joins key=value pairs in alphabetical key order,
 * appends "&key=" plus the merchant key last, hashes the whole string and uppercases the result.
 * The class holds no state besides the logger, so all methods are static and can be called in any
 * order.
 */
package com.cyvolio.channel.gateway.pay.channels.baiduwallet;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.SHA1Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BaiduWalletUtils {

	/**
	 * Matched against sign_method only in generateSDKReqSignMsg; the notify signer compares
	 * against the same value "1" written as a literal.
	 */
	private static final String SDK_MD5 = "1"; // sdk支付的md5签名方式
	private static final Logger logger = LoggerFactory
			.getLogger(BaiduWalletUtils.class);

	/**
	 * Copies each notify parameter into the same-named field; text fields stay null when absent,
	 * amounts go through getIntParam so a missing or non-numeric amount becomes null instead of
	 * throwing, and sign is kept exactly as received.
	 */
	public static BaiduWalletChannelData parseNotifyData(HttpServletRequest request) {
		BaiduWalletChannelData data = new BaiduWalletChannelData();

		data.setSpNo(request.getParameter("sp_no"));
		data.setOrderNo(request.getParameter("order_no"));
		data.setBfbOrderNo(request.getParameter("bfb_order_no"));
		data.setBfbOrderCreateTime(request
				.getParameter("bfb_order_create_time"));
		data.setPayTime(request.getParameter("pay_time"));
		data.setPayType(request.getParameter("pay_type"));
		data.setBankNo(request.getParameter("bank_no"));
		data.setUnitAmount(getIntParam(request.getParameter("unit_amount")));
		data.setUnitCount(getIntParam(request.getParameter("unit_count")));
		data.setTransportAmount(getIntParam(request
				.getParameter("transport_amount")));
		data.setTotalAmount(getIntParam(request.getParameter("total_amount")));
		data.setFeeAmount(getIntParam(request.getParameter("fee_amount")));
		data.setCurrency(request.getParameter("currency"));
		// Unlike the other text fields, an absent buyer name becomes "" rather than null, because
		// convertCharset returns its initial empty value.
		data.setBuyerSpUsername(convertCharset(request, "buyer_sp_username", "utf8", "gbk"));
		data.setPayResult(request.getParameter("pay_result"));
		data.setInputCharset(request.getParameter("input_charset"));
		data.setVersion(request.getParameter("version"));
		data.setSign(request.getParameter("sign"));
		data.setSignMethod(request.getParameter("sign_method"));
		data.setExtra(request.getParameter("extra"));
		return data;
	}

	/**
	 * Encodes the parameter with fromCharset and decodes those bytes as charset; returns "" when
	 * the parameter is absent or empty, and also when any exception occurs, since param is only
	 * reassigned after a successful conversion.
	 */
	private static String convertCharset(HttpServletRequest request, String name, String fromCharset, String charset) {
		String param = "";
		try {
			String value = request.getParameter(name);
			if (Strings.isNullOrEmpty(value)) {
				return param;
			}

			param = new String(value.getBytes(fromCharset), charset);
			logger.debug("param:{},value:{}", name, param);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return param;
	}

	/**
	 * For example, "250" gives 250, while null, "" and "12.5" all give null; only the last one is
	 * logged as an error.
	 */
	private static Integer getIntParam(String value) {
		if (Strings.isNullOrEmpty(value)) {
			return null;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			logger.error("NumberFormatException occurs while parsing {}", value);
			return null;
		}
	}

	/**
	 * Rebuilds the notify fields except sign in alphabetical order. Optional fields such as
	 * bank_no, buyer_sp_username, extra and the transport and unit amounts keep their key with an
	 * empty value when absent. The others are appended through StringBuilder.append, so a null
	 * currency, for example, contributes the text "null".
	 */
	public static String generatedRespSignMsg(BaiduWalletChannelData data) {
		StringBuilder sb = new StringBuilder();
		sb.append("bank_no=");
		if (!Strings.isNullOrEmpty(data.getBankNo()))
			sb.append(data.getBankNo());
		sb.append("&bfb_order_create_time=").append(
				data.getBfbOrderCreateTime());
		sb.append("&bfb_order_no=").append(data.getBfbOrderNo());

		sb.append("&buyer_sp_username=");
		if (!Strings.isNullOrEmpty(data.getBuyerSpUsername()))
			sb.append(data.getBuyerSpUsername());

		sb.append("&currency=").append(data.getCurrency());
		
		sb.append("&extra=");
		if (!Strings.isNullOrEmpty(data.getExtra()))
			sb.append(data.getExtra());
		// fee_amount and total_amount are Integers appended without a null check, unlike the three
		// amount fields further down.
		sb.append("&fee_amount=").append(data.getFeeAmount());
		sb.append("&input_charset=").append(data.getInputCharset());
		sb.append("&order_no=").append(data.getOrderNo());
		sb.append("&pay_result=").append(data.getPayResult());
		sb.append("&pay_time=").append(data.getPayTime());
		sb.append("&pay_type=").append(data.getPayType());
		sb.append("&sign_method=").append(data.getSignMethod());
		sb.append("&sp_no=").append(data.getSpNo());
		sb.append("&total_amount=").append(data.getTotalAmount());
		sb.append("&transport_amount=");
		if (null != data.getTransportAmount()) {
			sb.append(data.getTransportAmount());
		}
		sb.append("&unit_amount=");
		if (data.getUnitAmount() != null) {
			sb.append(data.getUnitAmount());
		}
		sb.append("&unit_count=");
		if (null != data.getUnitCount()) {
			sb.append(data.getUnitCount());
		}
		sb.append("&version=").append(data.getVersion());
		// Logged before the key is appended, so the merchant key never reaches this info line.
		logger.info("baidu_wallet_notify_response:{}", sb.toString());

		// The key must stay last: the debug line below and the substring cut both rely on
		// lastIndexOf("&key=").
		sb.append("&key=").append(data.getSpKey());
		// 日志中不输出key
		logger.debug("before sign str:{}", sb.substring(0, sb.lastIndexOf("&key=")));
		String signMsg;
		// 签名签名算法
		if ("1".equals(data.getSignMethod())) {
			signMsg = MD5Utils.getMD5Str(sb.toString()).toUpperCase();
		} else if ("2".equals(data.getSignMethod())) {
			logger.debug("SHA-1 method...");
			signMsg = new SHA1Utils().Digest(sb.toString(), "gbk")
					.toUpperCase();
		} else {
			logger.warn("unknow signmethod:{}", data.getSignMethod());
			signMsg = "-1";
		}

		logger.info("signMsg:{}", signMsg);
		return signMsg;
	}

	/**
	 * Signs a web order request. When currency, input_charset, service_code or sign_method is
	 * empty, "1" is used instead; version is fixed at 2, and the transport and unit fields are
	 * always sent with empty values.
	 */
	public static String generateReqSignMsg(BaiduWalletChannelData data) {
		/***********************************/
		// 生成百度钱包订单请求的签名
		/***********************************/
		StringBuilder sb = new StringBuilder();
		sb.append("buyer_sp_username=");
		if(!Strings.isNullOrEmpty(data.getBuyerSpUsername())) {
			sb.append(data.getBuyerSpUsername());
		}
		sb.append("&currency=");
		if(!Strings.isNullOrEmpty(data.getCurrency())) {
			sb.append(data.getCurrency());
		} else {
			sb.append("1");
		}
		sb.append("&expire_time=");
		if(!Strings.isNullOrEmpty(data.getExpireTime())) {
			sb.append(data.getExpireTime());
		}
		sb.append("&extra=");
		if(!Strings.isNullOrEmpty(data.getExtra())) {
			sb.append(data.getExtra());
		}
		// goods_desc and goods_name both take the goods name, so the two pairs always carry the
		// same value.
		sb.append("&goods_desc=").append(data.getGoodsName())
				.append("&goods_name=").append(data.getGoodsName());
		sb.append("&goods_url=");
		if(!Strings.isNullOrEmpty(data.getGoodsUrl())) {
			sb.append(data.getGoodsUrl());
		}
		sb.append("&input_charset=");
		if(!Strings.isNullOrEmpty(data.getInputCharset())) {
			sb.append(data.getInputCharset());
		} else {
			sb.append("1");
		}
		sb.append("&order_create_time=").append(data.getOrderCreateTime());
		sb.append("&order_no=").append(data.getOrderNo());
		sb.append("&page_url=");
		if(!Strings.isNullOrEmpty(data.getPageUrl())) {
			sb.append(data.getPageUrl());
		}
		// pay_type comes from getBaiduPayType, not from the payType field that parseNotifyData
		// fills.
		sb.append("&pay_type=").append(data.getBaiduPayType())
				.append("&return_url=").append(data.getReturnUrl());
		sb.append("&service_code=");
		if(!Strings.isNullOrEmpty(data.getServiceCode())) {
			sb.append(data.getServiceCode());
		} else {
			sb.append("1");
		}
		sb.append("&sign_method=");
		if(!Strings.isNullOrEmpty(data.getSignMethod())) {
			sb.append(data.getSignMethod());
		} else {
			sb.append("1");
		}
		sb.append("&sp_no=").append(data.getSpNo());
		sb.append("&sp_uno=");
		if(!Strings.isNullOrEmpty(data.getSpUno())) {
			sb.append(data.getSpUno());
		}
		sb.append("&total_amount=").append(data.getTotalAmount());
		// This fixed tail must match the order request exactly, or the signature will differ.
		sb.append("&transport_amount=&unit_amount=&unit_count=&version=2");
		sb.append("&key=").append(data.getSpKey());

		// MD5 is used whatever sign_method holds, even though sign_method is still included in the
		// signed text.
		String signMsg = MD5Utils.getMD5Str(sb.toString()).toUpperCase();

		logger.info("paramters:{}...md5:{}", sb.substring(0, sb.lastIndexOf("&key=")), signMsg);
		return signMsg;
	}

	/**
	 * 生成baidu要求的时间格式
	 * @param dayNum
	 * @return
	 */
	public static String generateTime(int dayNum) {
		// Produces a 14-digit local timestamp, now plus dayNum days; passing 1 yields the same
		// clock time one day later.
		SimpleDateFormat sdf1 = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		Calendar ca = Calendar.getInstance();
		// Negative dayNum is ignored and the current time is returned, not a past date.
		if (dayNum >= 0)
			ca.add(Calendar.DATE, dayNum);// dayNum为增加的天数
		return sdf1.format(ca.getTime());
	}

	/**
	 * 格 式 化 百度返回的时间 
	 * yyyyMMddHHmmss -->> yyyy-MM-dd HH:mm:ss
	 * @param payTime
	 * @return
	 */
	public static String getFormatTime(String payTime) {
		// Inputs that are null or not exactly 14 characters come back unchanged; otherwise
		// "12345678901234" becomes "1234-56-78 90:12:34".
		if (null == payTime || payTime.length() != 14)
			return payTime;
		return payTime.substring(0, 4) + "-" + payTime.substring(4, 6) + "-"
				+ payTime.substring(6, 8) + " " + payTime.substring(8, 10)
				+ ":" + payTime.substring(10, 12) + ":"
				+ payTime.substring(12);
	}
	
	/**
	 * sdk支付方式的请求参数签名
	 * @param data
	 * @return
	 */
	public static String generateSDKReqSignMsg(BaiduWalletChannelData data) {
		/***********************************/
		// 生成百度钱包订单请求的签名
		/***********************************/
		StringBuilder sb = new StringBuilder();
		// Unlike generateReqSignMsg, this supplies no defaults, and it leaves out extra and sp_uno
		// entirely when they are empty instead of sending an empty value; version is taken from
		// the data rather than fixed.
		sb.append("currency=").append(data.getCurrency());
		if (!Strings.isNullOrEmpty(data.getExtra()))
			sb.append("&extra=").append(data.getExtra());
		sb.append("&goods_desc=").append(data.getGoodsName())
				.append("&goods_name=").append(data.getGoodsName());
		sb.append("&input_charset=").append(data.getInputCharset());
		sb.append("&order_create_time=").append(data.getOrderCreateTime());
		sb.append("&order_no=").append(data.getOrderNo());
		sb.append("&pay_type=").append(data.getBaiduPayType())
				.append("&return_url=").append(data.getReturnUrl());
		sb.append("&service_code=").append(data.getServiceCode());
		sb.append("&sign_method=").append(data.getSignMethod());
		sb.append("&sp_no=").append(data.getSpNo());
		if(!Strings.isNullOrEmpty(data.getSpUno())) {
			sb.append("&sp_uno=").append(data.getSpUno());
		}
		sb.append("&total_amount=").append(data.getTotalAmount());
		sb.append("&version=").append(data.getVersion());
		sb.append("&key=").append(data.getSpKey());

		// Stays "" when sign_method is anything but SDK_MD5, so callers get an empty signature
		// rather than an exception.
		String signMsg = "";
		if (SDK_MD5.equals(data.getSignMethod())) {
			signMsg = MD5Utils.getMD5Str(sb.toString()).toUpperCase();
		} else {
			logger.error("unknow baidu_sdk_sign_method:{}",
					data.getSignMethod());
		}

		logger.info("paramters:{}...md5:{}", sb.substring(0, sb.lastIndexOf("&key=")), signMsg);

		return signMsg;
	}
	
	/**
	 * 生成百度sdk方式的订单请求数据。
	 * 最终sdk请求的数据结构就是url参数的形式。
	 * @param data
	 * @return
	 * @throws UnsupportedEncodingException 
	 */
	public static String generateSDKParams(BaiduWalletChannelData data) throws UnsupportedEncodingException {
		// Keeps two builders in lockstep. sb is the text that gets signed, with raw values and the
		// key; response is the returned query string, with the key left out, the signature added
		// at the end, and goods_desc, goods_name and return_url URL-encoded as GBK. For example, a
		// goods name "a b" is signed as "a b" but sent as "a+b".
		StringBuilder sb = new StringBuilder();
		StringBuilder response = new StringBuilder();
		
		sb.append("currency=1");
		response.append("currency=1");
		
		if (!Strings.isNullOrEmpty(data.getExtra())){
			sb.append("&extra=").append(data.getExtra());
			response.append("&extra=").append(data.getExtra());
		}
		
		sb.append("&goods_desc=").append(data.getGoodsName());
		// 返回数据中的中文按gbk做url编码
		response.append("&goods_desc=").append(URLEncoder.encode(data.getGoodsName(), "gbk"));
		
		sb.append("&goods_name=").append(data.getGoodsName());
		response.append("&goods_name=").append(URLEncoder.encode(data.getGoodsName(), "gbk"));
		
		sb.append("&input_charset=1");
		response.append("&input_charset=1");
		
		sb.append("&order_create_time=").append(data.getOrderCreateTime());
		response.append("&order_create_time=").append(data.getOrderCreateTime());
		
		sb.append("&order_no=").append(data.getOrderNo());
		response.append("&order_no=").append(data.getOrderNo());
		
		// Fixed at 2 here, while the request signers take pay_type from getBaiduPayType.
		sb.append("&pay_type=").append(2);	//百度sdk支付方式
		response.append("&pay_type=").append(2);
		
		sb.append("&return_url=").append(data.getReturnUrl());
		response.append("&return_url=").append(URLEncoder.encode(data.getReturnUrl(), "gbk"));
		
		sb.append("&service_code=1");
		response.append("&service_code=1");
		
		sb.append("&sign_method=1");
		response.append("&sign_method=1");
		
		sb.append("&sp_no=").append(data.getSpNo());
		response.append("&sp_no=").append(data.getSpNo());
		
		// sp_request_type is signed only in this method; neither of the other request signers
		// includes it.
		sb.append("&sp_request_type=").append(data.getSpRequestType());
		response.append("&sp_request_type=").append(data.getSpRequestType());
		
		if(!Strings.isNullOrEmpty(data.getSpUno())) {
			sb.append("&sp_uno=").append(data.getSpUno());
			response.append("&sp_uno=").append(data.getSpUno());
		}
		
		sb.append("&total_amount=").append(data.getTotalAmount());
		response.append("&total_amount=").append(data.getTotalAmount());
		
		sb.append("&version=2");
		response.append("&version=2");
		
		sb.append("&key=").append(data.getSpKey());
		
		// The hash covers the unencoded values, so it is computed on sb and never on the
		// URL-encoded response.
		String signMsg = MD5Utils.getMD5Str(sb.toString()).toUpperCase();
		logger.info("paramters:{}...md5:{}", sb.substring(0, sb.lastIndexOf("&key=")), signMsg);
		
		// sign is added only to response, after hashing, so it is never part of the signed text.
		response.append("&sign=").append(signMsg);
		return response.toString();
	}

}

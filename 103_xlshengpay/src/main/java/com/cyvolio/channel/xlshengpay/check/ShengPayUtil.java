/*
 * Holds the gateway settings, which are loaded once from the "shengpay" resource bundle into
 * public static fields when the class initialises, together with helpers for building and signing
 * query requests. ShengPayCheck calls getParams to assemble the request fields and then
 * signQueryReqParams to produce the MD5 signature it adds as SignMsg. The three time methods share
 * two SimpleDateFormat instances and are synchronized for that reason.
 */
package com.cyvolio.channel.xlshengpay.check;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShengPayUtil {

	private static Logger logger = LoggerFactory.getLogger(ShengPayUtil.class);

	public static String QUERY_VNAME;
	public static String QUERY_VERSION;
	public static String QUERY_URL;
	public static String QUERY_METHOD;

	public static String REFUND_URL;
	public static String REFUND_METHOD;
	public static String REFUND_NOTIFY_URL;
	public static String REFUND_VNAME;
	public static String REFUND_VERSION;

	public static String SENDER_NO;
	public static String CHARSET;
	public static String SIGN_TYPE;
	public static String BIZ_KEY;

	public static double B5_FARE; // 手续费费率
	public static double E1_FARE; // 手续费费率
	public static double S3_FARE; // 手续费费率

	static {
		// If any key is missing or a fare is not numeric, the exception thrown here makes class
		// initialisation fail, so no method of this class can be used afterwards.
		init();
	}

	private static void init() {
		ResourceBundle resource = ResourceBundle.getBundle("shengpay");
		QUERY_VNAME = resource.getString("query_vname");
		QUERY_VERSION = resource.getString("query_version");
		QUERY_URL = resource.getString("query_url");
		QUERY_METHOD = resource.getString("query_method");

		REFUND_URL = resource.getString("refund_url");
		REFUND_METHOD = resource.getString("refund_method");
		REFUND_NOTIFY_URL = resource.getString("refund_notify_url");
		REFUND_VNAME = resource.getString("refund_vname");
		REFUND_VERSION = resource.getString("refund_version");

		SENDER_NO = resource.getString("sender_no");
		CHARSET = resource.getString("charset");
		SIGN_TYPE = resource.getString("sign_type");
		BIZ_KEY = resource.getString("biz_key");
		// The fare rates are parsed as doubles from their text values in the bundle.
		B5_FARE = Double.parseDouble(resource.getString("B5_fare"));
		E1_FARE = Double.parseDouble(resource.getString("E1_fare"));
		S3_FARE = Double.parseDouble(resource.getString("S3_fare"));
	}

	/**
	 * SimpleDateFormat is not thread-safe, so these shared instances are used only inside
	 * synchronized methods.
	 */
	private static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
	private static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 时间格式转化为 “yyyy-MM-dd HH:mm:ss”格式
	 */
	public static synchronized String getFormatTime(String oldTime) {

		try {
			// Converts a compact 14-digit timestamp into the dashed form with a space before the
			// time, for example yyyyMMddHHmmss into yyyy-MM-dd HH:mm:ss.
			Date date = sdf1.parse(oldTime);
			return sdf2.format(date);
		} catch (ParseException e) {
			logger.error("parse with exception", e);
			// Null on parse failure ends up as the success time stored in ShengPayRtn.
			return null;
		}
	}

	/**
	 * 时间格式转化为 “yyyyMMddHHmmss”格式
	 */
	public static synchronized String getFormatTimeNew(String oldTime) {

		try {
			// This is the reverse of getFormatTime and turns the dashed form back into the
			// 14-digit form.
			Date date = sdf2.parse(oldTime);
			return sdf1.format(date);
		} catch (ParseException e) {
			logger.error("parse with exception", e);
			return null;
		}
	}

	/**
	 * 返回当前时间 格式yyyyMMddHHmmss
	 */
	public static synchronized String getFormatTimeNewNow() {

		Date date = new Date();
		return sdf1.format(date);
	}

	public static Map<String, String> getParams(String orderId, String tranNo) {
		Map<String, String> params = new HashMap<String, String>();
		// SENDER_NO fills both SenderId and MerchantNo, and SendTime is taken fresh on each call,
		// so two otherwise identical requests get different signatures.
		params.put("ServiceCode", QUERY_VNAME);// 交易类型（业务编码）
		params.put("Version", QUERY_VERSION);// 版本号
		params.put("Charset", CHARSET);// 字符集
		params.put("SenderId", SENDER_NO);// 商家编号
		params.put("SendTime", getFormatTimeNewNow());// 发送时间 格式：yyyyMMddHHmmss
		params.put("MerchantNo", SENDER_NO);// 商家编号
		params.put("OrderNo", orderId);
		// Here StringUtils.isEmpty counts whitespace as content, while the signing code trims, so
		// a whitespace-only TransNo is sent but not signed.
		if (StringUtils.isNotEmpty(tranNo)) {
			params.put("TransNo", tranNo);
		}
		params.put("SignType", SIGN_TYPE);// 签名方式
		return params;
	}

	public static String signQueryReqParams(Map<String, String> params) {
		StringBuilder signstr = new StringBuilder();
		// 按固定顺序拼接非空参数值，末尾加密钥后做MD5并转大写

		if (isNotEmpty(params.get("ServiceCode"))) { // 交易类型
			signstr.append(params.get("ServiceCode"));
		}
		if (isNotEmpty(params.get("Version"))) { // 版本号
			signstr.append(params.get("Version"));
		}
		if (isNotEmpty(params.get("Charset"))) {// 字符集
			signstr.append(params.get("Charset"));
		}
		if (isNotEmpty(params.get("SenderId"))) {// 发送方标识
			signstr.append(params.get("SenderId"));
		}
		if (isNotEmpty(params.get("SendTime"))) {// 发送时间
			signstr.append(params.get("SendTime"));
		}
		if (isNotEmpty(params.get("MerchantNo"))) {// 商户编号
			signstr.append(params.get("MerchantNo"));
		}
		if (isNotEmpty(params.get("OrderNo"))) { // 商户订单号
			signstr.append(params.get("OrderNo"));
		}
		if (isNotEmpty(params.get("TransNo"))) {// 圣付通交易流水号
			signstr.append(params.get("TransNo"));
		}
		if (isNotEmpty(params.get("Ext1"))) {// 扩展字段
			signstr.append(params.get("Ext1"));
		}
		if (isNotEmpty(params.get("SignType"))) {// 签名方式
			signstr.append(params.get("SignType"));
		}
		// The secret BIZ_KEY is appended last, and the uppercase hex MD5 becomes the signature.
		// For example, if only ServiceCode "A" and SignType "B" are non-empty, the hashed string
		// is "AB" followed by the key.
		String sign = Md5Encrypt.md5(signstr.toString() + BIZ_KEY).toUpperCase();
		logger.debug("signMsg:{}", sign);
		return sign;
	}

	public static boolean isNotEmpty(String str) {

		// A string of only whitespace counts as empty, just like null.
		if (str == null || "".equals(str.trim())) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean isEmpty(String str) {

		if (str == null || "".equals(str.trim())) {
			return true;
		} else {
			return false;
		}
	}
}

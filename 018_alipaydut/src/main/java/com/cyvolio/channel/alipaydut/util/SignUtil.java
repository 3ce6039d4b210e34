/*
 * Loads the alipaydut bundle into public static settings when the class is initialized, and
 * provides two MD5 helpers that build on them. sign verifies reply fields: it sorts the keys,
 * drops empty values and the sign key, URL-decodes each value as UTF-8, joins the pairs as
 * key=value with &, appends the key and hashes the result. genarateAlipayUrl signs outgoing
 * requests the same way but without decoding, using md5Key and the map's _input_charset. It then
 * writes sign into the caller's map and returns the gateway URL with every parameter URL-encoded.
 * The fields are public and not final, so callers read them directly.
 */
package com.cyvolio.channel.alipaydut.util;

import com.cyvolio.payproxy.util.Md5Encrypt;
import com.cyvolio.payproxy.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 处理业务数据MD5签名<br>
 * 生成支付宝跳转URL<br>
 */
public class SignUtil {

	private static final Logger logger = Logger.getLogger(SignUtil.class);
	public static String md5Key = ""; // 密钥
	public static String sign_type = ""; // 签名方式
	public static String notify_url = ""; // 通知url
	public static String return_url = ""; // 支付完成后返回商户url

	public static String partner = ""; // 合作伙伴id
	public static String _input_charset = ""; // 字符编码(utf-8,gbk)
	
	public static String service4sign = ""; // 签约服务名
	public static String service4unsign = ""; // 取消签约服务名
	public static String service4modify = ""; // 修改签约服务名
	public static String service4query = ""; // 查询签约服务名
	
	public static String itemcode = "";//行业标识
	public static String protocol_code = ""; // 签约协议号
	
	public static String paygateway = ""; // 请求网址

	static {
		// init runs once, at class initialization. A missing bundle or key throws
		// MissingResourceException, and the class then cannot be initialized.
		init();
	}

	private static void init() {
		
		ResourceBundle resource = ResourceBundle.getBundle("alipaydut");
		
		sign_type = resource.getString("sign_type");
		md5Key = resource.getString("md5Key");
		notify_url = resource.getString("notify_url");
		return_url = resource.getString("return_url");
		
		partner = resource.getString("partner");
		_input_charset = resource.getString("_input_charset");
		
		itemcode = resource.getString("itemcode");
		protocol_code = resource.getString("protocol_code");
		
		paygateway = resource.getString("paygateway");
		
		service4sign = resource.getString("service4sign");
		service4unsign = resource.getString("service4unsign");
		service4modify = resource.getString("service4modify");
		service4query = resource.getString("service4query");
	}
	/*
	 * 构造签名body(已知sign字段)
	 */
	@SuppressWarnings({ "rawtypes" })
	public static String sign(Map<String, String> params, String signKey)
			throws UnsupportedEncodingException {
		//参数
		List<String> noSignParamList = new ArrayList<String>(params.keySet());
		// Sorting makes the string independent of map order. For example, {partner=p, item_code=c,
		// sign=x} gives item_code=c&partner=p before the key is added.
		Collections.sort(noSignParamList);
		Iterator itor = noSignParamList.iterator();
		int i = 0;
		StringBuilder builder = new StringBuilder();
		while (itor.hasNext()) {
			String key = (String) itor.next();
			String value = params.get(key);
			// Skipped entries don't advance i, so no leading & appears even when the first sorted
			// key is skipped.
			if (Utility.isEmpty(value) || "sign".equals(key)) {
				continue;
			}

			if (i != 0) {
				builder.append("&");
			}
			// Values are URL-decoded as UTF-8 whatever _input_charset is, so %xx escapes in reply
			// fields are signed as plain characters.
			builder.append(key).append("=").append(URLDecoder.decode(value, "UTF-8"));
			i++;
		}

		// 日志只记录不含密钥的部分
		String params4log = builder.toString();
		// The key follows the last value directly, with no separator.
		builder.append(signKey); // 添加密钥

		String nosignparams = builder.toString();
		logger.info("string4sign-->" + params4log);
		// This hash uses the payproxy Md5Encrypt with no charset argument, while genarateAlipayUrl
		// hashes under _input_charset.
		String sign = Md5Encrypt.md5(nosignparams);
		logger.info("signMsg-->" + sign);
		return sign;
	}

	/*
	 * 生成请求跳转到支付宝的链接
	 */
	@SuppressWarnings({ "rawtypes" })
	public static String genarateAlipayUrl(String paygateway, Map<String, String> params) throws UnsupportedEncodingException {
		
		//参数
		List<String> noSignParamList = new ArrayList<String>(params.keySet());
		Collections.sort(noSignParamList);
		Iterator itor = noSignParamList.iterator();
		
		int i = 0;
		StringBuilder builder = new StringBuilder();
		while (itor.hasNext()) {
			String key = (String) itor.next();
			String value = params.get(key);
			// Empty values are left out of the signature but still reach the URL, because the loop
			// below walks every key.
			if (Utility.isEmpty(value)) {
				continue;
			}

			if (i != 0) {
				builder.append("&");
			}
			// Unlike sign, values go in raw, neither decoded nor encoded.
			builder.append(key).append("=").append(params.get(key));
			i++;
		}

		// 日志只记录不含密钥的部分
		String params4log = builder.toString();
		builder.append(md5Key); // 添加密钥

		String nosignparams = builder.toString();
		logger.info("string4sign-->" + params4log);
		// _input_charset must be in params, because it selects both the MD5 charset and the
		// URL-encoding charset.
		String _input_charset = params.get("_input_charset").toString();
		String sign = com.alipay.util.Md5Encrypt.md5(nosignparams, _input_charset);
		logger.info("signMsg-->" + sign);
		
		// This changes the caller's map: after the call it also holds sign, which the loop below
		// writes into the URL.
		params.put("sign", sign);
		Set keys = params.keySet();
		// When notify_url is present it is placed right after the gateway and skipped in the loop,
		// so it appears once. sign_type comes from the static field.
		if (keys.contains("notify_url")) {
			// Parameters are appended straight onto paygateway, so the configured value must end
			// with its own query separator.
			builder = new StringBuilder(paygateway)
					.append("notify_url")
					.append("=")
					.append(URLEncoder.encode(
							params.get("notify_url"), _input_charset)).append(
							"&").append("sign_type").append("=")
					.append(sign_type);
		} else {
			builder = new StringBuilder(paygateway)
					.append("sign_type").append("=").append(sign_type);
		}
		
		// This loop follows the map's own iteration order, unlike the sorted string used for the
		// signature.
		itor = keys.iterator();
		while (itor.hasNext()) {
			String key = (String) itor.next();
			if (key.equals("notify_url")) {
				continue;
			}
			String obj = params.get(key);
			String value = URLEncoder.encode(obj, _input_charset);
			builder.append("&").append(key).append("=").append(value);
		}
		logger.info("requestUrl-->" + builder.toString());
		return builder.toString();
	}
	

	/**
	 * Prints the MD5 of one sample string under gbk and under utf-8 so the two can be compared. It
	 * then builds a URL from an empty gateway and a map that holds only _input_charset.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException{
		
		//比较gbk与utf-8编码下的签名

		String signMsg = "alipay_user_id=2088000000000000&external_sign_no=120816510065464408&external_user_id=10000000&item_code=DEFAULT&mobile=138****0000&notify_id=cb5bb2612919025e6dc8d1f6c6da896102&notify_time=2012-08-16 16:38:00&notify_type=dut_user_sign&sign_type=MD5&status=S&user_logon_id=user@mail.exampleYOUR_MD5_KEY";
		String gbkSign = com.alipay.util.Md5Encrypt.md5(signMsg, "gbk");
		System.out.println("gbksign-->" + gbkSign);
		
		String utf8Sign = com.alipay.util.Md5Encrypt.md5(signMsg, "utf-8");
		System.out.println("utf8Sign-->" + utf8Sign);
		
		String paygateway = "";
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("_input_charset", _input_charset);
		genarateAlipayUrl(paygateway, dataMap);

	}
}

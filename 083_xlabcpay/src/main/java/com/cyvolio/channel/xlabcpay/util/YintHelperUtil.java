/*
 * Calls a payment platform's HTTP endpoints to check a user's password and a payment limit. Each
 * check builds a GET query, fetches the reply and reads it as flat JSON. Both public checks pass
 * every parameter through encode and make the call and parse the reply through request. They then
 * map the returned rtn and ret fields to a boolean.
 */
package com.cyvolio.channel.xlabcpay.util;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付平台接口工具类
 */
public class YintHelperUtil {
	private static Logger log = LoggerFactory.getLogger(YintHelperUtil.class);

	/**
	 * 发送请求
	 * 
	 * @param url 请求url
	 * @return 返回JSON的键值对
	 * @throws ParseException
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	private static Map<String, String> request(String url)
			throws ParseException, ClientProtocolException, IOException {
		// 日志中隐藏密码参数
		log.debug("验证支付限额的url:" + url.replaceAll("mima=[^&]*", "mima=***"));
		// A new client is made per call and shut down in the finally block, so its connections
		// close even when execute or reading the body throws.
		HttpClient client = new DefaultHttpClient();
		String context;
		try {
			HttpGet httpGet = new HttpGet(url);
			HttpResponse resp = client.execute(httpGet);
			HttpEntity en = resp.getEntity();
			context = EntityUtils.toString(en);
		} finally {
			client.getConnectionManager().shutdown();
		}
		log.debug("返回");
		// 去掉JSONP回调包装 callback(...)
		if (context.startsWith("callback")) {
			// Strips a JSONP wrapper: +9 skips "callback(" and the end index drops the closing
			// parenthesis, so callback({"ret":"0"}) becomes {"ret":"0"}.
			context = context.substring(context.indexOf("callback") + 9,
					context.length() - 1);
		}
		JsonFactory f = new MappingJsonFactory();
		JsonParser jp = f.createJsonParser(context);
		// Consumes the opening brace. Each loop pass then reads a field name and moves to its
		// value, storing the name and the value text as strings until the closing brace.
		jp.nextToken();
		Map<String, String> map = new HashMap<String, String>();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			jp.nextToken();
			map.put(jp.getCurrentName(), jp.getText());
		}
		return map;
	}

	/**
	 * URL参数编码，null保持为"null"
	 */
	private static String encode(String value) throws IOException {
		// E.g. "a b&c" becomes "a+b%26c", so separators inside a value cannot split the query.
		return value == null ? "null" : URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * 验证密码
	 * 
	 * @param userid
	 * @param password
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	public static boolean checkPassword(String userid, String password)
			throws ParseException, ClientProtocolException, IOException {
		String url = "http://payment.example/validateMimaMd5.do?userid="
				+ encode(userid) + "&mima=" + encode(password);
		Map<String, String> map = request(url);
		// True only when rtn is "1" and ret is "0"; a missing field counts as a mismatch and gives
		// false.
		if ("1".equals(map.get("rtn")) && "0".equals(map.get("ret"))) {
			return true;
		}
		return false;
	}

	/**
	 * 支付限额验证
	 * 
	 * @param userid
	 *            用户id
	 * @param dealNo
	 *            银行行号
	 * @param amount
	 *            金额
	 * @param regCardNo
	 *            银行卡号
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	public static boolean verifyLimit(String userid, String dealNo,
			String amount, String regCardNo) throws ParseException,
			ClientProtocolException, IOException {
		String url = "http://payment.example/checkLimitAmt.do?userid=" + encode(userid)
				+ "&bankid=" + encode(dealNo) + "&money=" + encode(amount) + "&banknum="
				+ encode(regCardNo);
		Map<String, String> map = request(url);
		// False as soon as either rtn or ret is "1"; any other reply, including one lacking both
		// fields, passes.
		if ("1".equals(map.get("rtn")) || "1".equals(map.get("ret"))) {
			return false;
		}
		return true;
	}
}

/*
 * Holds the gateway settings, read once from the cardpay2 resource bundle, and builds the signed
 * form parameters that CardNewPayCheck posts. Each builder puts its fields into a map and signs
 * the map with SignatureHelper and the configured key. It then copies the same values into an
 * ordered NameValuePair list and adds the sign last. Request times come from MiscUtility.timeofnow
 * and are reshaped by getFormatTimeNew. The two date helpers share static SimpleDateFormat
 * instances and are synchronized on the class for that reason.
 */
package com.cyvolio.channel.xlcardpay.newquery;

import com.cyvolio.channel.xlpayproxyutil.common.util.MiscUtility;
import com.cyvolio.channel.xlpayproxyutil.common.util.SignatureHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

public class CardNewPayCheckUtil {
	private static final Logger log = Logger
			.getLogger(CardNewPayCheckUtil.class);
	private static String VERSION = "";			//版本
	private static String CHARSET = "";
	public static String QUERY_CARD = "";
	public static String QUERY_PAY = "";
	public static String CHECK_BALANCE_URL = "";
	private static String BIZ_SYS_NO = "";
	private static String BIZ_KEY = "";
	private static String RTN_FMT = "";
	private static SimpleDateFormat sdf1 = new SimpleDateFormat(
			"yyyyMMddHHmmss");
	private static SimpleDateFormat sdf2 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * Loaded during class initialisation; if the bundle is missing, initialisation fails and no
	 * method here can be used.
	 */
	public static ResourceBundle resource = ResourceBundle
			.getBundle("cardpay2");
	
	//静态执行一次
	static {
		init();
	}

	/**
	 * Each getString throws if its key is absent, so all eight keys must exist in the bundle.
	 */
	private static void init() {
		QUERY_CARD = resource.getString("query_card");
		QUERY_PAY = resource.getString("query_pay");
		CHECK_BALANCE_URL = resource.getString("check_balance");
		BIZ_SYS_NO = resource.getString("biz_sys_no");
		BIZ_KEY = resource.getString("biz_key");
		VERSION = resource.getString("version");
		CHARSET = resource.getString("input_charset");
		RTN_FMT = resource.getString("rtn_fmt");
	}
	
	
	/**
	 * 查询点卡支付结果 签名信息
	 * 
	 * @param orderid
	 * @return
	 */
	public static List<NameValuePair> genCardpayQuerySignMsg(String orderid, String payid) {
		// 签名
		Map<String, String> params = new HashMap<String,String>();
		params.put("version", VERSION);
		params.put("charset", CHARSET);
		params.put("bizsysno", BIZ_SYS_NO);
		// The text from timeofnow is parsed as yyyy-MM-dd HH:mm:ss; if it has any other shape,
		// timenow is null and null is signed and posted as reqtime.
		String timenow = getFormatTimeNew(MiscUtility.timeofnow());
		params.put("reqtime", timenow);
		params.put("payid", payid);
		params.put("orderid", orderid);
		params.put("rtnfmt", RTN_FMT);
		// The signature covers the map built above, including version and charset; the key itself
		// is not added to the posted list.
		String signMsg = SignatureHelper.sign(params, BIZ_KEY);
		log.info("signMsg==" + signMsg);

		log.info("querypay url=" + QUERY_PAY);
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("version", VERSION));
		nvps.add(new BasicNameValuePair("charset", CHARSET));
		nvps.add(new BasicNameValuePair("bizsysno", BIZ_SYS_NO));
		nvps.add(new BasicNameValuePair("reqtime", timenow));
		// Blank or whitespace-only IDs are left out of the form, so a caller can query by either
		// ID.
		if (isNotEmpty(orderid)) {
			nvps.add(new BasicNameValuePair("orderid", orderid));
		}
		if (isNotEmpty(payid)) {
			nvps.add(new BasicNameValuePair("payid", payid));
		}
		nvps.add(new BasicNameValuePair("rtnfmt", RTN_FMT));
		// The sign is appended after every other field.
		nvps.add(new BasicNameValuePair("sign", signMsg));
		return nvps;
	}
	
	
	public static List<NameValuePair> genCardCheckBalanceSignMsg(String bizproxyid, double orderamt) {
		Map<String, String> params = new HashMap<String,String>();
		params.put("bizsysno", BIZ_SYS_NO);
		String timenow = getFormatTimeNew(MiscUtility.timeofnow());
		params.put("reqtime", timenow);
		params.put("bizproxyid", bizproxyid);
		// The same String.valueOf text is signed and posted, e.g. 12.5 becomes "12.5" and 10
		// becomes "10.0" in both.
		params.put("orderamt", String.valueOf(orderamt));
		params.put("rtnfmt", RTN_FMT);
		String signMsg = SignatureHelper.sign(params, BIZ_KEY);
		log.info("signMsg==" + signMsg);

		log.info("querypay url=" + CHECK_BALANCE_URL);
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("bizsysno", BIZ_SYS_NO));
		nvps.add(new BasicNameValuePair("reqtime", timenow));
		if (isNotEmpty(bizproxyid)) {
			nvps.add(new BasicNameValuePair("bizproxyid", bizproxyid));
		}
		nvps.add(new BasicNameValuePair("orderamt", String.valueOf(orderamt)));
		nvps.add(new BasicNameValuePair("rtnfmt", RTN_FMT));
		nvps.add(new BasicNameValuePair("sign", signMsg));
		return nvps;
	}

	/**
	 * 转换时间格式
	 * 
	 * @param oldTime
	 * @return
	 */
	public static synchronized String getFormatTime(String oldTime) {
		try {
			Date date = sdf1.parse(oldTime);
			return sdf2.format(date);
		} catch (ParseException e) {
			log.info("parse with exception,message:" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 转换时间格式
	 * 
	 * @param oldTime
	 * @return
	 */
	public static synchronized String getFormatTimeNew(String oldTime) {
		try {
			Date date = sdf2.parse(oldTime);
			return sdf1.format(date);
		} catch (ParseException e) {
			log.info("parse with exception,message:" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}


	/*
	 * 检查是否为空
	 */
	public static boolean isNotEmpty(String str) {
		if (str != null && !"".equals(str.trim())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Always the opposite of isNotEmpty for the same input.
	 */
	public static boolean isEmpty(String str) {
		if (str != null && !"".equals(str.trim())) {
			return false;
		} else {
			return true;
		}
	}
	


}

/*
 * Loads public-account pay settings from the "wechatpubpay" bundle into static fields when the
 * class is initialized, and init() can be called again to reload them. getProperties reads any
 * other key from the cached bundle and turns an empty value into a WeChatPayException.
 */
package com.cyvolio.channel.xlwechatpayservice.constant;

import com.cyvolio.channel.xlwechatpayservice.exception.WeChatPayException;

import java.util.ResourceBundle;

/**
 * 读取配置属性文件
 */
public class WeChatPubPayConfig {

	// properties:start
	public static String APPID;
	public static String APPSECRET;
	public static String PAYSIGNKEY;
	public static String PARTANERID;
	public static String PARTANERKEY;
	public static String NOTIFYURL;
	public static String SIGNTYPE;
	// properties:end

	private static ResourceBundle resource;
	public static final String ENCODING = "UTF-8";
	/**
	 * These defaults hold only until init() runs; the static block comes after them, so the loaded
	 * values replace them.
	 */
	public static int TIMEOUT = 30;
	public static String METHOD = "POST";
	
	// web网关查询订单url
	public static String QUERYORDERURL = "";

	// web网关获取access_token的url
	public static String TOKENQUERYURL = "";
	// access_token的tokenid和tokensecret
	public static String TOKENID = "";
	public static String TOKENSECRET = "";

	public static final String FACEPACKAGE = "com/cyvolio/wechatpubpay/xml/";// 报文面文件所在的包路径

	// 发货通知
	public static String DELIVERNOTIFYURL = "";// 通知的URL


	public static final String CONFIG = "wechatpubpay";// 属性文件名称
	static {
		// This block must stay below the field initializers; if it ran first, the initializers
		// would reset TIMEOUT, METHOD and the URLs to their defaults.
		init();
	}

	public static void init() {
		resource = ResourceBundle.getBundle(CONFIG);
		APPID = resource.getString("appId");
		APPSECRET = resource.getString("appSecret");
		PAYSIGNKEY = resource.getString("paySignKey");
		PARTANERID = resource.getString("partnerId");
		PARTANERKEY = resource.getString("partnerKey");
		NOTIFYURL = resource.getString("notifyurl");
		SIGNTYPE = resource.getString("signtype");
		// A non-numeric "timeout" makes parseInt throw NumberFormatException, which fails class
		// initialization.
		TIMEOUT = Integer.parseInt(resource.getString("timeout"));
		METHOD = resource.getString("method");
		QUERYORDERURL = resource.getString("queryOrderUrl");
		TOKENQUERYURL = resource.getString("tokenQueryUrl");
		TOKENID = resource.getString("tokenId");
		TOKENSECRET = resource.getString("tokenSecret");
		DELIVERNOTIFYURL = resource.getString("delivernotifyurl");
	}

	/** 获取配置属性值 */
	public static String getProperties(String name) throws WeChatPayException {
		// A bundle that was never loaded is reported as RTN1005 (failed to read the config file).
		if (null == resource) {
			throw new WeChatPayException(WeChatPayResCode.RTN1005);
		}
		// getString throws MissingResourceException for an absent key rather than returning null;
		// a present but empty value is reported as RTN1006 with the message "properties:<name> is
		// empty!".
		String propValue = resource.getString(name);
		if (null != propValue && !"".equals(propValue)) {
			return propValue;
		}
		throw new WeChatPayException(WeChatPayResCode.RTN1006.getCode(), "properties:" + name + " is empty!");
	}

}

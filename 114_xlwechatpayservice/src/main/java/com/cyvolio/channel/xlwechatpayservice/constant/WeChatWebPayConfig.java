/*
 * Loads web-pay settings from the "wechatwebpay" bundle: the key, timeout, method, notify and
 * return URLs, and the partner. It also fixes the names of the XML message template files and of
 * the request fields. The static block fills the fields on first use of the class, and
 * getProperties reads other keys from the same cached bundle.
 */
package com.cyvolio.channel.xlwechatpayservice.constant;

import com.cyvolio.channel.xlwechatpayservice.exception.WeChatPayException;

import java.util.ResourceBundle;

/**
 * 读取配置属性文件
 */
public class WeChatWebPayConfig {

	// properties:start
	public static String KEY;
	/**
	 * Replaced by init(), because the static block runs after these initializers.
	 */
	public static int TIMEOUT = 30;
	public static String METHOD = "POST";
	// properties:end

	private static ResourceBundle resource;
	
	public static final String FACEURL="action";// 面文件的属性KEY值
	public static final String ENCODING = "UTF-8";
	public static final String SIGN = "sign";
	public static final String CONFIG = "wechatwebpay";// 属性文件名称
	
	// 订单号
	public static final String ORDERID="out_trade_no";
	// 报文面文件所在的包路径
	public static final String FACEPACKAGE = "com/cyvolio/wechatwebpay/xml/";
	// 下单请求
	public static final String WECHATWEBPAY_ORDERREQ = "WeChatWebPayOrderReq.xml";
	// 订单退款
	public static final String WECHATWEBPAY_REFUNDREQ = "WeChatWebPayRefundReq.xml";
	// 订单查询 
	public static final String WECHATWEBPAY_ORDERQUERY = "WeChatWebPayOrderQuery.xml";
	// 支付结果通用通知
	public static final String WECHATWEBPAY_NOTIFYQUERY = "WeChatWebPayNotifyQuery.xml";
	// 退款查询
	public static final String WECHATWEBPAY_REFUNDDETAIL = "WeChatWebPayRefundDetail.xml";
	// 通知URL
	public static String NOTIFYURL;
	// 返回URL
	public static String RETURNURL;

	/**
	 * WeChatWebPaySvc copies this into each order-query request.
	 */
	public static String PARTNER;
	
	static {
		// Any missing key or a non-numeric timeout throws here and fails class initialization.
		init();
	}

	public static void init() {
		resource = ResourceBundle.getBundle(CONFIG);
		KEY = resource.getString("key");
		TIMEOUT = Integer.parseInt(resource.getString("timeout"));
		METHOD = resource.getString("method");
		NOTIFYURL = resource.getString("notify_url");
		RETURNURL = resource.getString("return_url");
		PARTNER = resource.getString("partner");
	}

	/** 获取配置属性值 */
	public static String getProperties(String name) throws WeChatPayException {
		if (null == resource) {
			throw new WeChatPayException(WeChatPayResCode.RTN1005);
		}
		// An absent key throws MissingResourceException; only an empty value reaches the RTN1006
		// exception below.
		String propValue = resource.getString(name);
		if (null != propValue && !"".equals(propValue)) {
			return propValue;
		}
		throw new WeChatPayException(WeChatPayResCode.RTN1006.getCode(), "properties:" + name + " is empty!");
	}

	
}

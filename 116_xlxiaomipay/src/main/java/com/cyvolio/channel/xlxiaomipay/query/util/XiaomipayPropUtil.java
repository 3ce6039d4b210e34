/*
 * Loads the channel settings from the "xiaomipay" resource bundle once, when the class is first
 * initialised, into public static fields that other code reads directly. Three of the key fields
 * are filled by reading files whose paths come from the bundle.
 */
package com.cyvolio.channel.xlxiaomipay.query.util;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.RSA_SHA1Encrypt;

import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XiaomipayPropUtil {
    private static final Logger  LOG             = LoggerFactory.getLogger(XiaomipayPropUtil.class);
    /**渠道标识**/
    public static String sender;
    /**小米支付结果异步通知地址**/
    public static String notifyUrl;
    /**订单过期时间**/
    public static String expireTime;
    /**订单号前缀**/
    public static String orderHead;
    private static String privateKeyPath;
    private static String publicKeyPath;
    private static String xiaomipubKeyPath;
    public static String privateKey;
    public static String publicKey;
    public static String xiaomipubKey;
    public static String payQueryUrl;
    public static String queryHead;
    public static String consumeHead;
    public static String consumeQueryUrl;
    public static String consumePageSize;
    
	static{
		// If this throws, class initialisation fails, so the first use raises
		// ExceptionInInitializerError and later uses raise NoClassDefFoundError.
		try {
			init();
		} catch (Exception e) {
			LOG.error("", e);
			throw new RuntimeException();
		}
	}
	private static void init(){
		// getString throws MissingResourceException for any absent key, and that aborts
		// initialisation through the static block.
		ResourceBundle res = ResourceBundle.getBundle("xiaomipay");
		sender = res.getString("sender");
		notifyUrl = res.getString("notifyUrl");
		expireTime = res.getString("expireTime");
		orderHead = res.getString("orderHead");
		// Each path is read from the bundle before readSourceKey loads the key from it.
		privateKeyPath = res.getString("privateKeyPath");
		publicKeyPath = res.getString("publicKeyPath");
		privateKey = RSA_SHA1Encrypt.readSourceKey(privateKeyPath);
		publicKey = RSA_SHA1Encrypt.readSourceKey(publicKeyPath);
		xiaomipubKeyPath = res.getString("xiaomipubKeyPath");
		xiaomipubKey = RSA_SHA1Encrypt.readSourceKey(xiaomipubKeyPath);
		
		// These settings stay as raw strings, including the page size, which is not parsed into a
		// number here.
		payQueryUrl = res.getString("payQueryUrl");
		queryHead = res.getString("queryHead");
	    consumeHead = res.getString("consumeHead");
	    consumeQueryUrl = res.getString("consumeQueryUrl");
	    consumePageSize = res.getString("consumePageSize");
	}
}

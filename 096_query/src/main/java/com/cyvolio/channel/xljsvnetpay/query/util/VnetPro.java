/*
 * Reads typed values from the jsvnetpay resource bundle, which is loaded once for the default
 * locale when the class initializes. A missing key makes getString throw MissingResourceException.
 * An empty value yields "", 0 or 0.0, and an unparsable number is logged and also yields 0 or 0.0.
 */
package com.cyvolio.channel.xljsvnetpay.query.util;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VnetPro {

	private static final Logger logger = Logger.getLogger(VnetPro.class);
	
	/**
	 * 读取配置文件
	 */
	private static ResourceBundle resource = null;

	static {
		resource = ResourceBundle.getBundle("jsvnetpay", Locale.getDefault());
	}
	
	public static String getProStr(String key) {
		String result = resource.getString(key);
		if (StringUtils.isEmpty(result)) {
			return "";
		}
		try {
			// Re-decodes the Latin-1 characters as UTF-8, so Chinese text stored as UTF-8 in a
			// properties file read as ISO-8859-1 comes out readable; on failure the undecoded
			// value is returned.
			result = new String(result.getBytes("iso-8859-1"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			logger.error("中文转化异常: " + e);
		}
		return result;
	}

	public static int getProInt(String key) {
		
		String resultStr = resource.getString(key);
		if (StringUtils.isEmpty(resultStr)) {
			return 0;
		}
		try {
			return Integer.parseInt(resultStr);
		} catch (Exception e) {
			logger.error("getInt--from--Properties: " + e);
		}
		return 0;
	}
	
	public static double getProDouble(String key) {
		String resultStr = resource.getString(key);
		if (StringUtils.isEmpty(resultStr)) {
			return 0.0;
		}
		try {
			return Double.parseDouble(resultStr);
		} catch (Exception e) {
			logger.error("getDouble--from--Properties: " + e);
		}
		return 0.0;
	}
}

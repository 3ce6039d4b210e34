/*
 * Loads mail settings from the "wechatpubpay" resource bundle into public static fields when the
 * class is initialized. It also offers helpers that split the semicolon-separated recipient list
 * and re-decode the display name and subject. A missing key makes getString throw
 * MissingResourceException, which fails class initialization.
 */
package com.cyvolio.channel.xlwechatpayservice.constant;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

public class MailProperties {

	static {
		// The fields below have no initializers, so the values init() assigns here are not
		// overwritten afterwards.
		init();
	}

	public static String smtpServer;

	public static String from;

	public static String displayName;

	public static String username;

	public static String password;

	public static List<String> toList;

	public static String subject;

	/**
	 * 初始化方法
	 */
	private static void init() {
		ResourceBundle resource = ResourceBundle.getBundle("wechatpubpay");
		smtpServer = resource.getString("smtpServer");
		from = resource.getString("from");
		displayName = resource.getString("displayName");
		username = resource.getString("username");
		password = resource.getString("password");
		String to = resource.getString("to");
		toList = getListFromStr(to);
		subject = resource.getString("subject");
	}

	/**
	 * 把;分隔的字符串转为List
	 * 
	 * @param str
	 * @return
	 */
	public static List<String> getListFromStr(String str) {
		// "a@x;b@y" gives [a@x, b@y], and trailing empty parts are dropped; ";" alone yields an
		// empty array, so null is returned. Arrays.asList returns a fixed-size list.
		String[] strArray = str.split(";");
		if (null != strArray && strArray.length > 0) {
			return Arrays.asList(strArray);
		}
		return null;
	}
	
	public static String getDisplayName() {
		try {
			// Takes the string's ISO-8859-1 bytes and decodes them as UTF-8, which restores UTF-8
			// text that was read as Latin-1; returns "" if a charset is unsupported.
			return new String(displayName.getBytes("ISO8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	public static String getSubject() {
		try {
			return new String(subject.getBytes("ISO8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}

package com.cyvolio.channel.xlpay.util;

import com.cyvolio.common.util.XmlUtil;

/**
 * Settings of the shop back end (applicationconfig.xml through XmlUtil): the card admin's page and
 * picture paths (/xunlei/card), and its own under /xunlei/xlpay.
 */
public class ApplicationConfigUtil extends com.cyvolio.channel.xlcard.util.ApplicationConfigUtil {

	private static String value(String key) {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/xlpay/" + key);
	}

	/** Folder of the partner list XML (data.xml) made from the uploaded Excel file. */
	public static String getCopinfoxmlPath() {
		return value("copinfoxml-path");
	}

	/** The script that publishes the partner list XML. */
	public static String getSynccopinfoxmlshellPath() {
		return value("synccopinfoxmlshell-path");
	}

	/** Folder of the generated JSON files (serving.json). */
	public static String getJsonPath() {
		return value("json-path");
	}

	/** Folder of the uploaded product pictures. */
	public static String getProductsPicPath() {
		return value("products-pic-path");
	}

	/** Folder of the Velocity templates read by VmUtil (serving.vm). */
	public static String getVmPath() {
		return value("vm-path");
	}
}

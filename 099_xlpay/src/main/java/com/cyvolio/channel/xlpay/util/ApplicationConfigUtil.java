package com.cyvolio.channel.xlpay.util;

import com.cyvolio.common.util.XmlUtil;

/**
 * Settings of the shop back end (applicationconfig.xml through XmlUtil): the direct-pay page, template and
 * picture folders that it shares with the card admin (/xunlei/card), and its own under /xunlei/xlpay.
 */
public class ApplicationConfigUtil {

	private static String card(String key) {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/" + key);
	}

	/** Folder of the pictures of the direct-pay pages. */
	public static String getPlaPicPay2Path() {
		return card("pla-pic-paydirectpath");
	}

	/** Folder of the generated direct-pay pages. */
	public static String getStaticPagePay2Path() {
		return card("staticpage-paydirectpath");
	}

	/** Folder of the templates of the direct-pay pages. */
	public static String getVelocityPay2Path() {
		return card("velocity_paydirect_path");
	}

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

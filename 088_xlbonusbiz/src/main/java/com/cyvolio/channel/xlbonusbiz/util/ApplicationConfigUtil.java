package com.cyvolio.channel.xlbonusbiz.util;

import com.cyvolio.common.util.XmlUtil;

/**
 * The card site's settings of the application configuration (/xunlei/card).
 */
public class ApplicationConfigUtil {

	/** Where the generated pages (bonusexchange.html) go. */
	public static String getIndexPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/index_path");
	}

	/** The folder of the pages' Velocity templates. */
	public static String getVmPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/vm_path");
	}

	/** The ledger server's caller (business number and key) for the lottery recharges. */
	public static String getThunderCoreBizNo() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/thundercore-bizNo");
	}

	public static String getThunderCoreBizKey() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/thundercore-bizKey");
	}
}

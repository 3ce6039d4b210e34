package com.cyvolio.channel.xlbonusbiz.util;

import com.cyvolio.common.util.XmlUtil;

/**
 * The pay centre's paths of the application configuration (/xunlei/paycenter2).
 */
public class PayCenter2AppConfigUtil {

	/** Where the generated *.json files go. */
	public static String getJsonPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/json_path");
	}

	/** The folder of the Velocity templates of the *.json files. */
	public static String getVmPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/vm_path");
	}

	/** Where uploaded ware pictures go. */
	public static String getImgPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/img_path");
	}
}

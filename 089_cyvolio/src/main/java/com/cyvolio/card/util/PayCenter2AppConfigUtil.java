/*
 * Static getters for path settings under the paycenter2 section of the application config, read
 * through the XmlUtil singleton. Each call does a new lookup through XmlUtil, and whatever the
 * lookup returns is handed back unchanged.
 */
package com.cyvolio.card.util;

import com.cyvolio.common.util.XmlUtil;

public class PayCenter2AppConfigUtil {

	public static String getPlacardContentHtmlPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/placardcontenthtml_path");
	}

	public static String getJsonPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/json_path");
	}

	public static String getVmPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/vm_path");
	}

	public static String getImgPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/img_path");
	}

	/**
	 * 此属性指同步商品js和脚本存放的目录
	 */
	public static String getSynShellPath() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/shell-path");
	}
}

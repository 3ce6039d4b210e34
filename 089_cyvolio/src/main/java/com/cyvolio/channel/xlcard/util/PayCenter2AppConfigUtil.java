/*
 * Reads the paycenter2 settings, each getter looking up one key of that section through XmlUtil
 * and returning the raw string. getVmPath shares its name with the ApplicationConfigUtil getter
 * but reads a different key, so the two can hold different values.
 */
package com.cyvolio.channel.xlcard.util;

import com.cyvolio.common.util.XmlUtil;

public class PayCenter2AppConfigUtil {
	
	public static String getPlacardContentHtmlPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/placardcontenthtml_path");
	}
	
	public static String getJsonPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/json_path");
	}
	
	public static String getVmPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/vm_path");
	}
	
	public static String getImgPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/img_path");
	}
	
	public static String getSynShellPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/paycenter2/shell-path");
	}

	
}

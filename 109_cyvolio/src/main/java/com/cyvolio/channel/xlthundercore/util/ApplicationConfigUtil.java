/*
 * Reads connection and credential settings for the user-info, billing and thundercore services
 * from the application XML config. Every getter asks the XmlUtil singleton for one element under
 * /xunlei/thundercore and returns its text as a String, so ports and timeouts must be parsed by
 * the caller.
 */
package com.cyvolio.channel.xlthundercore.util;

import com.cyvolio.common.util.XmlUtil;

public class ApplicationConfigUtil {

	/**
	 * Server and port come from two separate elements, so each can be changed in the config
	 * without touching the other.
	 */
	public static String getXlolUserInfoServer(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/xloluserinfo-server");
	}

	public static String getXlolUserInfoPort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/xloluserinfo-port");
	}

	public static String getBillingServer(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/billing-server");
	}

	public static String getBillingPort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/billing-port");
	}

	public static String getBillingSystemId(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/billing-systemId");
	}

	public static String getBillingSystemPassword(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/billing-systemPassword");
	}

	public static String getBillingSystemName(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/billing-systemName");
	}
	
	/**
	 * The method name says SystemTimeout, but the element read is billing-socketTimeout; the value
	 * comes back as unparsed text.
	 */
	public static String getBillingSystemTimeout(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/billing-socketTimeout");
	}
	
	/**
	 * billing-send is returned as the raw element text; interpreting it as a flag or anything else
	 * is left to the caller.
	 */
	public static String getBillingSend(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/billing-send");
	}
	
	//获取thundercore主机名
	public static String getThunderCoreHost(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/thundercore-host");
	}
	
	//获取thundercore端口
	public static String getThunderCorePort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/thundercore-port");
	}
	
	//获取thundercore业务码
	public static String getThunderCorebizNo(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/thundercore-bizNo");
	}
	
	//获取thundercore业务密钥
	public static String getThunderCorebizKey(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/thundercore-bizKey");
	}
	
	//获取thundercore超时时间
	public static String getThunderCoreTimeout(){
		// Like the billing timeout, this reads a socketTimeout element and leaves parsing to the
		// caller.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/thundercore-socketTimeout");
	}
	
	//获取thundercore Admin主机
	public static String getThunderCoreAdminHost(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/thundercore/thundercore-adminhost");
	}
}

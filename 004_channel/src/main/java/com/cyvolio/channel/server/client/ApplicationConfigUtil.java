/*
 * Reads service endpoints and timeouts from the application XML configuration by fixed element
 * paths under /xunlei/channel, with one static getter per setting. Each call asks
 * XmlUtil.getInstance() afresh, and no value is kept in this class. String getters return the
 * element text unchanged. The int getters parse the text with Integer.parseInt, so a missing or
 * non-numeric value reaches the caller as a NumberFormatException. The xloluserinfo and
 * xlauthuserinfo groups each have server, socket, port and timeout keys, the xlusercenter group
 * has socket, port and timeout, and memcached has server and port.
 */
package com.cyvolio.channel.server.client;

import com.cyvolio.common.util.XmlUtil;

public class ApplicationConfigUtil {

	/**
	 * 获取迅雷用户登录信息服务地址
	 * 
	 * @return
	 */
	public static String getXlolUserInfoServer() {
		return XmlUtil.getInstance().getApplicationConfigElementValue(
				"/xunlei/channel/xloluserinfo-server");

	}
	/**
	 * 获取迅雷用户登录信息服务socket
	 * 
	 * @return
	 */
	public static String getXlolUserInfoSocket() {
		return XmlUtil.getInstance().getApplicationConfigElementValue(
				"/xunlei/channel/xloluserinfo-socket");

	}
	/**
	 * 获取迅雷用户登录信息服务端口
	 * 
	 * @return
	 */
	public static int getXlolUserInfoPort() {
		// Parsed as a decimal int, so a port written as "8080" gives 8080, while text such as
		// "8080 " with a trailing space throws NumberFormatException.
		return Integer.parseInt(XmlUtil.getInstance()
				.getApplicationConfigElementValue(
						"/xunlei/channel/xloluserinfo-port"));
	}

	/**
	 * 获取迅雷用户登录信息服务超时时间
	 * 
	 * @return
	 */
	public static int getXLolUserInfoTimeout() {
		// The key ends in -socketTimeout; this method only parses the number and attaches no unit
		// to it.
		return Integer.parseInt(XmlUtil.getInstance()
				.getApplicationConfigElementValue(
						"/xunlei/channel/xloluserinfo-socketTimeout"));
	}

	/**
	 * 获取用户通用登录信息服务地址
	 * 
	 * @return
	 */
	public static String getXlauthUserInfoServer() {
		return XmlUtil.getInstance().getApplicationConfigElementValue(
				"/xunlei/channel/xlauthuserinfo-server");
	}
	/**
	 * 获取用户通用登录信息服务socket
	 * 
	 * @return
	 */
	public static String getXlauthUserInfoSocket() {
		return XmlUtil.getInstance().getApplicationConfigElementValue(
				"/xunlei/channel/xlauthuserinfo-socket");
	}
	/**
	 * 获取用户通用登录信息服务端口
	 * 
	 * @return
	 */
	public static int getXlautUserInfoPort() {
		// Reads the xlauthuserinfo-port key, the same group as getXlauthUserInfoServer and
		// getXlauthUserInfoSocket.
		return Integer.parseInt(XmlUtil.getInstance()
				.getApplicationConfigElementValue(
						"/xunlei/channel/xlauthuserinfo-port"));
	}

	/**
	 * 获取用户通用登录信息服务超时时间
	 * 
	 * @return
	 */
	public static int getXLautUserInfoTimeout() {
		return Integer.parseInt(XmlUtil.getInstance()
				.getApplicationConfigElementValue(
						"/xunlei/channel/xlauthuserinfo-socketTimeout"));
	}

	/**
	 * 获取memcached服务IP地址
	 * 
	 * @return
	 */
	public static String getMemcachedHost() {
		return XmlUtil.getInstance().getApplicationConfigElementValue(
				"/xunlei/channel/memcached-server");
	}

	/**
	 * 获取memcached服务Port端口号
	 * 
	 * @return
	 */
	public static String getMemcachedPort() {
		// Unlike the port getters of the other groups, this returns the raw String and leaves any
		// parsing to the caller.
		return XmlUtil.getInstance().getApplicationConfigElementValue(
				"/xunlei/channel/memcached-port");
	}
	
	/**
	 * 获取迅雷用户中心服务socket
	 * 
	 * @return
	 */
	public static String getXlUserCenterSocket() {
		return XmlUtil.getInstance().getApplicationConfigElementValue(
				"/xunlei/channel/xlusercenter-socket");

	}
	/**
	 * 获取迅雷用户中心服务端口
	 * 
	 * @return
	 */
	public static int getXlUserCenterPort() {
		// Same parsing rule as the other int getters: the element text must be a plain decimal
		// int.
		return Integer.parseInt(XmlUtil.getInstance()
				.getApplicationConfigElementValue(
						"/xunlei/channel/xlusercenter-port"));
	}

	/**
	 * 获取迅雷用户中心服务超时时间
	 * 
	 * @return
	 */
	public static int getXlUserCenterTimeout() {
		return Integer.parseInt(XmlUtil.getInstance()
				.getApplicationConfigElementValue(
						"/xunlei/channel/xlusercenter-socketTimeout"));
	}
}

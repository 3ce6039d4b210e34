/*
 * Holds string status constants: "0" success, "1" failure, and the reply "success".
 */
package com.cyvolio.channel.xlwechatpayservice.constant;

public class WeChatStatus {

	public static final String SUCCESS = "0";

	public static final String RTNSUCCESS = "success";

	public static final String FAIL = "1";
}

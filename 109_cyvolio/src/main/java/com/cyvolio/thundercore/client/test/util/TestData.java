/*
 * Holds the public static values that the client tests read to build their requests; being mutable
 * statics, a reassignment is seen by every later request.
 */
package com.cyvolio.thundercore.client.test.util;

public class TestData {
	public static String bizNo = "999999";
	public static String bizKey = "YOUR_BIZ_KEY_HEX";
	public static String applyId = "100715916373774912";
	public static String userName = "测试用户";
	public static String userId = "4553659";
	/**
	 * Server commands divide this by 100, turning "200" into 2.0.
	 */
	public static String transValue = "200";
	public static String remark = "";
	public static String frozeId = "100609606558550700";
	public static String test = "天安门上太阳升";

	public static String toUserName = "testuser0000";
	public static String toUserId = "36716844";
	
	public static String userStatus = "N";
}

/*
 * Byte codes for UserInfoReq's usertype, sent as decimal text, with UNKNOW set to -1.
 */
package com.cyvolio.channel.gateway.common.cbin;

public class UserTypeConstant {
	public static final byte OLD = 0;
	public static final byte NEW = 1;
	public static final byte INNER = 2;
	
	public static final byte IDCARD = 3;
	public static final byte MAIL =4;
	public static final byte MOBILE = 5;
	
	public static final byte UNKNOW = -1;
}

package com.cyvolio.channel.cbin.common;

/**
 * 账号类型常量
 * 
 */
public class UserTypeConstant {
	
	
	/* 账号类型 */
	public final static byte OLD = 0;//老账号
	public final static byte NEW = 1;//新账号
	public final static byte INNER = 2;//内部自增长ID
	public final static byte IDCARD = 3;//身份证号码
	public final static byte MAIL = 4;//邮箱
	public final static byte MOBILE = 5;//手机号
	/**
	 * The only negative type, used when the account type is not recognised.
	 */
	public final static byte UNKNOW = -1;
}

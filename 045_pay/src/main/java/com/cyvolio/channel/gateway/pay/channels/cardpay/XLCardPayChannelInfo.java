/*
 * Reads the card payment channel's settings from the configuration cache. Every getter hands its
 * key constant to the inherited getConfigValue. getGroupId names the cache group
 * gateway_xlcardpay, so the base class looks those keys up within that group. Changing
 * CACHE_GROUP_ID therefore moves all five lookups to another group.
 */
package com.cyvolio.channel.gateway.pay.channels.cardpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class XLCardPayChannelInfo extends AbstractChannelInfo{
	
	//定义配置在缓存中用于存放直充所有配置项的组id
	public  static final String CACHE_GROUP_ID = "gateway_xlcardpay";
	//配置编码字符集的key
	public static final String INPUT_CHARSET = "input_charset";
	//配置接收结果通知地址key
	public static final String NOTIFY_URL = "notify_url";
	//配置业务系统编号key
	public static final String BIZ_SYS_NO = "biz_sys_no";
	//配置支付链接key
	public static final String PAY_URL = "pay_url";
	//配置业务系统密钥key
	public static final String BIZ_KEY = "biz_key";
	/**
	 * 获取配置编码字符集的value
	 */
	public String getInputCharset(){
		return getConfigValue(INPUT_CHARSET);
	}
	/**
	 * 获取配置接收结果通知地址的value
	 */
	public String getNotifyUrl(){
		return getConfigValue(NOTIFY_URL);
	}
	/**
	 * 获取配置业务系统编号的value
	 */
	public String getBizSysNo(){
		return getConfigValue(BIZ_SYS_NO);
	}
	/**
	 * 获取配置支付链接的value
	 */
	public String getPayUrl(){
		return getConfigValue(PAY_URL);
	}
	/**
	 * 获取配置业务系统密钥的value
	 */
	public String getBizKey(){
		return getConfigValue(BIZ_KEY);
	}
	@Override
	protected String getGroupId() {
		// Overriding this is what scopes the key lookups above to this channel's group.
		return CACHE_GROUP_ID;
	}
	
	
	
}

/*
 * Holds shared one- and two-letter string codes for orders, notices, contracts, auto-renewal,
 * entity states, page charsets and repair orders; as interface fields they are implicitly public
 * static final. The same letters recur with different meanings across groups, for example "Y" is
 * ORDER_SUCCESS, BIZ_AUTO_PAY_TYPE_XUFEI and CHANNEL_AUTO_PAY_RESULT_PERIOD_YEARLY. A stored value
 * can only be read against the group its field belongs to.
 */
package com.cyvolio.channel.gateway.common.constants;

public interface Constants {

	//下单结果
	public static final String ORDER_FAIL = "N";
	/**
	 * ORDER_SUCCESS is "Y" while ORDER_STATUS_SUCCESS below is "S", so testing a status field
	 * against the wrong group's constant never matches and raises no error.
	 */
	public static final String ORDER_SUCCESS = "Y";
	
	//下单通知请求
	public static final String SEND_NOTICE_STATUS_OK = "S"; //通知成功
	public static final String SEND_NOTICE_STATUS_FAIL = "F"; //通知失败
	
	//下单订单类型
	public static final String ORDER_TYPE_PAY = "A"; //付费
	/**
	 * Order type letters A to C coincide with CONTACT_LIMIT_TYPE, and A and B with
	 * ORDER_PAGE_CHARSET, so type values from different fields must not be compared across groups.
	 */
	public static final String ORDER_TYPE_MONTHLY = "B"; //包月
	public static final String ORDER_TYPE_RENEW = "C"; //续费
	public static final String ORDER_TYPE_REFUND = "D"; //退款
	public static final String ORDER_TYPE_BATCH = "E"; //批量
	
	//下单订单状态
	public static final String ORDER_STATUS_WAIT = "W"; //待处理
	public static final String ORDER_STATUS_SUCCESS = "S"; //成功
	public static final String ORDER_STATUS_FAIL = "F"; //失败
	public static final String ORDER_STATUS_UNKNOWN = "U"; //未知
	
	//签约个人类型
	public static final String CONTACT_TYPE_QIANYUE = "QY"; //签约
	public static final String CONTACT_TYPE_JIEYUE = "JY"; //解约
	
	// 签约解约结果
	public static final String CONTACT_STATUS_SUCCESS = "S"; // 成功
	public static final String CONTACT_STATUS_FAIL = "F"; // 失败
	/**
	 * The S, F and W letters are the same as in ORDER_STATUS and CUSTOM_ORDER_STATUS, so code that
	 * sees "W" still needs to know which group the value came from.
	 */
	public static final String CONTACT_STATUS_WAIT = "W"; // 待处理

	// 签约扣款周期限制类型
	public static final String CONTACT_LIMIT_TYPE_ONCE = "A"; // 一次性
	public static final String CONTACT_LIMIT_TYPE_WEEKLY = "B"; // 按周
	public static final String CONTACT_LIMIT_TYPE_MONTHLY = "C"; // 按月
	
	//自动续费类型
	public static final String BIZ_AUTO_PAY_TYPE_XUFEI = "Y"; //续费
	public static final String BIZ_AUTO_PAY_TYPE_CANCEL = "N"; //退订
	
	//自动续费请求来源
	public static final String BIZ_AUTO_PAY_REQ_FROM_USER = "U"; //用户请求
	public static final String BIZ_AUTO_PAY_REQ_FROM_SYSTEM = "S"; //接入系统请求
	
	//自动续费结果
	public static final String BIZ_AUTO_PAY_STATUS_SUCCESS = "S"; //续费结果成功
	public static final String BIZ_AUTO_PAY_STATUS_FAIL = "F"; // 续费结果失败

	// 渠道自动续费结果通知
	public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_DAILY = "D";
	/**
	 * The period letters D, W, M and Y carry no comment, and their "Y" differs from the Y/N flags
	 * elsewhere in this interface.
	 */
	public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_WEEKLY = "W";
	public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_MONTHLY = "M";
	public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_YEARLY = "Y";

	//渠道签约解约
	public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_WAIT = "W";
	/**
	 * Uses the same W, S and F letters as CONTACT_STATUS above.
	 */
	public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_SUCCESS = "S";
	public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_FAIL = "F";

	//产品状态
	public static final String PRODUCT_STATUS_ACTIVE = "Y"; //激活
	public static final String PRODUCT_STATUS_INACTIVE = "N"; //取消

	//合作伙伴状态
	public static final String PARTNER_STATUS_ACTIVE = "Y"; //激活
	public static final String PARTNER_STATUS_INACTIVE = "N"; //取消

	//子系统状态
	public static final String BIZ_STATUS_ACTIVE = "Y"; //激活
	/**
	 * Product, partner and subsystem states all use the same Y and N pair.
	 */
	public static final String BIZ_STATUS_INACTIVE = "N"; //取消
	

	//支付收银台页面编码
	public static final String ORDER_PAGE_CHARSET_UTF8 = "A"; //utf-8
	public static final String ORDER_PAGE_CHARSET_GBK = "B"; //gbk
	
	//主动调用接入系统返回的一些枚举
	//支付通知返回
	public static final String PAY_NOTICE_STATUS_SUCCESS = "S"; //成功
	public static final String PAY_NOTICE_STATUS_FAIL = "F"; //失败

	//通知补单结果码
	public static final String CUSTOM_ORDER_STATUS_SUCCESS = "S"; //成功
	public static final String CUSTOM_ORDER_STATUS_FAIL = "F"; //失败
	/**
	 * Unlike the other S/F pairs here, this group has a third, waiting state.
	 */
	public static final String CUSTOM_ORDER_STATUS_WAIT = "W"; //待确认
	//补单类型（1:订单补发 2:密码支付自动补单只通知 R）
	public static final String CUSTOM_ORDER_TYPE_REPAIR = "R";




}

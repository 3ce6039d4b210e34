/*
 * Groups the short letter codes for order results, order types, payment status, contracts,
 * continuous payment, channel periods, product, partner and business status, response charset and
 * exception orders as String constants in one interface. The same letters recur across groups
 * ("S", "F", "W", "Y", "N"), so a stored code only means something together with the field it
 * belongs to, and comparisons should use the constant of the matching group.
 */
package com.cyvolio.channel.db.riskcontrol.constant;

/**
 * Interface fields are implicitly public static final, so each code is a compile-time constant
 * that any class can reference or inline.
 */
public interface Constant {
	// 支付结果:Y成功;N失败
	String ORDER_FAIL = "N";	// 否
	/**
	 * This result flag uses Y/N, while the payment status below expresses the same outcome with
	 * S/F/W/U.
	 */
	String ORDER_SUCCESS = "Y"; // 是

	// 发货方式:S成功，F失败
	String SEND_NOTICE_STATUS_OK = "S";
	String SEND_NOTICE_STATUS_FAIL = "F";

	// 订单类型:A充值订单；B包月订单；C续费订单；D退款订单；E批量业务订单
	String ORDER_TYPE_PAY = "A";		// 充值订单
	String ORDER_TYPE_MONTHLY = "B";	// 包月订单
	String ORDER_TYPE_RENEW = "C";		// 续费订单
	String ORDER_TYPE_REFUND = "D";		// 退款订单
	String ORDER_TYPE_BATCH = "E";		// 批量业务订单

	// 支付状态:W未处理;S成功;F失败;U未知
	String ORDER_STATUS_WAIT = "W";
	String ORDER_STATUS_SUCCESS = "S";
	String ORDER_STATUS_FAIL = "F";
	String ORDER_STATUS_UNKNOWN = "U";

	// 合约类型:QY签约;JY解约
	String CONTACT_TYPE_QIANYUE = "QY";
	String CONTACT_TYPE_JIEYUE = "JY";

	// 合约状态：S成功；F失败；W未处理
	String CONTACT_STATUS_SUCCESS = "S";
	String CONTACT_STATUS_FAIL = "F";
	String CONTACT_STATUS_WAIT = "W";

	// 合约限额类型:A单笔限额；B每周限额；C每月限额
	String CONTACT_LIMIT_TYPE_ONCE = "A";
	String CONTACT_LIMIT_TYPE_WEEKLY = "B";
	String CONTACT_LIMIT_TYPE_MONTHLY = "C";

	// 业务连续支付类型:Y续费;N取消
	String BIZ_AUTO_PAY_TYPE_XUFEI = "Y";
	String BIZ_AUTO_PAY_TYPE_CANCEL = "N";

	// 业务连续付款请求来源:U用户申请;S系统请求
	String BIZ_AUTO_PAY_REQ_FROM_USER = "U";
	String BIZ_AUTO_PAY_REQ_FROM_SYSTEM = "S";

	// 业务连续支付状态: S成功; F失败
	String BIZ_AUTO_PAY_STATUS_SUCCESS = "S";
	String BIZ_AUTO_PAY_STATUS_FAIL = "F";

	// 渠道连续支付周期：D日;W周;M月,Y年
	String CHANNEL_AUTO_PAY_RESULT_PERIOD_DAILY = "D";
	String CHANNEL_AUTO_PAY_RESULT_PERIOD_WEEKLY = "W";
	String CHANNEL_AUTO_PAY_RESULT_PERIOD_MONTHLY = "M";
	String CHANNEL_AUTO_PAY_RESULT_PERIOD_YEARLY = "Y";

	// 渠道连续支付解除状态: W未提交;S 成功;F失败
	String CHANNEL_AUTO_PAY_QUIT_STATUS_WAIT = "W";
	String CHANNEL_AUTO_PAY_QUIT_STATUS_SUCCESS = "S";
	String CHANNEL_AUTO_PAY_QUIT_STATUS_FAIL = "F";

	// 产品状态:Y可用 ；N 不可用
	String PRODUCT_STATUS_ACTIVE = "Y";
	String PRODUCT_STATUS_INACTIVE = "N";

	// 合作伙伴状态:Y可用 ；N 不可用
	String PARTNER_STATUS_ACTIVE = "Y";
	String PARTNER_STATUS_INACTIVE = "N";

	// 业务状态:Y可用 ；N 不可用
	String BIZ_STATUS_ACTIVE = "Y";
	String BIZ_STATUS_INACTIVE = "N";

	// 订单响应字符集:A UTF-8; B GBK
	String ORDER_PAGE_CHARSET_UTF8 = "A";
	String ORDER_PAGE_CHARSET_GBK = "B";

	// 支付返回状态:S成功,F失败
	String PAY_NOTICE_STATUS_SUCCESS = "S";
	String PAY_NOTICE_STATUS_FAIL = "F";

	// 异常订单状态:S成功;F失败;W未处理
	String CUSTOM_ORDER_STATUS_SUCCESS = "S";
	String CUSTOM_ORDER_STATUS_FAIL = "F";
	String CUSTOM_ORDER_STATUS_WAIT = "W";

	// 异常订单类型:R补单
	String CUSTOM_ORDER_TYPE_REPAIR = "R";
}

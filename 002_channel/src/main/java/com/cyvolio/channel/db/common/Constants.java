package com.cyvolio.channel.db.common;

/**
 * Codes are one- or two-letter strings stored as they are. The same letter means different things
 * in different groups: "S" is success in several groups, and "Y" is success, active, auto-renew
 * and yearly. Compare a value only against constants from its own group.
 */
public interface Constants {

	// 订单失败标志
	String ORDER_FAIL = "N";
	// 订单成功标志
	String ORDER_SUCCESS = "Y";

	// 通知状态

	// 通知成功
	String SEND_NOTICE_STATUS_OK = "S";
	// 通知失败
	String SEND_NOTICE_STATUS_FAIL = "F";

	// 订单类型

	// 支付订单
	String ORDER_TYPE_PAY = "A";
	// 包月底扣订单
	String ORDER_TYPE_MONTHLY = "B";
	// 包月续费订单
	String ORDER_TYPE_RENEW = "C";
	// 退款/退货订单
	String ORDER_TYPE_REFUND = "D";
	// 批量代扣
	String ORDER_TYPE_BATCH = "E";

	// 订单状态

	// 待处理
	String ORDER_STATUS_WAIT = "W";
	// 处理成功
	String ORDER_STATUS_SUCCESS = "S";
	// 处理失败
	String ORDER_STATUS_FAIL = "F";
	// 未知
	String ORDER_STATUS_UNKNOWN = "U";

	// 协议类型

	// 签约
	String CONTACT_TYPE_QIANYUE = "QY";
	// 解约
	String CONTACT_TYPE_JIEYUE = "JY";

	// 协议请求、结果状态

	// 成功
	String CONTACT_STATUS_SUCCESS = "S";
	// 失败
	String CONTACT_STATUS_FAIL = "F";
	// 待处理
	String CONTACT_STATUS_WAIT = "W";

	// 支付限额类型

	String CONTACT_LIMIT_TYPE_ONCE = "A";

	/**
	 * B and C are the weekly and monthly counterparts of CONTACT_LIMIT_TYPE_ONCE. These letters
	 * have no link to the D/W/M/Y period codes below.
	 */
	String CONTACT_LIMIT_TYPE_WEEKLY = "B";

	String CONTACT_LIMIT_TYPE_MONTHLY = "C";

	// 续费请求类型

	// 自动续费
	String BIZ_AUTO_PAY_TYPE_XUFEI = "Y";
	// 取消自动续费
	String BIZ_AUTO_PAY_TYPE_CANCEL = "N";

	// 续费请求发起方

	// 用户发起
	String BIZ_AUTO_PAY_REQ_FROM_USER = "U";
	// 通道触发
	String BIZ_AUTO_PAY_REQ_FROM_SYSTEM = "S";

	// 业务方扣收处理结果

	// 成功
	String BIZ_AUTO_PAY_STATUS_SUCCESS = "S";
	// 失败
	String BIZ_AUTO_PAY_STATUS_FAIL = "F";

	// 下发扣收的来源出处周期

	// 天
	String CHANNEL_AUTO_PAY_RESULT_PERIOD_DAILY = "D";
	// 周
	String CHANNEL_AUTO_PAY_RESULT_PERIOD_WEEKLY = "W";
	// 月
	String CHANNEL_AUTO_PAY_RESULT_PERIOD_MONTHLY = "M";
	// 年
	String CHANNEL_AUTO_PAY_RESULT_PERIOD_YEARLY = "Y";

	// 解约处理结果

	// 待处理
	String CHANNEL_AUTO_PAY_QUIT_STATUS_WAIT = "W";
	// 成功
	String CHANNEL_AUTO_PAY_QUIT_STATUS_SUCCESS = "S";
	// 失败
	String CHANNEL_AUTO_PAY_QUIT_STATUS_FAIL = "F";

	// Product激活状态

	// 激活
	String PRODUCT_STATUS_ACTIVE = "Y";
	// 未激活
	String PRODUCT_STATUS_INACTIVE = "N";

	// Partner激活状态

	// 激活
	String PARTNER_STATUS_ACTIVE = "Y";
	// 未激活
	String PARTNER_STATUS_INACTIVE = "N";

	// Biz激活状态

	// 激活
	String BIZ_STATUS_ACTIVE = "Y";
	// 未激活
	String BIZ_STATUS_INACTIVE = "N";

	// 订单页面字符编码

	// UTF-8
	String ORDER_PAGE_CHARSET_UTF8 = "A";
	// GBK
	String ORDER_PAGE_CHARSET_GBK = "B";

	// 支付结果通知状态
	// 通知成功
	String PAY_NOTICE_STATUS_SUCCESS = "S";
	// 通知失败
	String PAY_NOTICE_STATUS_FAIL = "F";

	// 定制业务订单处理状态

	// 成功
	String CUSTOM_ORDER_STATUS_SUCCESS = "S";
	// 失败
	String CUSTOM_ORDER_STATUS_FAIL = "F";
	// 待处理
	String CUSTOM_ORDER_STATUS_WAIT = "W";

	// 定制业务类型

	// 补单
	String CUSTOM_ORDER_TYPE_REPAIR = "R";

}

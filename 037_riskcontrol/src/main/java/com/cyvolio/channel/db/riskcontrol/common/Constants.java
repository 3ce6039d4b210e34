package com.cyvolio.channel.db.riskcontrol.common;

/**
 * The codes are stored as short strings, and the same letter means different things in different
 * groups ("Y" is success, yearly and active; "S" is success and system). Compare a field only with
 * constants from its own group.
 */
public interface Constants {
	
	/**
	 * ORDER_FAIL and ORDER_SUCCESS use Y/N. ORDER_STATUS_* uses W/S/F/U. The two code sets are
	 * separate, and their letters do not translate into each other.
	 */
	String ORDER_FAIL = "N";// 订单是否成功 N 否
	String ORDER_SUCCESS = "Y";// 订单是否成功 Y 是
	
	String SEND_NOTICE_STATUS_OK = "S";// 订单是否发送通知 : S 成功
	String SEND_NOTICE_STATUS_FAIL = "F";// 订单是否发送通知 : F 失败
	
	String ORDER_TYPE_PAY = "A"; // 一次性支付
	String ORDER_TYPE_MONTHLY = "B"; // 包月/包年/包季
	String ORDER_TYPE_RENEW = "C"; // 包月/包年/包季续费
	String ORDER_TYPE_REFUND = "D"; // 退款
	String ORDER_TYPE_BATCH = "E"; // 一次性批量充值
	
	String ORDER_STATUS_WAIT = "W"; // 请求或写入失败
	String ORDER_STATUS_SUCCESS = "S"; // 支付成功
	String ORDER_STATUS_FAIL = "F"; // 支付失败
	String ORDER_STATUS_UNKNOWN = "U"; // 未知结果
	
	String CONTACT_TYPE_QIANYUE = "QY"; // 签约
	String CONTACT_TYPE_JIEYUE = "JY"; // 解约
	
	String CONTACT_STATUS_SUCCESS = "S"; //签约成功
	String CONTACT_STATUS_FAIL = "F"; //签约失败
	String CONTACT_STATUS_WAIT = "W"; //签约等待中
	
	String CONTACT_LIMIT_TYPE_ONCE = "A";// 一次支付限额
	String CONTACT_LIMIT_TYPE_WEEKLY = "B";// 每周累计限额
	String CONTACT_LIMIT_TYPE_MONTHLY = "C";// 每月累计限额

    String BIZ_AUTO_PAY_TYPE_XUFEI = "Y";// 代扣续费
    String BIZ_AUTO_PAY_TYPE_CANCEL = "N";// 取消代扣
    
    String BIZ_AUTO_PAY_REQ_FROM_USER = "U";// 用户请求
    String BIZ_AUTO_PAY_REQ_FROM_SYSTEM = "S";// 系统请求
    
    String BIZ_AUTO_PAY_STATUS_SUCCESS = "S";// 处理成功
    String BIZ_AUTO_PAY_STATUS_FAIL = "F";// 处理失败
    
    /**
     * Here "Y" means yearly, not yes.
     */
    String CHANNEL_AUTO_PAY_RESULT_PERIOD_DAILY = "D";// 每天
    String CHANNEL_AUTO_PAY_RESULT_PERIOD_WEEKLY = "W";// 每周
    String CHANNEL_AUTO_PAY_RESULT_PERIOD_MONTHLY = "M";// 每月
    String CHANNEL_AUTO_PAY_RESULT_PERIOD_YEARLY = "Y";// 每年
    
    String CHANNEL_AUTO_PAY_QUIT_STATUS_WAIT = "W";// 等待退订
    String CHANNEL_AUTO_PAY_QUIT_STATUS_SUCCESS = "S";// 退订成功
    String CHANNEL_AUTO_PAY_QUIT_STATUS_FAIL = "F";// 退订失败

	String PRODUCT_STATUS_ACTIVE = "Y"; // 可用
	String PRODUCT_STATUS_INACTIVE = "N"; // 不可用

    String PARTNER_STATUS_ACTIVE = "Y"; // 可用
    String PARTNER_STATUS_INACTIVE = "N"; // 不可用

    String BIZ_STATUS_ACTIVE = "Y"; // 可用
    String BIZ_STATUS_INACTIVE = "N"; // 不可用

    /**
     * The charset is kept as a letter code, not a charset name. Map "A" or "B" to the real name
     * before using it.
     */
    String ORDER_PAGE_CHARSET_UTF8 = "A"; // UTF-8
    String ORDER_PAGE_CHARSET_GBK = "B"; // GBK

    String PAY_NOTICE_STATUS_SUCCESS = "S"; // 已通知成功
    String PAY_NOTICE_STATUS_FAIL = "F"; // 通知失败
    
    String CUSTOM_ORDER_STATUS_SUCCESS = "S"; // 处理成功
    String CUSTOM_ORDER_STATUS_FAIL = "F"; // 处理失败
    String CUSTOM_ORDER_STATUS_WAIT = "W"; // 等待中

    String CUSTOM_ORDER_TYPE_REPAIR = "R"; // 补单
}

/*
 * Holds the one- and two-letter status and type codes shared across the order-monitor database
 * layer, as constants on an interface. Several groups reuse the same letters, so a code only has
 * meaning next to the field or column that stores it.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.constant;

public interface Constant {

	/**
	 * These success and failure flags use N and Y, while the order status codes below use S, F, W
	 * and U, so the two sets must not be mixed.
	 */
	public static final String ORDER_FAIL="N";
	public static final String ORDER_SUCCESS="Y";

	/**
	 * sms pay notice status
	 */
	public static final String SEND_NOTICE_STATUS_OK = "S";
	public static final String SEND_NOTICE_STATUS_FAIL = "F";


	/**
	 * orderType
	 */
	public static final String ORDER_TYPE_PAY = "A";// - 单次订购
	public static final String ORDER_TYPE_MONTHLY = "B";// - 包月费用订购
	public static final String ORDER_TYPE_RENEW = "C";// - 包月费用续订
	public static final String ORDER_TYPE_REFUND = "D";// - 退费订购
	public static final String ORDER_TYPE_BATCH = "E";// - 批量订购


   /**
    * order status
    */
   public static final String ORDER_STATUS_WAIT = "W";
   /**
    * S, F and W here are the same letters as in the contact, custom-order and quit-status groups,
    * so comparing against the wrong group's constant still compiles and still matches.
    */
   public static final String ORDER_STATUS_SUCCESS = "S";
   public static final String ORDER_STATUS_FAIL = "F";
   public static final String ORDER_STATUS_UNKNOWN = "U";


   /**
    * contactType
    */
   public static final String CONTACT_TYPE_QIANYUE = "QY";// - 签约
   public static final String CONTACT_TYPE_JIEYUE = "JY";// - 解约

   public static final String CONTACT_STATUS_SUCCESS = "S";
   public static final String CONTACT_STATUS_FAIL = "F";
   public static final String CONTACT_STATUS_WAIT = "W";


   /**
    *  limitType
    */
   public static final String CONTACT_LIMIT_TYPE_ONCE = "A";// - 单笔
   public static final String CONTACT_LIMIT_TYPE_WEEKLY = "B";// - 周累计
   public static final String CONTACT_LIMIT_TYPE_MONTHLY = "C";// - 月累计



   /**
    * 业务平台续费
    */
   public static final String BIZ_AUTO_PAY_TYPE_XUFEI = "Y";
   public static final String BIZ_AUTO_PAY_TYPE_CANCEL = "N";

   public static final String BIZ_AUTO_PAY_REQ_FROM_USER = "U";
   public static final String BIZ_AUTO_PAY_REQ_FROM_SYSTEM = "S";


   public static final String BIZ_AUTO_PAY_STATUS_SUCCESS = "S";
   public static final String BIZ_AUTO_PAY_STATUS_FAIL = "F";



   /**
    * 渠道续费反馈结果表
    */
   public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_DAILY = "D"; //每日统计
   public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_WEEKLY = "W"; //每周统计
   public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_MONTHLY = "M"; //每月统计
   public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_YEARLY = "Y"; //每年统计

   public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_WAIT = "W"; //待反馈
   public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_SUCCESS = "S"; //已反馈-成功
   public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_FAIL = "F"; //已反馈-失败


   public static final String PRODUCT_STATUS_ACTIVE = "Y"; /*有效*/
   public static final String PRODUCT_STATUS_INACTIVE = "N"; /*无效*/


   public static final String PARTNER_STATUS_ACTIVE = "Y"; /*有效*/
   public static final String PARTNER_STATUS_INACTIVE = "N"; /*无效*/


   public static final String BIZ_STATUS_ACTIVE = "Y"; /*有效*/
   public static final String BIZ_STATUS_INACTIVE = "N"; /*无效*/

   /**
    * The charset is stored as a letter code, not a charset name, so it has to be mapped to UTF-8
    * or GBK before any encoding call can use it.
    */
   public static final String ORDER_PAGE_CHARSET_UTF8 = "A";
   public static final String ORDER_PAGE_CHARSET_GBK = "B";


   public static final String PAY_NOTICE_STATUS_SUCCESS = "S";
   public static final String PAY_NOTICE_STATUS_FAIL = "F";




   /**
    * 代订单
    */
   public static final String CUSTOM_ORDER_STATUS_SUCCESS = "S";
   public static final String CUSTOM_ORDER_STATUS_FAIL = "F";
   public static final String CUSTOM_ORDER_STATUS_WAIT = "W";

   /**
    * R is the only custom-order type code defined here.
    */
   public static final String CUSTOM_ORDER_TYPE_REPAIR = "R";

}

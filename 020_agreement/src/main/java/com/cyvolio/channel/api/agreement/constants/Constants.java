package com.cyvolio.channel.api.agreement.constants;

/**
 * String codes shared by the agreement query. IS_RESULT and IS_STATUS are the two keys of the
 * reply map the controller builds, and IS_SUCCESS_T is its status value.
 */
public class Constants {
	/**状态*/
	public static final String IS_SUCCESS_T = "T";
	public static final String IS_SUCCESS_F = "F";
	
	/**返回对象*/
	public static final String IS_STATUS = "status";
	public static final String IS_RESULT = "result";
	
	/**支付方式大写*/
	public static final String PAYTYPE_AM = "AM";//AM ====  AMOUNT暂充 
	public static final String PAYTYPE_W5 = "W5";//W5 ==== 微信扫码
	public static final String PAYTYPE_E3 = "E3";//E3 ==== 易宝B2C
	public static final String PAYTYPE_AS = "AS";//AS ==== 支付宝一键支付(签约)
	public static final String PAYTYPE_YM = "YM";//YM ==== 移动支付
	public static final String PAYTYPE_UP = "UP";//UP ==== 银联无卡支付(签约)
	public static final String PAYTYPE_TP = "TP";//TP ==== 银联快捷(签约)
	public static final String PAYTYPE_F ="F";
	
	/**后台字段用到*/
	public static final String CHARGE_STATE="Y";//用户充值的订单状态
	
}

package com.cyvolio.channel.gateway.common.constants;

public interface GatewayResultCodeConstants {

	/** 成功 */
	public static final int CODE_SUCCESS = 0;

	/** code 100 参数异常 */
	public static final int CODE_PARAMS_ERROR = 100;

	/** code 101 签名校验失败 */
	public static final int CODE_CHECK_SIGN_ERROR = 101;
	
	/** 验证码过期 */
	public static final int CODE_VERIFY_CODE_EXPIRED = 102;
	
	/** 验证码错误 */
	public static final int CODE_VERIFY_CODE_ERROR = 103;
	
	/** code 104 订单号重复 */
	public static final int CODE_DUPLICATE_ORDERID = 104;
	
	/** code 300 拦截异常 */
	public static final int CODE_INTERCEPTOR = 300;
	

	/** code 301 { 手机号码受限制 } 拦截异常  */
	public static final int CODE_INTERCEPTOR_MOBILE_LIMITER = 301;
	
	/** code 302 { IP受限制 } 拦截异常  */
	public static final int CODE_INTERCEPTOR_IP_LIMITER = 302;
	
	/** code 303 { 设备受限制} 拦截异常  */
	public static final int CODE_INTERCEPTOR_DEVICE_LIMITER = 303;
	
	/** code 304 { 银行卡受限制} 拦截异常  */
	public static final int CODE_INTERCEPTOR_BLACK_CARD_LIMITER = 304;
	
	/** code 305 不安全的IP */
	public static final int CODE_MISMATCH_SAFE_IP = 305;

	/** code 306 {{参数异常:无用户标识! */
	public static final int CODE_INTERCEPTOR_PARAMETER_MOBILE_OR_USER_ID_EMPTY = 306;

	/** code 307 {{不能通过uid查询到mobile	} */
	public static final int CODE_INTERCEPTOR_NOT_FOUND_MOBILE_BY_UID = 307;

	/** code 308 {无效的业务号码} */
	public static final int CODE_INTERCEPTOR_BIZ_NO_ERROR = 308;
	
	/** code 309 {无验证码} */
	public static final int CODE_INTERCEPTOR_NO_SIGN_MESSAGE = 309;
	
	/** code 310 {接入系统不存在(没有BizInfo配置) } */
	public static final int CODE_INTERCEPTOR_BIZ_INFO_NOT_FOUND = 310;
	
	/** code 311 {校验失败} */
	public static final int CODE_INTERCEPTOR_CHECK_SIGN_ERROR = 311;
	
	/** code 312 {计费点编号不存在} */
	public static final int CODE_INTERCEPTOR_QUEUE_ID_NOT_FOUND = 312;

	/** code 313 {计费点不存在} */
	public static final int CODE_INTERCEPTOR_QUEUE_NOT_FOUND = 313;
	
	/** code 314 运营商不存在 */
	public static final int CODE_INTERCEPTOR_SP_INFO_NOT_FOUND = 314;
	
	/** code 315 计费点类型不存在 */
	public static final int CODE_INTERCEPTOR_SMS_TYPE_NOT_FOUND = 315;

	/** code 316 短信内容中错误 ***** */
	public static final int CODE_INTERCEPTOR_SMS_CONTENT_ERROR_FORMAT = 316;
	
	/** code 317 短信参数异常 ***** */
	public static final int CODE_INTERCEPTOR_SMS_PARAMETER_ERROR = 317;
	
	/**900系统错误*/
	public static final int CODE_SYSTEM_ERROR = 900;

	/** code 400 { 渠道应答错误} 请求渠道后返回错误信息 */
	public static final int CHANNEL_RESPONSE_FAIL = 400;
	
	
	
	/**
	 * 网络错误
	 */
	public static final int NETWORK_ERROR_CODE = 401;





}

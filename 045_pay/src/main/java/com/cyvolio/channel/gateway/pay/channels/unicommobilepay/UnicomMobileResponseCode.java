/*
 * Maps result codes returned by the Unicom mobile payment channel to readable messages. Callers
 * pass the raw code string to getErrMsg, which resolves it through the constant names; unknown
 * codes fall back to the generic unknown-error text.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum UnicomMobileResponseCode {
	/**统一码**/
	RTN0("0","成功"),
	RTN1("1","请求参数不全"),
	RTN2("2","安全验证未通过"),
	RTN3("3","根据业务类型+手机号未找到相应订单"),
	RTN4("4","根据outTradeNo未找到相应计费订单"),
	RTN5("5","订单金额与支付金额不一致"),
	RTN6("6","请求参数非法"),
	RTN7("7","请求参数中存在特殊字符或者关键字"),
	RTN8("8","请求参数中手机号码不属于联通号码"),
	RTN9("9","移除服务失败"),
	RTN10("10","订单超出限制天数"),
	RTN99("99","未知错误"),//未知错误
	RTN0000("00","成功"),
	RTN1001("1001","请求参数校验失败!"),
	RTN1002("1002","不符合充值条件!"),
	RTN1003("1003","根据业务号无法获取赞成业务代码!"),
	RTN1004("1004","手机号码校验不通过"),
	RTN1005("1005","下单次数超限!"),
	RTN1006("1006","手机号充值次数超限"),
	RTN1007("1007","该帐号充值金额超限"),
	RTN1008("1008","该帐号充值次数超限");
	
	
	private static final Logger logger = LoggerFactory.getLogger(UnicomMobileResponseCode.class);
	private String code;
	private String msg;
	private UnicomMobileResponseCode(String code,String msg){
		this.code = code;
		this.msg = msg;
	}
	/**
	 * 通过系统结果码[0,1,...]返回错误描述
	 * @param code
	 * @return
	 */
	public static String getErrMsg(String code){
		try{
			// Lookup goes by constant name, not by the code field, so "1005" becomes RTN1005 and a
			// null code becomes RTNnull.
			String key = "RTN"+code;
			return UnicomMobileResponseCode.valueOf(key).getMsg();
		}catch(IllegalArgumentException e){
			logger.error("返回的结果码[{}]不在定义的范围内!",code);
			return RTN99.getMsg();
		}
	}
	/**
	 * 返回空字段名提示字符串
	 * @param paramName
	 * @return
	 */
	public static String getIllegalMsg(String paramName) {
		// paramName is concatenated as is, so a null argument appears as the text null.
		return "param named ["+paramName+"] can not be null or is not valid!";
	}
	
	@Override
	public String toString(){
		return "ExtumpResCode:[code:"+code+"msg:"+msg+"]";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Constants are shared singletons, so a new message is what getErrMsg returns to every caller.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
}

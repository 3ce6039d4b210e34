/*
 * Enumerates the result codes returned to outside callers, each pairing a numeric code string with
 * a Chinese message, and maps a bare code back to its message through the constant name.
 */
package com.cyvolio.channel.xlunionmobilepay.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统返回对外码定义
 */
public enum ResCode {
	
    RTN1001("1001","正常返回!"),
    RTN1002("1002","没有查询到相关订单!"),
    RTN1003("1003","参数异常!"),
    RTN1004("1004","赞成科技查询返回结果为空!"),
    RTN99("99","未知错误!");
	
    private static final Logger log = LoggerFactory.getLogger(ResCode.class);
	
    private ResCode(String code,String msg){
        this.code = code;
        this.msg = msg;
    }
	
    private String code;
    private String msg;
    
    public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	@Override
	public String toString() {
		return "PayResCode:[code:"+code+"msg:"+msg+"]";
	}

	/**
	 *根据错误码获取错误信息
	 * 
	 * @param code 错误码
	 * @return 错误信息
	 */
	public static String getErrMsg(String code){
		try{
			// The constant is found by name, so code "1003" becomes key "RTN1003"; an unknown code
			// such as "42" makes valueOf throw IllegalArgumentException, which is logged and
			// answered with the RTN99 message, and a null code gives "RTNnull", which ends the
			// same way.
			String key = "RTN" + code;
		    return ResCode.valueOf(key).getMsg();
		}catch(IllegalArgumentException e){
			log.error("返回的结果码["+code+"]不在定义的范围内!");
			return ResCode.RTN99.getMsg();
	    }

	}
}

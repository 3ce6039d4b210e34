/*
 * Maps the result codes returned by a payment query to enum constants that each carry a message.
 * Both lookups add the prefix "RTN" to the code to form the constant name, and fall back to RTN99
 * when no constant has that name.
 */
package com.cyvolio.channel.xlxiaomipay.query.bean;

public enum PayQueryRes {
	 /**
	 * 200:成功;1007:签名错误;1501:参数不合法;1611:用户或订单不存在;1612:订单未支付成功;99:未定义错误
	 */
	RTN200("200","\u6210\u529f"),
	RTN1007("1007","\u7b7e\u540d\u9519\u8bef"),
	RTN1501("1501","\u53c2\u6570\u4e0d\u5408\u6cd5"),
	RTN1611("1611","\u7528\u6237\u6216\u8ba2\u5355\u4e0d\u5b58\u5728"),
	RTN1612("1612","\u8ba2\u5355\u672a\u652f\u4ed8\u6210\u529f"),
	RTN99("99","\u672a\u5b9a\u4e49\u9519\u8bef");
	
	private String code;
	private String msg;
	private PayQueryRes(String code,String msg){
	this.code = code;
	this.msg = msg;
	}
	/**
	 * For example, "1007" becomes "RTN1007" and returns that constant's message, while an unknown
	 * code such as "500", or null (which becomes "RTNnull"), makes valueOf throw and returns
	 * RTN99's message instead.
	 */
	public static String getErrMsg(String code) {
        try {
            code = "RTN" + code;
            return PayQueryRes.valueOf(code).getMsg();
        } catch (IllegalArgumentException e) {
            return PayQueryRes.RTN99.getMsg();
        }
	}
	
    /**
     * Uses the same prefix lookup and fallback as getErrMsg, but returns the constant itself.
     */
    public static PayQueryRes getResCode(String code) {
        try {
            code = "RTN" + code;
            return PayQueryRes.valueOf(code);
        } catch (IllegalArgumentException e) {
            return PayQueryRes.RTN99;
        }
    }
    
    @Override
    public String toString(){
    	return "PayQueryRes:[code:"+code+"msg:"+msg+"]";
    }
    public String getCode() {
        return code;
    }

    /**
     * Each constant is a single shared instance, so this setter changes the code for every later
     * user of that constant.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}

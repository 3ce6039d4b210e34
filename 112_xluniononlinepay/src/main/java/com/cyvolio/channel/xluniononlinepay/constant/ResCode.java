/*
 * Lists the result codes of the UnionPay online-pay channel, each pairing a five-digit code with a
 * message. getErrMsg turns a bare code into its message by looking up the matching constant, and
 * falls back to the RTN99999 message when no constant matches.
 */
package com.cyvolio.channel.xluniononlinepay.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum ResCode {
    RTN00000("00000", "正常返回!"),
    RTN10001("10001", "参数不全!"),
    RTN10002("10002", "查询接口调用失败!"),
    RTN10003("10003", "找不到绑定记录!"),
    RTN10004("10004", "解析银联绑定信息失败!"),
    RTN99999("99999", "未知错误!")
    ;
    private final static Logger log = LoggerFactory.getLogger(ResCode.class); 
    private String code;
    private String msg;
    
    /** 两个参数的构造函数 */
    ResCode(String code, String msg){
        this.code = code;
        this.msg = msg;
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
    public void setMsg(String msg) {
        this.msg = msg;
    }
    
    public String toString() { 
        return "ResCode:[code:" + code + "msg:" + msg + "]"; 
    } 
    
    public static String getErrMsg(String code) {
        try{
            // For example, code "10003" becomes key "RTN10003" and returns that constant's
            // message. "12345", or a null code (key "RTNnull"), matches no constant, so valueOf
            // throws IllegalArgumentException and the catch returns the RTN99999 message.
            String key = "RTN" + code; 
            return ResCode.valueOf(key).getMsg();
        }catch(IllegalArgumentException e){
            log.error("返回的结果码["+code+"]不在定义的范围内!");
            return ResCode.RTN99999.getMsg();
        }
    }

}

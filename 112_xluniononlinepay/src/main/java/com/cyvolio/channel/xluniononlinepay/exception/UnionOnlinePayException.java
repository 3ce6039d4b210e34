/*
 * Checked exception that carries a result code next to its message. The ResCode constructor takes
 * both the message and the code from the enum constant, while the other constructor accepts any
 * code and text.
 */
package com.cyvolio.channel.xluniononlinepay.exception;

import com.cyvolio.channel.xluniononlinepay.constant.ResCode;

public class UnionOnlinePayException extends Exception {

    private static final long serialVersionUID = 522789455226455413L;
    private String code;
    
    /** 自定义代码及异常信息的异常 */
    public UnionOnlinePayException(String code, String msg){
        super(msg);
        this.code = code;
    }
    
    /** 通过错误码枚举定义异常 */
    public UnionOnlinePayException(ResCode rescode){
        super(rescode.getMsg());
        this.code = rescode.getCode();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    
    public String toString() {
        return "\n======UnionOnlinePayException [code="+this.getCode()+" Msg= "+this.getMessage()+"]=======";
    }
    
}

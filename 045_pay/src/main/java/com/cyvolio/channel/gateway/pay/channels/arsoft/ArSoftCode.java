/*
 * Pairs each channel result code with its message. ArSoftConfirmService returns RTN10 or RTN0 as
 * the overall result and another constant's code and message as the detail, and toString formats
 * both.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

/**
 * 优易付错误码
 */
public enum ArSoftCode {
     RTN0("00","成功"),
     RTN10("10","失败"),
     RTN1001("1001","订单不存在"),
     RTN1002("1002","渠道订单号不存在!"),
     RTN1003("1003","该订单不是等待支付状态!"),
     RTN1004("1004","签名无效!"),
     RTN1005("1005","该帐号已经包月，不能重复包月"),
     RTN1006("1006","您当天下单次数已超过3次"),
     RTN1007("1007","您下单金额已经超过100元"),
     RTN1008("1008","该手机号暂不支持，请改用其他渠道支付"),
     RTN1009("1009","您已输入过验证码，请耐心等待"),
     RTN1010("1010","您输入验证码已超过3次"),
     RTN1011("1011","参数不能为空!"),
     RTN1012("1012","记录已经存在，订单号重复了!"),
     RTN99("99","未知错误!")
     ;

     private String code ;
     private String msg ;

     private ArSoftCode(String code, String msg) {
          this.code = code;
          this.msg = msg;
     }

     public String getCode() {
          return code;
     }

     /**
      * Enum constants are single shared instances, so a setter call changes the value every user
      * of that constant sees.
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

     @Override
     public String toString() {
          return "ResCode:[code:"+this.code+" msg:"+this.msg+"]";
     }
}

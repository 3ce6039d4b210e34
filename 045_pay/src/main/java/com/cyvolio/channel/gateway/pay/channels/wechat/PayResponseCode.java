/*
 * Enumerates the result codes and Chinese messages written into payment responses; the WeChat
 * handler puts the two-digit PAY_FAIL into payresult and the four-digit CALL_FAILED into errcode.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

/**
 * Codes are strings sent to callers. Two-digit codes sit alongside four-digit ones.
 */
public enum PayResponseCode {

    PAY_SUCCESS("00","成功"),
    PAY_FAIL("10","失败"),
    PARAMETER_ERROR("1001", "请求参数不全或者非法"),
    ORDER_CREATE_FAIL("1002", "生成订单请求报文失败"),
    SIGN_FAIL("1003", "签名校验失败"),
    CALL_FAILED("1004", "接口调用失败"),
    READ_CONFIG_ERROR("1005", "读取配置文件失败"),
    CONFIG_FILE_ERROR("1006", "配置文件出错"),
    PARSING_FAIL("1007", "解析接口响应失败"),
    TABLE_NOT_EXIT("1008", "总表订单不存在"),
    ORDER_NOT_EXIST("1009", "订单不存在"),
    ANALYSIS_FAIL("1010", "解析请求失败"),
    NAME_TOO_LONG("1011", " 商品名称过长"),
    PUB_NOT_CONF("1012", "未配置的公众帐号ID"),
    UNDEFINED_ERROR("1012", "未定义错误"),
    APP_SIGN_FAIL("11","签名校验失败"),
    APP_PARAMETER_ERROR("13","请求参数不全或者非法");

    private String code;
    private String msg;

    PayResponseCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so a value set here is seen by every later use
     * of that constant in the running program.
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
        return "PayResponseCode{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}

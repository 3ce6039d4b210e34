/*
 * Two-field result bean: the no-arg constructor suits bean-based binders, and the two-argument
 * constructor sets code and msg together.
 */
package com.cyvolio.channel.alarmcenter.receive.pojo;

/**
 * 接口返回结果：code（00 成功，见 AlarmReturnCodes）和 msg，以XML返回。
 */
public class AlarmReceiveResult {

    private String code;

    private String msg;

    public AlarmReceiveResult() {
    }

    public AlarmReceiveResult(String code, String msg) {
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
}

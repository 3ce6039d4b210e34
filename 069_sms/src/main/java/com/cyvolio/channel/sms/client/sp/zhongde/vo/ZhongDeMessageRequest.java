/*
 * Holds the form parameters for every ZhongDe call; the action field decides whether the call is a
 * send, a report pull or an mo pull. Each field is annotated with the form parameter name it
 * travels under. Fields a call does not fill are left null.
 */
package com.cyvolio.channel.sms.client.sp.zhongde.vo;

import com.cyvolio.channel.sms.util.http.annotation.HttpParameter;

/**
 * Form parameters of a ZhongDe call: action send, report or mo.
 */
public class ZhongDeMessageRequest {
    /**
     * Expected values are "send", "report" or "mo", set by the caller; this class does not check
     * the value.
     */
    @HttpParameter("action")
    private String action;

    @HttpParameter("account")
    private String account;

    @HttpParameter("password")
    private String password;

    @HttpParameter("mobile")
    private String mobile;

    @HttpParameter("content")
    private String content;

    /**
     * Sent under the wire name "extno".
     */
    @HttpParameter("extno")
    private String extno;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtno() {
        return extno;
    }

    public void setExtno(String extno) {
        this.extno = extno;
    }

    @Override
    public String toString() {
        return "ZhongDeMessageRequest{" + "action=" + action + ", " + "account=" + account + ", " + "password=" + password + ", " + "mobile=" + mobile + ", " + "content=" + content + ", " + "extno=" + extno + '}';
    }
}

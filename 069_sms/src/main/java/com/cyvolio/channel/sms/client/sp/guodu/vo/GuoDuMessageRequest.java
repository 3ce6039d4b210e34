/*
 * Holds the form fields of one GuoDu send, each written under the parameter name of its
 * HttpParameter annotation. Several Java names differ from the names on the wire: userId goes out
 * as OperID, password as OperPass and mobile as DesMobile.
 */
package com.cyvolio.channel.sms.client.sp.guodu.vo;

import com.cyvolio.channel.sms.util.http.annotation.HttpParameter;

/**
 * Form parameters of a GuoDu send; the content is already URL-encoded in GBK.
 */
public class GuoDuMessageRequest {
    @HttpParameter("OperID")
    private String userId;

    @HttpParameter("OperPass")
    private String password;

    @HttpParameter("DesMobile")
    private String mobile;

    /**
     * Sent as it is stored, so whoever sets it must encode it first; encoding it again on the way
     * out would send it double-encoded.
     */
    @HttpParameter("Content")
    private String content;

    @HttpParameter("AppendID")
    private String appendId;

    /**
     * Passed through as the caller formats it; this class does not check or convert it.
     */
    @HttpParameter("SendTime")
    private String sendTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getAppendId() {
        return appendId;
    }

    public void setAppendId(String appendId) {
        this.appendId = appendId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public String toString() {
        // Prints every field as stored, with unset ones shown as null.
        return "GuoDuMessageRequest{" + "userId=" + userId + ", " + "password=" + password + ", " + "mobile=" + mobile + ", " + "content=" + content + ", " + "appendId=" + appendId + ", " + "sendTime=" + sendTime + '}';
    }
}

/*
 * A plain holder for the values of one send. Each field's @HttpParameter gives the form name its
 * value is sent under, and the accessors only read and write the fields.
 */
package com.cyvolio.channel.sms.client.sp.mongate.vo;

import com.cyvolio.channel.sms.util.http.annotation.HttpParameter;

/**
 * Form parameters of a Mongate send (same content to several mobiles, or a voice message).
 */
public class MongateBatchRequest {
    /**
     * userId and password travel as form values of each send, beside the mobiles and the message.
     */
    @HttpParameter("userId")
    private String userId;

    @HttpParameter("password")
    private String password;

    /**
     * Here the Java names differ from the form names (pszMobis, pszMsg, iMobiCount, pszSubPort),
     * so renaming a field or accessor leaves the sent name as the annotation states it; only a
     * change to the annotation changes what is sent.
     */
    @HttpParameter("pszMobis")
    private String mobiles;

    @HttpParameter("pszMsg")
    private String content;

    /**
     * An Integer rather than an int, so it stays null until set.
     */
    @HttpParameter("iMobiCount")
    private Integer mobileCount;

    @HttpParameter("pszSubPort")
    private String subPort;

    @HttpParameter("MsgId")
    private String msgId;

    @HttpParameter("PtTmplId")
    private String ptTmplId;

    @HttpParameter("msgType")
    private String msgType;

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

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getMobileCount() {
        return mobileCount;
    }

    public void setMobileCount(Integer mobileCount) {
        this.mobileCount = mobileCount;
    }

    public String getSubPort() {
        return subPort;
    }

    public void setSubPort(String subPort) {
        this.subPort = subPort;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPtTmplId() {
        return ptTmplId;
    }

    public void setPtTmplId(String ptTmplId) {
        this.ptTmplId = ptTmplId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Lists every field under its Java name, not its form name.
     */
    @Override
    public String toString() {
        return "MongateBatchRequest{" + "userId=" + userId + ", " + "password=" + password + ", " + "mobiles=" + mobiles + ", " + "content=" + content + ", " + "mobileCount=" + mobileCount + ", " + "subPort=" + subPort + ", " + "msgId=" + msgId + ", " + "ptTmplId=" + ptTmplId + ", " + "msgType=" + msgType + '}';
    }
}

/*
 * Carries the fields of a request to check a verification code: business number, mobile or user
 * id, the code, its signature and a once flag. It has only getters, setters and a toString, with
 * no validation.
 */
package com.cyvolio.channel.sms.entity;

/**
 * Request to check a verification code sent before; signed like a send request.
 */
public class MobileVerifyRequest {
    private String bizNo;
    private String mobile;
    private String userId;
    private String verifyCode;
    private String signMsg;
    /**
     * Boxed Boolean, so it can be null as well as true or false; a caller that unboxes
     * getOnceFlag() without a null check throws on a request that left it unset.
     */
    private Boolean onceFlag;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public Boolean getOnceFlag() {
        return onceFlag;
    }

    public void setOnceFlag(Boolean onceFlag) {
        this.onceFlag = onceFlag;
    }

    @Override
    public String toString() {
        // Prints verifyCode and signMsg in clear along with the mobile and user id.
        return "MobileVerifyRequest{" + "bizNo=" + bizNo + ", " + "mobile=" + mobile + ", " + "userId=" + userId + ", " + "verifyCode=" + verifyCode + ", " + "signMsg=" + signMsg + ", " + "onceFlag=" + onceFlag + '}';
    }
}

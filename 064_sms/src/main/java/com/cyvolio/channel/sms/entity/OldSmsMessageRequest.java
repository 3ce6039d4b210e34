/*
 * Mutable request body in the old API's format. It holds a business number, one mobile or a
 * mobiles string, content with its signature, timing flags, queue and key names, a verification
 * code with its expiry, three extension fields and a provider type.
 */
package com.cyvolio.channel.sms.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * There is no equals or hashCode override, so two requests with equal fields still count as
 * different keys in hash collections.
 */
public class OldSmsMessageRequest {
    private String version;
    private String pageCharset;
    private String bizNo;
    private String mobile;
    /**
     * Kept as one raw string, apart from mobile; nothing here splits it.
     */
    private String mobiles;
    //短信内容
    private String content;
    private String signMsg;
    private String sendTime;
    /**
     * The only primitive field: when the input omits it, it stays false and can never be null,
     * unlike the String flags needMo and needCode.
     */
    private boolean needTimer;
    private String needMo;
    private String needCode;
    private String bizKey;
    private String queueName;
    /**
     * Maps the JSON key inputtime onto inputTime; the other fields bind under their Java property
     * names.
     */
    @JsonProperty("inputtime")
    private String inputTime;
    //验证码
    private String code;
    /**
     * Held as text like sendTime and inputTime, so no date format is checked here.
     */
    private String expireTime;
    private String ext1;
    private String ext2;
    private String ext3;
    private String spType ;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPageCharset() {
        return pageCharset;
    }

    public void setPageCharset(String pageCharset) {
        this.pageCharset = pageCharset;
    }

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

    /**
     * Never returns null, since a missing content reads as an empty string, while toString prints
     * the raw field and can show null.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getNeedMo() {
        return needMo;
    }

    public void setNeedMo(String needMo) {
        this.needMo = needMo;
    }

    public String getNeedCode() {
        return needCode;
    }

    public void setNeedCode(String needCode) {
        this.needCode = needCode;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public String getSpType() {
        return spType;
    }

    public void setSpType(String spType) {
        this.spType = spType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    /**
     * The is-prefix on this boolean getter keeps the bean property named needTimer.
     */
    public boolean isNeedTimer() {
        return needTimer;
    }

    public void setNeedTimer(boolean needTimer) {
        this.needTimer = needTimer;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getInputTime() {
        return inputTime;
    }

    /**
     * The parameter name differs only in case, and it still sets inputTime.
     */
    public void setInputTime(String inputtime) {
        this.inputTime = inputtime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // The label reads RequestData rather than the class name, and it prints every field,
        // including mobile, content, signMsg and code.
        return "RequestData{" +
                "version='" + version + '\'' +
                ", pageCharset='" + pageCharset + '\'' +
                ", bizNo='" + bizNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobiles='" + mobiles + '\'' +
                ", content='" + content + '\'' +
                ", signMsg='" + signMsg + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", needTimer=" + needTimer +
                ", needMo='" + needMo + '\'' +
                ", needCode='" + needCode + '\'' +
                ", bizKey='" + bizKey + '\'' +
                ", queueName='" + queueName + '\'' +
                ", inputTime='" + inputTime + '\'' +
                ", code='" + code + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", ext3='" + ext3 + '\'' +
                ", spType='" + spType + '\'' +
                '}';
    }
}

/*
 * Holds one SMS send request as plain mutable state. It carries the recipient numbers, either one
 * or a comma-separated list, with the forms allowed for each declared by Bean Validation patterns.
 * It also holds flags for scheduled sending, verification-code generation, blacklist and whitelist
 * checks, the code's length, retry and expiry settings, the carrier, status and type enums, a
 * message list and the caller's IP. The class sends nothing and checks nothing itself; the
 * patterns act only when a validator runs. equals, hashCode and toString combine all eighteen
 * instance fields with the AbstractSmsMessage superclass through super calls.
 */
package com.cyvolio.channel.sms.entity;

import com.cyvolio.channel.sms.constants.SmsCarriers;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.constants.SmsType;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.List;

import javax.validation.constraints.Pattern;

public class SmsMessageRequest extends AbstractSmsMessage {
    /**
     * Separator between numbers in mobiles. The mobiles pattern below accepts only a bare comma,
     * so a value like "12345678901, 12345678902" with a space fails validation.
     */
    public static final String MOBILES_DELIMITER = ",";
    private Boolean needTimer; // 是否需要定时发送
    private String sendTime; // 发送时间
    private Boolean needCode;// 是否需要验证码
    private Integer codeLen; // 验证码长度
    private Integer onlyNum; // 验证码是否有只发数字的参数

    private Boolean needRisk; // 是否需要启用黑名单
    /**
     * These three fields are protected, so subclasses and same-package code can assign them
     * directly without calling the setters.
     */
    protected Boolean isMobileWhiteLists; // 是否启用手机白名单；true：是；false：否
    protected Boolean isIpWhiteLists; // 是否启用IP白名单；true：是；false：否
    protected String code;// 验证码
    private Integer maxVerifyTimes;// 最大重试次数
    private Integer expireSeconds;// 验证码有效时间 单位秒
    @Pattern(regexp = "()|(1[0-9]{10})|(00[0-9]{8,15})")
    private String mobile;// 手机号，单个
    /**
     * Uses the same forms as mobile, repeated with commas, but one list cannot mix them.
     * 12345678901,12345678902 matches, while 12345678901,0012345678 fails because after a
     * 1-prefixed entry only further 1-prefixed entries may follow; a trailing comma also fails.
     */
    @Pattern(regexp = "()|(1[0-9]{10}(,1[0-9]{10})*)|(00[0-9]{8,15}(,00[0-9]{8,15})*)")
    private String mobiles;// 手机号,多个，用逗号隔开
    private SmsCarriers smsCarriers; // 运营商枚举
    private SmsStatus smsStatus; // 短信状态
    private SmsType smsType; // 短信类型
    private List<SmsMessage> smsMessages;
    private String requestIp;// 请求的IP

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getMaxVerifyTimes() {
        return maxVerifyTimes;
    }

    public void setMaxVerifyTimes(Integer maxVerifyTimes) {
        this.maxVerifyTimes = maxVerifyTimes;
    }

    public Integer getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(Integer expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    /**
     * Returns the boxed Boolean, so it is null until setNeedRisk is called, and using it directly
     * in a condition then throws NullPointerException.
     */
    public Boolean isNeedRisk() {
        return needRisk;
    }

    public void setNeedRisk(Boolean needRisk) {
        this.needRisk = needRisk;
    }

    public Boolean isNeedTimer() {
        return needTimer;
    }

    public Boolean isMobileWhiteLists() {
        return isMobileWhiteLists;
    }

    public void setMobileWhiteLists(Boolean mobileWhiteLists) {
        isMobileWhiteLists = mobileWhiteLists;
    }

    public Boolean isIpWhiteLists() {
        return isIpWhiteLists;
    }

    public void setIpWhiteLists(Boolean ipWhiteLists) {
        isIpWhiteLists = ipWhiteLists;
    }

    public void setNeedTimer(Boolean needTimer) {
        this.needTimer = needTimer;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public Boolean isNeedCode() {
        return needCode;
    }

    public void setNeedCode(Boolean needCode) {
        this.needCode = needCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public SmsCarriers getSmsCarriers() {
        return smsCarriers;
    }

    public void setSmsCarriers(SmsCarriers smsCarriers) {
        this.smsCarriers = smsCarriers;
    }

    public SmsStatus getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(SmsStatus smsStatus) {
        this.smsStatus = smsStatus;
    }

    public SmsType getSmsType() {
        return smsType;
    }

    public void setSmsType(SmsType smsType) {
        this.smsType = smsType;
    }

    public List<SmsMessage> getSmsMessages() {
        return smsMessages;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up in this
     * request and in its equals and hashCode.
     */
    public void setSmsMessages(List<SmsMessage> smsMessages) {
        this.smsMessages = smsMessages;
    }

    /**
     * Returns the same field as isNeedTimer. JavaBeans introspection recognises the is prefix only
     * for primitive boolean, so for this Boolean wrapper the get form is the one bean tools find;
     * getNeedCode and getNeedRisk pair with their is methods the same way.
     */
    public Boolean getNeedTimer() {
        return needTimer;
    }

    public Boolean getNeedCode() {
        return needCode;
    }

    public Integer getCodeLen() {
        return codeLen;
    }

    public void setCodeLen(Integer codeLen) {
        this.codeLen = codeLen;
    }

    public Integer getOnlyNum() {
        return onlyNum;
    }

    public void setOnlyNum(Integer onlyNum) {
        this.onlyNum = onlyNum;
    }

    public Boolean getNeedRisk() {
        return needRisk;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    /**
     * Lists every field of this class, then appends the superclass's toString after the closing
     * brace.
     */
    @Override
    public String toString() {
        return "SmsMessageRequest{" +
                "needTimer=" + needTimer +
                ", sendTime='" + sendTime + '\'' +
                ", needCode=" + needCode +
                ", codeLen=" + codeLen +
                ", onlyNum=" + onlyNum +
                ", needRisk=" + needRisk +
                ", isMobileWhiteLists=" + isMobileWhiteLists +
                ", isIpWhiteLists=" + isIpWhiteLists +
                ", code='" + code + '\'' +
                ", maxVerifyTimes=" + maxVerifyTimes +
                ", expireSeconds=" + expireSeconds +
                ", mobile='" + mobile + '\'' +
                ", mobiles='" + mobiles + '\'' +
                ", smsCarriers=" + smsCarriers +
                ", smsStatus=" + smsStatus +
                ", smsType=" + smsType +
                ", smsMessages=" + smsMessages +
                ", requestIp='" + requestIp + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of any subclass never equals a plain
        // SmsMessageRequest, in either direction.
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass state is compared first, so a mismatch there returns false before any field
        // of this class is examined.
        if (!super.equals(o)) return false;

        SmsMessageRequest that = (SmsMessageRequest) o;

        // Each pair matches when both values are null or equals holds. For Integer fields such as
        // codeLen this compares values, so two separately boxed 300s still match.
        if (needTimer != null ? !needTimer.equals(that.needTimer) : that.needTimer != null) return false;
        if (sendTime != null ? !sendTime.equals(that.sendTime) : that.sendTime != null) return false;
        if (needCode != null ? !needCode.equals(that.needCode) : that.needCode != null) return false;
        if (codeLen != null ? !codeLen.equals(that.codeLen) : that.codeLen != null) return false;
        if (onlyNum != null ? !onlyNum.equals(that.onlyNum) : that.onlyNum != null) return false;
        if (needRisk != null ? !needRisk.equals(that.needRisk) : that.needRisk != null) return false;
        if (isMobileWhiteLists != null ? !isMobileWhiteLists.equals(that.isMobileWhiteLists) : that.isMobileWhiteLists != null)
            return false;
        if (isIpWhiteLists != null ? !isIpWhiteLists.equals(that.isIpWhiteLists) : that.isIpWhiteLists != null)
            return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (maxVerifyTimes != null ? !maxVerifyTimes.equals(that.maxVerifyTimes) : that.maxVerifyTimes != null)
            return false;
        if (expireSeconds != null ? !expireSeconds.equals(that.expireSeconds) : that.expireSeconds != null)
            return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
        if (mobiles != null ? !mobiles.equals(that.mobiles) : that.mobiles != null) return false;
        // Enum constants are singletons, so reference comparison is exact and also handles null on
        // either side.
        if (smsCarriers != that.smsCarriers) return false;
        if (smsStatus != that.smsStatus) return false;
        if (smsType != that.smsType) return false;
        if (smsMessages != null ? !smsMessages.equals(that.smsMessages) : that.smsMessages != null) return false;
        return requestIp != null ? requestIp.equals(that.requestIp) : that.requestIp == null;
    }

    @Override
    public int hashCode() {
        // Seeding with super.hashCode keeps the hash consistent with equals, which also checks the
        // superclass. With all eighteen fields null, each step is 31*result+0, so the result is
        // super.hashCode() times 31 to the 18th in wrapping int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (needTimer != null ? needTimer.hashCode() : 0);
        result = 31 * result + (sendTime != null ? sendTime.hashCode() : 0);
        result = 31 * result + (needCode != null ? needCode.hashCode() : 0);
        result = 31 * result + (codeLen != null ? codeLen.hashCode() : 0);
        result = 31 * result + (onlyNum != null ? onlyNum.hashCode() : 0);
        result = 31 * result + (needRisk != null ? needRisk.hashCode() : 0);
        result = 31 * result + (isMobileWhiteLists != null ? isMobileWhiteLists.hashCode() : 0);
        result = 31 * result + (isIpWhiteLists != null ? isIpWhiteLists.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (maxVerifyTimes != null ? maxVerifyTimes.hashCode() : 0);
        result = 31 * result + (expireSeconds != null ? expireSeconds.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (mobiles != null ? mobiles.hashCode() : 0);
        // An enum's hashCode is Object's identity hash, so this value is stable within one JVM run
        // but can differ between runs and should not be stored.
        result = 31 * result + (smsCarriers != null ? smsCarriers.hashCode() : 0);
        result = 31 * result + (smsStatus != null ? smsStatus.hashCode() : 0);
        result = 31 * result + (smsType != null ? smsType.hashCode() : 0);
        result = 31 * result + (smsMessages != null ? smsMessages.hashCode() : 0);
        result = 31 * result + (requestIp != null ? requestIp.hashCode() : 0);
        return result;
    }
}

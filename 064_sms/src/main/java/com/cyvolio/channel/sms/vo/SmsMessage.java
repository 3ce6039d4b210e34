/*
 * Holds one SMS record as plain properties on top of AbstractSmsMessage: string codes for type,
 * status and carrier, nullable Boolean flags, the target mobile, provider-side ids and times, and
 * a billing count. buildSpMessageId joins spClass, mobile and a batch id with '|' into one key.
 * equals, hashCode and toString each combine the superclass result with every field declared here.
 */
package com.cyvolio.channel.sms.vo;

import com.cyvolio.channel.sms.entity.AbstractSmsMessage;

public class SmsMessage extends AbstractSmsMessage {

    /**
     * smsType, smsStatus and smsCarriers hold the String codes that MessageRequestConvertUtil
     * takes from the request's enums, not the enums themselves.
     */
    private String smsType;

    private String smsStatus;

    private String smsCarriers;

    /**
     * The Boolean flags are nullable, and equals and hashCode treat null as distinct from false.
     */
    private Boolean needRisk;

    /**
     * The accessors for isMobileWhiteLists and isIpWhiteLists are named getMobileWhiteLists and
     * getIpWhiteLists, so Spring BeanUtils sees the properties as mobileWhiteLists and
     * ipWhiteLists. A copy source must use those names to fill them.
     */
    private Boolean isMobileWhiteLists;

    private Boolean isIpWhiteLists;

    private Boolean needTimer;

    private Boolean needCode;

    /**
     * SpMessageUtils reads this field to group and de-duplicate messages, and it forms the middle
     * part of the spMessageId key.
     */
    private String mobile;

    private String spClass;

    private String spId;

    /**
     * Times and dates are kept as Strings; this class does no parsing or format check on them.
     */
    private String sentTime;

    private String sentDate;

    /**
     * buildSpMessageId only returns the key and does not store it here.
     */
    private String spMessageId;

    private String receiveTime;

    private Integer billingCount; //计费条数

    /**
     * Checks spClass, then mobile, then the argument, and throws NullPointerException naming the
     * first one that is null. Only then does it delegate to the static form, so a null reference
     * never becomes the text "null" inside the key.
     */
    public String buildSpMessageId(final String spBatchId) throws NullPointerException {
        if (spClass == null) {
            throw new NullPointerException("spClass is null!");
        }

        if (mobile == null) {
            throw new NullPointerException("mobile is null!");
        }

        if (spBatchId == null) {
            throw new NullPointerException("spBatchId is null!");
        }
        return buildSpMessageId(spBatchId, spClass, mobile);
    }

    /**
     * Joins in the order spClass, mobile, batch id: spClass "A", mobile "138" and batch "7" give
     * "A|138|7". There is no null check here, so a null part appears as "null".
     */
    public static String buildSpMessageId(String spBatchId, String spClass, String mobile) {
        return spClass + '|' + mobile + '|' + spBatchId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmsCarriers() {
        return smsCarriers;
    }

    public void setSmsCarriers(String smsCarriers) {
        this.smsCarriers = smsCarriers;
    }


    public Boolean getNeedRisk() {
        return needRisk;
    }

    public void setNeedRisk(Boolean needRisk) {
        this.needRisk = needRisk;
    }

    public Boolean getMobileWhiteLists() {
        return isMobileWhiteLists;
    }

    public void setMobileWhiteLists(Boolean mobileWhiteLists) {
        isMobileWhiteLists = mobileWhiteLists;
    }

    public Boolean getIpWhiteLists() {
        return isIpWhiteLists;
    }

    public void setIpWhiteLists(Boolean ipWhiteLists) {
        isIpWhiteLists = ipWhiteLists;
    }

    public Boolean getNeedTimer() {
        return needTimer;
    }

    public void setNeedTimer(Boolean needTimer) {
        this.needTimer = needTimer;
    }

    public Boolean getNeedCode() {
        return needCode;
    }

    public void setNeedCode(Boolean needCode) {
        this.needCode = needCode;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(String smsStatus) {
        this.smsStatus = smsStatus;
    }

    public String getSentDate() {
        return sentDate;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    /**
     * These overrides keep spClass and spId in this class's own fields and do not call the
     * superclass accessors.
     */
    @Override
    public String getSpClass() {
        return spClass;
    }

    @Override
    public void setSpClass(String spClass) {
        this.spClass = spClass;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public String getSpId() {
        return spId;
    }

    @Override
    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getSpMessageId() {
        return spMessageId;
    }

    public void setSpMessageId(String spMessageId) {
        this.spMessageId = spMessageId;
    }

    public Integer getBillingCount() {
        return billingCount;
    }

    public void setBillingCount(Integer billingCount) {
        this.billingCount = billingCount;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * Two messages are equal only when the superclass equals also holds and every field declared
     * here matches, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SmsMessage)) return false;
        if (!super.equals(o)) return false;

        SmsMessage that = (SmsMessage) o;

        if (smsType != null ? !smsType.equals(that.smsType) : that.smsType != null) return false;
        if (smsStatus != null ? !smsStatus.equals(that.smsStatus) : that.smsStatus != null) return false;
        if (smsCarriers != null ? !smsCarriers.equals(that.smsCarriers) : that.smsCarriers != null) return false;
        if (needRisk != null ? !needRisk.equals(that.needRisk) : that.needRisk != null) return false;
        if (isMobileWhiteLists != null ? !isMobileWhiteLists.equals(that.isMobileWhiteLists) : that.isMobileWhiteLists != null)
            return false;
        if (isIpWhiteLists != null ? !isIpWhiteLists.equals(that.isIpWhiteLists) : that.isIpWhiteLists != null)
            return false;
        if (needTimer != null ? !needTimer.equals(that.needTimer) : that.needTimer != null) return false;
        if (needCode != null ? !needCode.equals(that.needCode) : that.needCode != null) return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
        if (spClass != null ? !spClass.equals(that.spClass) : that.spClass != null) return false;
        if (spId != null ? !spId.equals(that.spId) : that.spId != null) return false;
        if (sentTime != null ? !sentTime.equals(that.sentTime) : that.sentTime != null) return false;
        if (sentDate != null ? !sentDate.equals(that.sentDate) : that.sentDate != null) return false;
        if (spMessageId != null ? !spMessageId.equals(that.spMessageId) : that.spMessageId != null) return false;
        if (receiveTime != null ? !receiveTime.equals(that.receiveTime) : that.receiveTime != null) return false;
        return billingCount != null ? billingCount.equals(that.billingCount) : that.billingCount == null;

    }

    /**
     * Uses the same fields as equals, starting from the superclass hash, so equal messages hash
     * alike. Because every field counts, changing any of them after a message is put in a HashSet
     * or used as a HashMap key makes it unfindable there.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (smsType != null ? smsType.hashCode() : 0);
        result = 31 * result + (smsStatus != null ? smsStatus.hashCode() : 0);
        result = 31 * result + (smsCarriers != null ? smsCarriers.hashCode() : 0);
        result = 31 * result + (needRisk != null ? needRisk.hashCode() : 0);
        result = 31 * result + (isMobileWhiteLists != null ? isMobileWhiteLists.hashCode() : 0);
        result = 31 * result + (isIpWhiteLists != null ? isIpWhiteLists.hashCode() : 0);
        result = 31 * result + (needTimer != null ? needTimer.hashCode() : 0);
        result = 31 * result + (needCode != null ? needCode.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (spClass != null ? spClass.hashCode() : 0);
        result = 31 * result + (spId != null ? spId.hashCode() : 0);
        result = 31 * result + (sentTime != null ? sentTime.hashCode() : 0);
        result = 31 * result + (sentDate != null ? sentDate.hashCode() : 0);
        result = 31 * result + (spMessageId != null ? spMessageId.hashCode() : 0);
        result = 31 * result + (billingCount != null ? billingCount.hashCode() : 0);
        result = 31 * result + (receiveTime != null ? receiveTime.hashCode() : 0);
        return result;
    }

    /**
     * Lists the fields declared here, then appends the superclass toString after a space.
     */
    @Override
    public String toString() {
        return "SmsMessage{" +
                "smsType='" + smsType + '\'' +
                ", smsStatus='" + smsStatus + '\'' +
                ", smsCarriers='" + smsCarriers + '\'' +
                ", needRisk=" + needRisk +
                ", isMobileWhiteLists=" + isMobileWhiteLists +
                ", isIpWhiteLists=" + isIpWhiteLists +
                ", needTimer=" + needTimer +
                ", needCode=" + needCode +
                ", mobile='" + mobile + '\'' +
                ", spClass='" + spClass + '\'' +
                ", spId='" + spId + '\'' +
                ", sentTime='" + sentTime + '\'' +
                ", sentDate='" + sentDate + '\'' +
                ", spMessageId='" + spMessageId + '\'' +
                ", receiveTime='" + receiveTime + '\'' +
                ", billingCount=" + billingCount +
                "} " + super.toString();
    }
}

/*
 * Mutable bean for one business row: sixteen String fields behind plain getters and setters, with
 * no validation, and Java-serializable since every field is a String. Unlike AbstractSmsMessage,
 * equals and hashCode take in every field, so two copies for the same bizNo differ as soon as any
 * column, even remark or editTime, differs. toString prints all sixteen fields. Because every
 * field feeds hashCode, a BizInfo must not be changed while it is a HashMap key or in a HashSet,
 * or lookups will miss it.
 */
package com.cyvolio.channel.sms.entity;

import java.io.Serializable;

/**
 * A business (caller) of the gateway: its signing key and the queue its messages are routed by (table sms_biz_info).
 */
public class BizInfo implements Serializable {
    /**
     * Identifies the business, yet equals does not rely on it alone: every other field must match
     * too.
     */
    private String bizNo;
    private String bizName;
    private String bizGroup;
    /**
     * Compared and hashed like any other field; setBizKey stores the value as given, with no
     * trimming or check.
     */
    private String bizKey;
    private String contactName;
    /**
     * Free text: nothing here restricts which statuses exist, and equals compares it
     * case-sensitively.
     */
    private String bizStatus;
    private String contactPhone;
    private String contactEmail;
    /**
     * inputBy, inputTime, editBy and editTime are plain text, so equals compares them character by
     * character: the same moment written in two formats makes two objects unequal.
     */
    private String inputBy;
    private String inputTime;
    private String editBy;
    private String editTime;
    private String remark;
    /**
     * Kept as text, so equals treats "01" and "1" as different queue ids.
     */
    private String queueId;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String moUrl;
    /**
     * Plain String with no link to any CompanyInfo checked here; it comes last in equals, hashCode
     * and toString.
     */
    private String companyId;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getBizGroup() {
        return bizGroup;
    }

    public void setBizGroup(String bizGroup) {
        this.bizGroup = bizGroup;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(String bizStatus) {
        this.bizStatus = bizStatus;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getInputBy() {
        return inputBy;
    }

    public void setInputBy(String inputBy) {
        this.inputBy = inputBy;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getEditBy() {
        return editBy;
    }

    public void setEditBy(String editBy) {
        this.editBy = editBy;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public String getMoUrl() {
        return moUrl;
    }

    public void setMoUrl(String moUrl) {
        this.moUrl = moUrl;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once; otherwise the instanceof test rejects null and
        // non-BizInfo objects before the cast.
        if (this == o) return true;
        if (!(o instanceof BizInfo)) return false;
        BizInfo that = (BizInfo) o;
        // Every line applies one rule: two nulls match, null against non-null fails, otherwise
        // String.equals decides, and the first mismatch returns false without reading later
        // fields.
        if (bizNo != null ? !bizNo.equals(that.bizNo) : that.bizNo != null) return false;
        if (bizName != null ? !bizName.equals(that.bizName) : that.bizName != null) return false;
        if (bizGroup != null ? !bizGroup.equals(that.bizGroup) : that.bizGroup != null) return false;
        if (bizKey != null ? !bizKey.equals(that.bizKey) : that.bizKey != null) return false;
        if (contactName != null ? !contactName.equals(that.contactName) : that.contactName != null) return false;
        if (bizStatus != null ? !bizStatus.equals(that.bizStatus) : that.bizStatus != null) return false;
        if (contactPhone != null ? !contactPhone.equals(that.contactPhone) : that.contactPhone != null) return false;
        if (contactEmail != null ? !contactEmail.equals(that.contactEmail) : that.contactEmail != null) return false;
        if (inputBy != null ? !inputBy.equals(that.inputBy) : that.inputBy != null) return false;
        if (inputTime != null ? !inputTime.equals(that.inputTime) : that.inputTime != null) return false;
        if (editBy != null ? !editBy.equals(that.editBy) : that.editBy != null) return false;
        if (editTime != null ? !editTime.equals(that.editTime) : that.editTime != null) return false;
        if (remark != null ? !remark.equals(that.remark) : that.remark != null) return false;
        if (queueId != null ? !queueId.equals(that.queueId) : that.queueId != null) return false;
        if (moUrl != null ? !moUrl.equals(that.moUrl) : that.moUrl != null) return false;
        if (companyId != null ? !companyId.equals(that.companyId) : that.companyId != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 0 and folds all sixteen fields in the same order as equals, multiplying by 31
        // each step with silent int overflow and adding 0 for a null, so equal objects hash alike.
        int result = 0;
        result = 31 * result + (bizNo != null ? bizNo.hashCode() : 0);
        result = 31 * result + (bizName != null ? bizName.hashCode() : 0);
        result = 31 * result + (bizGroup != null ? bizGroup.hashCode() : 0);
        result = 31 * result + (bizKey != null ? bizKey.hashCode() : 0);
        result = 31 * result + (contactName != null ? contactName.hashCode() : 0);
        result = 31 * result + (bizStatus != null ? bizStatus.hashCode() : 0);
        result = 31 * result + (contactPhone != null ? contactPhone.hashCode() : 0);
        result = 31 * result + (contactEmail != null ? contactEmail.hashCode() : 0);
        result = 31 * result + (inputBy != null ? inputBy.hashCode() : 0);
        result = 31 * result + (inputTime != null ? inputTime.hashCode() : 0);
        result = 31 * result + (editBy != null ? editBy.hashCode() : 0);
        result = 31 * result + (editTime != null ? editTime.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (queueId != null ? queueId.hashCode() : 0);
        result = 31 * result + (moUrl != null ? moUrl.hashCode() : 0);
        // Example: with only companyId set to "A", every earlier step is 31 * 0 + 0, so the hash
        // is "A".hashCode(), which is 65.
        result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Built by concatenation, so null fields print as null; every field appears, in
        // declaration order.
        return "BizInfo{" + "bizNo=" + bizNo + ", " + "bizName=" + bizName + ", " + "bizGroup=" + bizGroup + ", " + "bizKey=" + bizKey + ", " + "contactName=" + contactName + ", " + "bizStatus=" + bizStatus + ", " + "contactPhone=" + contactPhone + ", " + "contactEmail=" + contactEmail + ", " + "inputBy=" + inputBy + ", " + "inputTime=" + inputTime + ", " + "editBy=" + editBy + ", " + "editTime=" + editTime + ", " + "remark=" + remark + ", " + "queueId=" + queueId + ", " + "moUrl=" + moUrl + ", " + "companyId=" + companyId + '}';
    }
}

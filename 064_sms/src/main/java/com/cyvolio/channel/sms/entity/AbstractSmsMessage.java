/*
 * Base bean for SMS message data: twenty private fields behind plain getters and setters, with no
 * checks on any value, marked Serializable and annotated for Jackson. equals and hashCode cover
 * the same eighteen fields, leaving out spId and spClass, so equal messages always hash alike.
 * toString prints every field except signMsg. isBatchSendMode turns the nullable batchSend flag
 * into a plain boolean and is kept out of JSON output.
 */
package com.cyvolio.channel.sms.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * Fields shared by a send request and the per-mobile messages made from it. The field names are the
 * request parameter names, and the non-empty ones (less signMsg) are what the caller signs.
 */
public abstract class AbstractSmsMessage implements Serializable {
    /**
     * Boxed, so it can be null; equals treats two null ids as matching, and a null id adds 0 to
     * hashCode.
     */
    private Long id;
    private String uniqueNumber;
    private String batchId;
    private String bizNo;
    private String userId;
    private String content;
    private String inputTime;
    private String version;
    private String pageCharset;
    private String userIp;
    private String deviceId;
    private String result;
    /**
     * Stored as raw text; nothing in this class parses it, and equals compares it character by
     * character, so the same JSON with keys in another order makes two messages unequal.
     */
    private String extJson;
    private String callbackUrl;
    private String form;
    /**
     * Compared in equals and hashCode like the others, but the only field toString leaves out.
     */
    private String signMsg;
    private String signatureNumber;
    /**
     * Three states: null, true or false; use isBatchSendMode wherever null must read as false.
     */
    private Boolean batchSend;
    /**
     * spId and spClass play no part in equals or hashCode, so setting them on a message already in
     * a HashSet or used as a HashMap key leaves its bucket unchanged.
     */
    private String spId;
    private String spClass;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueNumber() {
        return uniqueNumber;
    }

    public void setUniqueNumber(String uniqueNumber) {
        this.uniqueNumber = uniqueNumber;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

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

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public String getSignatureNumber() {
        return signatureNumber;
    }

    public void setSignatureNumber(String signatureNumber) {
        this.signatureNumber = signatureNumber;
    }

    public Boolean getBatchSend() {
        return batchSend;
    }

    public void setBatchSend(Boolean batchSend) {
        this.batchSend = batchSend;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getSpClass() {
        return spClass;
    }

    public void setSpClass(String spClass) {
        this.spClass = spClass;
    }

    /**
     * True when the request holds several mobiles with the same content.
     */
    @JsonIgnore
    public boolean isBatchSendMode() {
        // Testing for null first keeps the auto-unboxing of batchSend from throwing
        // NullPointerException; @JsonIgnore stops Jackson from treating this is-method as a
        // batchSendMode property.
        return batchSend != null && batchSend;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits to true before any field is read.
        if (this == o) return true;
        // instanceof rather than getClass(): null fails here, and instances of two different
        // subclasses can still be equal when the shared fields match, since no subclass field is
        // compared.
        if (!(o instanceof AbstractSmsMessage)) return false;
        AbstractSmsMessage that = (AbstractSmsMessage) o;
        // Each line repeats one null-safe rule: two nulls match, null against non-null does not,
        // otherwise the field's own equals decides, so for example two Longs of 7 match.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (uniqueNumber != null ? !uniqueNumber.equals(that.uniqueNumber) : that.uniqueNumber != null) return false;
        if (batchId != null ? !batchId.equals(that.batchId) : that.batchId != null) return false;
        if (bizNo != null ? !bizNo.equals(that.bizNo) : that.bizNo != null) return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        if (inputTime != null ? !inputTime.equals(that.inputTime) : that.inputTime != null) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (pageCharset != null ? !pageCharset.equals(that.pageCharset) : that.pageCharset != null) return false;
        if (userIp != null ? !userIp.equals(that.userIp) : that.userIp != null) return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null) return false;
        if (result != null ? !result.equals(that.result) : that.result != null) return false;
        if (extJson != null ? !extJson.equals(that.extJson) : that.extJson != null) return false;
        if (callbackUrl != null ? !callbackUrl.equals(that.callbackUrl) : that.callbackUrl != null) return false;
        if (form != null ? !form.equals(that.form) : that.form != null) return false;
        if (signMsg != null ? !signMsg.equals(that.signMsg) : that.signMsg != null) return false;
        if (signatureNumber != null ? !signatureNumber.equals(that.signatureNumber) : that.signatureNumber != null) return false;
        if (batchSend != null ? !batchSend.equals(that.batchSend) : that.batchSend != null) return false;
        // Reached only when all eighteen compared fields matched; spId and spClass were never
        // read.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same eighteen fields in the same order as equals, so equal messages get equal
        // hashes: each step multiplies the running value by 31, wraps silently on int overflow,
        // and adds 0 for a null field.
        int h = 0;
        h = 31 * h + (id != null ? id.hashCode() : 0);
        h = 31 * h + (uniqueNumber != null ? uniqueNumber.hashCode() : 0);
        h = 31 * h + (batchId != null ? batchId.hashCode() : 0);
        h = 31 * h + (bizNo != null ? bizNo.hashCode() : 0);
        h = 31 * h + (userId != null ? userId.hashCode() : 0);
        h = 31 * h + (content != null ? content.hashCode() : 0);
        h = 31 * h + (inputTime != null ? inputTime.hashCode() : 0);
        h = 31 * h + (version != null ? version.hashCode() : 0);
        h = 31 * h + (pageCharset != null ? pageCharset.hashCode() : 0);
        h = 31 * h + (userIp != null ? userIp.hashCode() : 0);
        h = 31 * h + (deviceId != null ? deviceId.hashCode() : 0);
        h = 31 * h + (result != null ? result.hashCode() : 0);
        h = 31 * h + (extJson != null ? extJson.hashCode() : 0);
        h = 31 * h + (callbackUrl != null ? callbackUrl.hashCode() : 0);
        h = 31 * h + (form != null ? form.hashCode() : 0);
        h = 31 * h + (signMsg != null ? signMsg.hashCode() : 0);
        h = 31 * h + (signatureNumber != null ? signatureNumber.hashCode() : 0);
        // Example: with only batchSend set to true, every earlier step gives 31 * 0 + 0, so the
        // result is Boolean.TRUE.hashCode(), which is 1231; with every field null it is 0.
        h = 31 * h + (batchSend != null ? batchSend.hashCode() : 0);
        return h;
    }

    @Override
    public String toString() {
        // Always labelled AbstractSmsMessage, even for a subclass, and built by string
        // concatenation, so null fields print as null; signMsg is omitted while spId and spClass
        // are included.
        return "AbstractSmsMessage{" + "id=" + id + ", " + "uniqueNumber=" + uniqueNumber + ", " + "batchId=" + batchId + ", " + "bizNo=" + bizNo + ", " + "userId=" + userId + ", " + "content=" + content + ", " + "inputTime=" + inputTime + ", " + "version=" + version + ", " + "pageCharset=" + pageCharset + ", " + "userIp=" + userIp + ", " + "deviceId=" + deviceId + ", " + "result=" + result + ", " + "extJson=" + extJson + ", " + "callbackUrl=" + callbackUrl + ", " + "form=" + form + ", " + "signatureNumber=" + signatureNumber + ", " + "batchSend=" + batchSend + ", " + "spId=" + spId + ", " + "spClass=" + spClass + '}';
    }
}

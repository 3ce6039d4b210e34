/*
 * Holds a delivery report in the form an SP pushes it: ten flat string fields with getters,
 * setters and a toString. Status and result are kept as the raw strings received, with no mapping
 * onto a fixed set. MtStatusMessage in the vo package declares only msgId, iReqType, channelNumber
 * and ext itself and extends SmsMessage, whereas this request class carries mobile, receiveTime,
 * spMessageId, spClass, smsStatus and result directly.
 */
package com.cyvolio.channel.sms.entity;

/**
 * A delivery report as an SP pushes it.
 */
public class MtStatusMessageRequest {
    private String msgId;
    /**
     * Its accessors keep the lower-case i (getiReqType and setiReqType), so the bean-style
     * property name is iReqType.
     */
    private String iReqType;
    private String channelNumber;
    private String ext;
    private String mobile;
    private String receiveTime;
    private String spMessageId;
    private String spClass;
    /**
     * A plain string, so any status text an SP sends is stored unchanged.
     */
    private String smsStatus;
    private String result;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getiReqType() {
        return iReqType;
    }

    public void setiReqType(String iReqType) {
        this.iReqType = iReqType;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getSpMessageId() {
        return spMessageId;
    }

    public void setSpMessageId(String spMessageId) {
        this.spMessageId = spMessageId;
    }

    public String getSpClass() {
        return spClass;
    }

    public void setSpClass(String spClass) {
        this.spClass = spClass;
    }

    public String getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(String smsStatus) {
        this.smsStatus = smsStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints every field, with nulls shown as "null".
        return "MtStatusMessageRequest{" + "msgId=" + msgId + ", " + "iReqType=" + iReqType + ", " + "channelNumber=" + channelNumber + ", " + "ext=" + ext + ", " + "mobile=" + mobile + ", " + "receiveTime=" + receiveTime + ", " + "spMessageId=" + spMessageId + ", " + "spClass=" + spClass + ", " + "smsStatus=" + smsStatus + ", " + "result=" + result + '}';
    }
}

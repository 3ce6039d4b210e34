/*
 * Adds four report fields (msgId, iReqType, channelNumber, ext) to what SmsMessage already holds,
 * with plain accessors and a toString.
 */
package com.cyvolio.channel.sms.vo;

/**
 * A delivery report of a sent message, as an SP returns it.
 */
public class MtStatusMessage extends SmsMessage {
    private String msgId;
    private String iReqType;
    private String channelNumber;
    private String ext;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Its accessors keep the lower-case i, so the bean-style property name is iReqType.
     */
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

    @Override
    public String toString() {
        // Prints only the four fields declared here and does not call super.toString(), so values
        // held through SmsMessage do not appear in this text.
        return "MtStatusMessage{" + "msgId=" + msgId + ", " + "iReqType=" + iReqType + ", " + "channelNumber=" + channelNumber + ", " + "ext=" + ext + '}';
    }
}

/*
 * Holds an uplink message as the gateway keeps it: the same eleven string fields as
 * MoMessageRequest, each with a plain getter and setter, and a toString that prints them all.
 * Values are not converted, so receiveTime stays whatever text was set and content is stored
 * whole.
 */
package com.cyvolio.channel.sms.vo;

/**
 * An uplink (MO) message received from an SP (table sms_mo_message).
 */
public class MoMessage {
    private String spId;
    private String mobile;
    private String content;
    private String moStatus;
    private String spMessageId;
    /**
     * A String here as in the request class, so no time parsing or time zone handling happens at
     * this point.
     */
    private String receiveTime;
    private String ext1;
    private String ext2;
    private String ext3;
    /**
     * Its accessors keep the lower-case i (getiReqType and setiReqType), so the bean-style
     * property name stays iReqType.
     */
    private String iReqType;
    private String ext;

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returned as set. Content that holds a comma stays one string here, and the test that checks
     * a mongate uplink expects exactly that whole text in the table.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoStatus() {
        return moStatus;
    }

    public void setMoStatus(String moStatus) {
        this.moStatus = moStatus;
    }

    public String getSpMessageId() {
        return spMessageId;
    }

    public void setSpMessageId(String spMessageId) {
        this.spMessageId = spMessageId;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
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

    public String getiReqType() {
        return iReqType;
    }

    public void setiReqType(String iReqType) {
        this.iReqType = iReqType;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        // Prints every field in full, including mobile and content, with nulls shown as "null".
        return "MoMessage{" + "spId=" + spId + ", " + "mobile=" + mobile + ", " + "content=" + content + ", " + "moStatus=" + moStatus + ", " + "spMessageId=" + spMessageId + ", " + "receiveTime=" + receiveTime + ", " + "ext1=" + ext1 + ", " + "ext2=" + ext2 + ", " + "ext3=" + ext3 + ", " + "iReqType=" + iReqType + ", " + "ext=" + ext + '}';
    }
}

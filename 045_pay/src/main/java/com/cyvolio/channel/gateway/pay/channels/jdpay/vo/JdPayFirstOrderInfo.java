/*
 * Plain data holder for the details of a first successful top-up: five string fields, each set and
 * read through its own setter and getter with no checks, defaults or conversion, and a toString
 * that prints all five for logging.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

public class JdPayFirstOrderInfo {
    //首次充值成功的信息

    //迅雷ID
    private String xunleiId;
    //商户订单号
    private String bizNo;
    private String xunleiPayId;
    private String bizOrderId;
    /**
     * Kept as a raw string, so no date parsing or format is imposed here.
     */
    private String successTime;

    public String getXunleiId() {
        return xunleiId;
    }

    public void setXunleiId(String xunleiId) {
        this.xunleiId = xunleiId;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getXunleiPayId() {
        return xunleiPayId;
    }

    public void setXunleiPayId(String xunleiPayId) {
        this.xunleiPayId = xunleiPayId;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public String getBizOrderId() {
        return bizOrderId;
    }

    public void setBizOrderId(String bizOrderId) {
        this.bizOrderId = bizOrderId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, e.g. xunleiId='null'.
        return "JdPayFirstOrderInfo{" +
                "xunleiId='" + xunleiId + '\'' +
                ", bizNo='" + bizNo + '\'' +
                ", xunleiPayId='" + xunleiPayId + '\'' +
                ", bizOrderId='" + bizOrderId + '\'' +
                ", successTime='" + successTime + '\'' +
                '}';
    }


}

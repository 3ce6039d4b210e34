/*
 * Stand-in for Shengpay's order-query SDK (not its code): the members the gateway calls.
 */
package com.sdo.www.mas.api.query;

public class OrderQueryRequest implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private Header header;
    private String merchantNo;
    private String orderNo;
    private String transNo;
    private Signature signature;
    private Extension extension;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public Signature getSignature() {
        return signature;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }

    public Extension getExtension() {
        return extension;
    }

    public void setExtension(Extension extension) {
        this.extension = extension;
    }

}

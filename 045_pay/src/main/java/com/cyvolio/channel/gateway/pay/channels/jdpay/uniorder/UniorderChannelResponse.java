/*
 * Body returned for the QR request, serialized under the root name pay, carrying payresult as
 * SUCCESS_CODE with the QR content or FAIL_CODE with no URL.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.uniorder;

import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * 京东来账二维码响应
 */
@JsonRootName("pay")
public class UniorderChannelResponse {

    public static final String SUCCESS_CODE = "00";
    public static final String FAIL_CODE = "99";

    private String payresult;
    private String payUrl;

    /**
     * These two factory methods are the only places in these files that choose the result code.
     */
    public static UniorderChannelResponse success(String payUrl) {
        return new UniorderChannelResponse(SUCCESS_CODE, payUrl);
    }

    public static UniorderChannelResponse fail() {
        return new UniorderChannelResponse(FAIL_CODE, null);
    }

    /**
     * The no-arg constructor and setters let a serializer or framework create and fill instances.
     */
    public UniorderChannelResponse() {
    }

    public UniorderChannelResponse(String payresult, String payUrl) {
        this.payresult = payresult;
        this.payUrl = payUrl;
    }

    public String getPayresult() {
        return payresult;
    }

    public void setPayresult(String payresult) {
        this.payresult = payresult;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}

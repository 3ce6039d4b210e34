/*
 * SDK payment response carrying pay result, error code, message and order info for serialization.
 */
package com.cyvolio.channel.gateway.common.result;

import com.fasterxml.jackson.annotation.JsonRootName;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;

/**
 * With root wrapping enabled, Jackson nests the fields under a "pay" key.
 */
@JsonRootName(value = "pay")
public class DirectSDKPayResult extends ReturnResult {

    private String payresult;

    private String errcode;

    private String errmsg;

    private String orderInfo;

    public DirectSDKPayResult(InterfaceReqResult isSuccess, String payresult, String errcode, String errmsg,
            String orderInfo) {
        // No page path is given, and errcode and errmsg are kept both here and in the superclass.
        super(isSuccess, errcode, errmsg, null);
        this.payresult = payresult;
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.orderInfo = orderInfo;
    }

    /**
     * 支付结果 Y:支付成功 N：支付失败
     * 
     * @return
     */
    public String getPayresult() {
        return payresult;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}

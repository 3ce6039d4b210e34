/*
 * Stand-in for Shengpay's order-query SDK (not its code): the members the gateway calls.
 */
package com.sdo.www.mas.api.query;

public class Signature implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String signMsg;
    private String signType;

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

}

/*
 * Stand-in for Shengpay's order-query SDK (not its code): the members the gateway calls.
 */
package com.sdo.www.mas.api.query;

public class ReturnInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}

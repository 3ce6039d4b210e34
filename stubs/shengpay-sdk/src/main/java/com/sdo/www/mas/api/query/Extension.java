/*
 * Stand-in for Shengpay's order-query SDK (not its code): the members the gateway calls.
 */
package com.sdo.www.mas.api.query;

public class Extension implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String ext1;

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

}

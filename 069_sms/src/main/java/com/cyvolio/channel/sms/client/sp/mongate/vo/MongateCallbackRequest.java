/*
 * Holds the account, the password and the request type of one pull, each sent under the form name
 * its @HttpParameter gives.
 */
package com.cyvolio.channel.sms.client.sp.mongate.vo;

import com.cyvolio.channel.sms.util.http.annotation.HttpParameter;

/**
 * Form parameters of a Mongate pull of uplink messages (1) or delivery reports (2).
 */
public class MongateCallbackRequest {
    @HttpParameter("userId")
    private String userId;

    @HttpParameter("password")
    private String password;

    @HttpParameter("iReqType")
    private Integer iReqType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * By java.beans naming, getiReqType maps to the property iReqType, while getIReqType would map
     * to IReqType, so the lower-case i keeps the property name equal to the field.
     */
    public Integer getiReqType() {
        return iReqType;
    }

    public void setiReqType(Integer iReqType) {
        this.iReqType = iReqType;
    }

    @Override
    public String toString() {
        return "MongateCallbackRequest{" + "userId=" + userId + ", " + "password=" + password + ", " + "iReqType=" + iReqType + '}';
    }
}

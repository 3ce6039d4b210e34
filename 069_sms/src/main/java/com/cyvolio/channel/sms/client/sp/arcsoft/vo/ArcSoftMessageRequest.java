/*
 * Holds the form fields of one ArcSoft send, each written under the parameter name given in its
 * HttpParameter annotation. The getters and setters only store and return the strings; nothing
 * here checks or converts them.
 */
package com.cyvolio.channel.sms.client.sp.arcsoft.vo;

import com.cyvolio.channel.sms.util.http.annotation.HttpParameter;

/**
 * Form parameters of an ArcSoft send; sign_msg is the lower-case MD5 of the others and merc_key.
 */
public class ArcSoftMessageRequest {
    @HttpParameter("mobile")
    private String mobile;

    @HttpParameter("content")
    private String content;

    @HttpParameter("time")
    private String time;

    /**
     * Merchant and application identifiers go out under the names merchant_id, app_id and app_oid.
     */
    @HttpParameter("merchant_id")
    private String merchantId;

    @HttpParameter("app_id")
    private String appId;

    @HttpParameter("app_oid")
    private String appOid;

    /**
     * api_type and version are sent exactly as the caller sets them.
     */
    @HttpParameter("api_type")
    private String apiType;

    @HttpParameter("version")
    private String version;

    /**
     * Not computed by this class: the caller must fill it from the other values, so changing any
     * field after signing leaves a signature that no longer matches.
     */
    @HttpParameter("sign_msg")
    private String signMsg;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppOid() {
        return appOid;
    }

    public void setAppOid(String appOid) {
        this.appOid = appOid;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    @Override
    public String toString() {
        // Prints every field, sign_msg included; fields never set appear as null.
        return "ArcSoftMessageRequest{" + "mobile=" + mobile + ", " + "content=" + content + ", " + "time=" + time + ", " + "merchantId=" + merchantId + ", " + "appId=" + appId + ", " + "appOid=" + appOid + ", " + "apiType=" + apiType + ", " + "version=" + version + ", " + "signMsg=" + signMsg + '}';
    }
}

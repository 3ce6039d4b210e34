/*
 * Holds the JSON body for two RongLian calls: a template send fills appId, to, templateId and
 * datas, and a report pull fills appId, smsType and count. Every field is marked NON_NULL, so
 * whichever fields a call leaves unset are dropped from the JSON rather than sent as null. The
 * same object also builds the HTTP headers for its request from a timestamp and an account sid
 * supplied by the caller.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.springframework.util.Base64Utils;

/**
 * JSON body of a RongLian template send (to: comma-joined mobiles, datas: template values) or of a report pull (smsType, count).
 */
public class RongLianMessageRequest {
    @JsonProperty("appId")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String appId;

    /**
     * The JSON key is "to", while the Java name is mobiles; the whole comma-joined list goes in
     * one string.
     */
    @JsonProperty("to")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String mobiles;

    @JsonProperty("templateId")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String templateId;

    /**
     * Serialized as a JSON array under "datas".
     */
    @JsonProperty("datas")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String[] content;

    /**
     * Only a report pull sets this and count; on a template send they stay null, so NON_NULL keeps
     * them out of the JSON.
     */
    @JsonProperty("smsType")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String smsType;

    @JsonProperty("count")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String count;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String[] getContent() {
        return content;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Joins accountSid and timeStamp with a colon, encodes the result as UTF-8 bytes and then as
     * Base64. For example, accountSid "a" and timeStamp "b" give "a:b", which encodes to "YTpi".
     */
    private String getAuthorization(String timeStamp, String accountSid) throws UnsupportedEncodingException {
        String authorization = accountSid + ":" + timeStamp;
        return Base64Utils.encodeToString(authorization.getBytes("utf-8"));
    }

    /**
     * A LinkedHashMap keeps the headers in insertion order: Accept, Content-Type, then
     * Authorization. The caller must pass the same timeStamp it uses elsewhere in the request,
     * because this method does not create one.
     */
    public Map<String, String> getHeaders(String timeStamp, String accountSid) throws UnsupportedEncodingException {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("Authorization", getAuthorization(timeStamp, accountSid));
        return headers;
    }

    @Override
    public String toString() {
        return "RongLianMessageRequest{" + "appId=" + appId + ", " + "mobiles=" + mobiles + ", " + "templateId=" + templateId + ", " + "content=" + content + ", " + "smsType=" + smsType + ", " + "count=" + count + '}';
    }
}

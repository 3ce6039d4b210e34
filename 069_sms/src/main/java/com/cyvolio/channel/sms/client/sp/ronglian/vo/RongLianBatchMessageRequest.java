/*
 * Holds the JSON body of a batch send, which Jackson writes under the keys appId, reqId,
 * templateId and msg, and builds the HTTP headers for it. Null fields are left out of the
 * serialized body, and getHeaders derives the Authorization value from an account id and a
 * timestamp passed in by the caller.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.Base64Utils;

public class RongLianBatchMessageRequest {
    @JsonProperty(value = "appId")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String appId;

    @JsonProperty(value = "reqId")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String reqId;

    @JsonProperty(value = "templateId")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String templateId;

    /**
     * Serialized under the key "msg"; when null, the key is dropped rather than written as null.
     */
    @JsonProperty(value = "msg")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private List<RongLianMsgMessageRequest> rongLianDataMessageRequests;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public List<RongLianMsgMessageRequest> getRongLianDataMessageRequests() {
        return rongLianDataMessageRequests;
    }

    public void setRongLianDataMessageRequests(List<RongLianMsgMessageRequest> rongLianDataMessageRequests) {
        this.rongLianDataMessageRequests = rongLianDataMessageRequests;
    }


    /**
     * Joins the account id and the timestamp with a colon, encodes the text as UTF-8 and
     * Base64-encodes the bytes: "abc" and "123" give "abc:123", then "YWJjOjEyMw==". The checked
     * exception comes from naming the charset by a string.
     */
    private String getAuthorization(String timeStamp, String accountSid) throws UnsupportedEncodingException {
        String authorization = accountSid + ":" + timeStamp;
        byte[] bytes = authorization.getBytes("utf-8");
        return Base64Utils.encodeToString(bytes);
    }


    /**
     * Builds a new insertion-ordered map on each call, so the headers come out as Accept,
     * Content-Type, Authorization, and changes to one result do not affect the next.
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
        // Prints null if the msg list was never set.
        return "RongLianBatchMessageRequest{" +
                "appId='" + appId + '\'' +
                ", reqId='" + reqId + '\'' +
                ", templateId='" + templateId + '\'' +
                ", rongLianDataMessageRequests=" + rongLianDataMessageRequests +
                '}';
    }

}

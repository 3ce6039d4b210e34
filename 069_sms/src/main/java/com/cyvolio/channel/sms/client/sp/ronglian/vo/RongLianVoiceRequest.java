/*
 * Holds the JSON body of a RongLian voice verify: appId, the mobile under "to", and the code to
 * read out under "verifyCode". NON_NULL drops any field that is unset. The class builds its
 * headers the same way as the voice notice and template send requests.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.springframework.util.Base64Utils;

/**
 * JSON body of a RongLian voice verify call: the code is read out to the mobile.
 */
public class RongLianVoiceRequest {
    @JsonProperty("appId")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String appId;

    @JsonProperty("to")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String mobile;

    /**
     * The JSON key is "verifyCode", while the Java name is content.
     */
    @JsonProperty("verifyCode")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String content;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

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

    /**
     * Base64 of the UTF-8 bytes of accountSid + ":" + timeStamp; for example, "a" and "b" give
     * "YTpi".
     */
    private String getAuthorization(String timeStamp, String accountSid) throws UnsupportedEncodingException {
        String authorization = accountSid + ":" + timeStamp;
        return Base64Utils.encodeToString(authorization.getBytes("utf-8"));
    }

    /**
     * Headers come back in insertion order: Accept, Content-Type, Authorization.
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
        return "RongLianVoiceRequest{" + "appId=" + appId + ", " + "mobile=" + mobile + ", " + "content=" + content + '}';
    }
}

/*
 * Describes an SMS request sent as a JSON body with an Accept header for JSON. It carries a
 * recipient, a template id and an optional list of template data. appId and accountSid come from
 * the named config keys, and a formatted timestamp is marked @Ignore. getSpecialDataProcessor adds
 * an Authorization header whose value comes from createAuth.
 */
package com.cyvolio.channel.predefine.request.sms.yuntongxun;

import com.cyvolio.channel.common.http.annotation.Headers;
import com.cyvolio.channel.common.http.annotation.Ignore;
import com.cyvolio.channel.common.http.core.RequestDataProcessor;
import com.cyvolio.channel.common.http.core.RequestMetaData;
import com.cyvolio.channel.common.http.object.JSONBodyRequestObject;
import com.cyvolio.channel.config.annotation.ConfigValue;
import com.cyvolio.channel.config.annotation.Timestamp;
import com.cyvolio.channel.config.core.KV;

import java.util.List;

@Headers(headers = "Accept:application/json")
public class YunTongXunRequest extends JSONBodyRequestObject<YunTongXunResponse>{

    private String to ;

    @ConfigValue(key = "yuntongxun.appid")
    private String appId;
    @ConfigValue(key = "yuntongxun.accountSid")
    private String accountSid;

    @Ignore
    @Timestamp(pattern = "yyyyMMddHHmmss" , type = Timestamp.Type.FORMAT)
    private String timestamp;

    private String templateId;

    private List<String> datas;

    /**
     * The KV overloads cast val() to String, so a non-String value throws ClassCastException.
     * Constructors without a datas argument leave datas null.
     */
    public YunTongXunRequest(String to, KV templateId) {
        this.to = to;
        this.templateId = (String) templateId.val();
    }

    public YunTongXunRequest(String to, String templateId) {
        this.to = to;
        this.templateId = templateId;
    }

    public YunTongXunRequest(String to, String templateId, List<String> datas) {
        this.to = to;
        this.templateId = templateId;
        this.datas = datas;
    }

    public YunTongXunRequest(String to, KV templateId, List<String> datas) {
        this.to = to;
        this.templateId = (String) templateId.val();
        this.datas = datas;
    }

    /**
     * Each call returns a fresh processor that changes the headers of the given metadata in place
     * and returns that same object.
     */
    @Override
    public RequestDataProcessor getSpecialDataProcessor() {

        return new RequestDataProcessor() {
            @Override
            public RequestMetaData process(RequestMetaData requestMetaData) {
                requestMetaData.getHeaders().put("Authorization",createAuth());
                return requestMetaData;
            }
        };

    }

    private static String createAuth(){

        return null;
    }

}

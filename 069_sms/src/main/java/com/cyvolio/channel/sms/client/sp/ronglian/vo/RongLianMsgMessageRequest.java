/*
 * Pairs one mobile, under the JSON key "to", with its template values, under "datas", so that each
 * recipient of a RongLian mass send can get its own values.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * One mobile and its template values in a RongLian mass send.
 */
public class RongLianMsgMessageRequest {
    @JsonProperty("to")
    private String mobile;

    /**
     * Serialized as a JSON array in list order.
     */
    @JsonProperty("datas")
    private List<String> datas;

    public RongLianMsgMessageRequest() {
    }

    /**
     * Stores the caller's list reference as given.
     */
    public RongLianMsgMessageRequest(String mobile, List<String> datas) {
        this.mobile = mobile;
        this.datas = datas;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "RongLianMsgMessageRequest{" + "mobile=" + mobile + ", " + "datas=" + datas + '}';
    }
}

/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.model.corp;

public class CorpUserDetail {

    private String userid;
    private String name;
    private String mobile;

    public CorpUserDetail() {
    }

    public CorpUserDetail(String userid, String name, String mobile) {
        this.userid = userid;
        this.name = name;
        this.mobile = mobile;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public String toString() {
        return "CorpUserDetail{userid=" + userid + ", name=" + name + ", mobile=" + mobile + "}";
    }
}

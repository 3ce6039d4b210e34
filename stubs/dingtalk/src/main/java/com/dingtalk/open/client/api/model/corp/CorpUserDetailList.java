/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.model.corp;

import java.util.List;

public class CorpUserDetailList {

    private List<CorpUserDetail> userlist;

    public List<CorpUserDetail> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<CorpUserDetail> userlist) {
        this.userlist = userlist;
    }
}

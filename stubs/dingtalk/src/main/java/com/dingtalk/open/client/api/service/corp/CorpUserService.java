/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.service.corp;

import com.dingtalk.open.client.api.model.corp.CorpUserDetailList;
import com.dingtalk.open.client.common.ServiceException;

public interface CorpUserService {

    CorpUserDetailList getCorpUserList(String accessToken, long departmentId, Long offset, Integer size, String order)
            throws ServiceException;
}

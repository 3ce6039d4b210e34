/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.service.corp;

import com.dingtalk.open.client.common.ServiceException;

public interface CorpConnectionService {

    String getCorpToken(String corpId, String corpSecret) throws ServiceException;
}

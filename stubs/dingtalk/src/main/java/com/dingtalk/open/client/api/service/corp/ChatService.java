/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.service.corp;

import com.dingtalk.open.client.common.ServiceException;

import java.util.List;

public interface ChatService {

    /** Returns the new chat id. */
    String createChat(String accessToken, String name, String owner, List<String> useridlist) throws ServiceException;
}

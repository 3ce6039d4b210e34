/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.service.corp;

import com.dingtalk.open.client.api.model.corp.MessageBody;
import com.dingtalk.open.client.api.model.corp.MessageSendResult;
import com.dingtalk.open.client.common.ServiceException;

public interface MessageService {

    /** touser and toparty hold ids joined by "|". */
    MessageSendResult sendToCorpConversation(String accessToken, String touser, String toparty, String agentId,
            String msgType, MessageBody message) throws ServiceException;

    /** Sends into a chat; returns the message id. */
    String sendToNormalConversation(String accessToken, String sender, String cid, String msgType, MessageBody message)
            throws ServiceException;
}

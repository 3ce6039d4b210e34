/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.model.corp;

public class MessageSendResult {

    private final String messageId;
    private final String invaliduser;
    private final String invalidparty;

    public MessageSendResult(String messageId, String invaliduser, String invalidparty) {
        this.messageId = messageId;
        this.invaliduser = invaliduser;
        this.invalidparty = invalidparty;
    }

    /** Unknown user ids of the request, joined by "|" ("" when none). */
    public String getInvaliduser() {
        return invaliduser;
    }

    @Override
    public String toString() {
        return "MessageSendResult{messageId=" + messageId + ", invaliduser=" + invaliduser + ", invalidparty=" + invalidparty + "}";
    }
}

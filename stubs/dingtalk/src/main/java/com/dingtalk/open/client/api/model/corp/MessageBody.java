/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.model.corp;

public abstract class MessageBody {

    public static class TextBody extends MessageBody {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

package com.cyvolio.channel.sms.client.sp.mongate.vo;

import java.io.UnsupportedEncodingException;
import org.apache.commons.codec.binary.Base64;

/**
 * One mobile and its own content in a Mongate multi-content send.
 */
public class MongateMultiContentRequestUnit {
    private String msgId;

    private String mobile;

    private String content;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * msgId|mobile|Base64 of the UTF-8 content; the content is encoded so it may hold the delimiters.
     */
    public String toPackageContent() throws UnsupportedEncodingException {
        return msgId + MongateMultiContentRequest.UNIT_FIELDS_DELIMITER + mobile + MongateMultiContentRequest.UNIT_FIELDS_DELIMITER
                + Base64.encodeBase64String(content.getBytes("UTF-8"));
    }

    @Override
    public String toString() {
        return "MongateMultiContentRequestUnit{" + "msgId=" + msgId + ", " + "mobile=" + mobile + ", " + "content=" + content + '}';
    }
}

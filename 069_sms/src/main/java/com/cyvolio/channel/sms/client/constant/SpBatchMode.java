/*
 * Lists the send modes: single, batched same text, batched differing text.
 */
package com.cyvolio.channel.sms.client.constant;

public enum SpBatchMode {
    SINGLE_SEND,
    SAME_CONTENT,
    DIFFERENT_CONTENT
}

/*
 * Entry point that takes one batch of outgoing SMS requests to send.
 */
package com.cyvolio.channel.sms.mt;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;

import java.util.List;

public interface MtHandler {
    void mt(List<SmsMessageRequest> messages);
}

/*
 * Unchecked exception that can carry the SmsMessageRequest for which no SpInfo was found,
 * alongside the usual message and cause.
 */
package com.cyvolio.channel.sms.client.sp;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;

public class SpInfoNotFoundException extends RuntimeException {

    /**
     * Stays null when the no-argument constructor is used.
     */
    private SmsMessageRequest request;

    public SpInfoNotFoundException() {
    }

    public SpInfoNotFoundException(SmsMessageRequest request) {
        super();
        this.request = request;

    }

    public SpInfoNotFoundException(String message, SmsMessageRequest request) {
        super(message);
        this.request = request;

    }

    public SpInfoNotFoundException(String message, Throwable cause, SmsMessageRequest request) {
        super(message, cause);
        this.request = request;

    }

    public SpInfoNotFoundException(Throwable cause, SmsMessageRequest request) {
        super(cause);
        this.request = request;

    }
}

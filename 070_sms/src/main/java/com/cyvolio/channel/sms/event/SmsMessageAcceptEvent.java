package com.cyvolio.channel.sms.event;

import com.cyvolio.channel.sms.cache.CacheException;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;

/**
 * Told of each request that passed the interceptor chain.
 */
public interface SmsMessageAcceptEvent {

    boolean acceptedSmsMessage(SmsMessageRequest message) throws CacheException;
}

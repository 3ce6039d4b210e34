package com.cyvolio.channel.sms.interceptor;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

/**
 * One step of the send chain. The chain runs the interceptors in their natural order.
 */
public interface SmsMessageInterceptor<T> extends Comparable<T> {

    InterceptResult intercept(SmsMessageRequest message);
}

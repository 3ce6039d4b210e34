/*
 * Builds the send chain once and then runs a message through it. The constructor copies the given
 * interceptors, sorts them by their compareTo and logs the order. intercept then calls each one in
 * turn and hands back the first result that is null or not successful. The sorted list is held for
 * the manager's whole life and is not re-sorted.
 */
package com.cyvolio.channel.sms.interceptor.manager;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.SmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the interceptors, sorted (stably) by their order, and stops at the first result that is not
 * SUCCESS.
 */
public class SmsMessageInterceptorManager {
    private static final Logger logger = LoggerFactory.getLogger(SmsMessageInterceptorManager.class);

    private final List<SmsMessageInterceptor> interceptors;

    @SuppressWarnings("unchecked")
    public SmsMessageInterceptorManager(List<SmsMessageInterceptor> interceptors) {
        // Copies the list so that sorting leaves the caller's list in its original order; a null
        // argument throws here.
        this.interceptors = new ArrayList<SmsMessageInterceptor>(interceptors);
        // A raw cast is needed because SmsMessageInterceptor<T> is Comparable<T> and cannot be
        // typed for Collections.sort. That sort is stable, so interceptors that compare equal keep
        // the order in which they were given.
        Collections.sort((List) this.interceptors);
        logger.info("Sms message interceptors: {}", this.interceptors);
    }

    public InterceptResult intercept(SmsMessageRequest message) {
        for (SmsMessageInterceptor interceptor : interceptors) {
            InterceptResult result = interceptor.intercept(message);
            // A null result stops the chain as a failure, just as an explicit non-success result
            // does.
            if (result == null || !result.isSuccess()) {
                // The guard avoids building the log arguments when debug logging is off.
                if (logger.isDebugEnabled()) {
                    logger.debug("Interceptor: {} returned: {}", interceptor, result);
                }
                // Maps a null result to the shared InterceptResult.SYSTEM_ERROR instance, so
                // callers that compare against that instance see the same object.
                return result == null ? InterceptResult.SYSTEM_ERROR : result;
            }
        }
        // Also reached with an empty chain, so no interceptors means every message passes.
        return InterceptResult.SUCCESS;
    }

    public List<SmsMessageInterceptor> getInterceptors() {
        // Returns the internal sorted list itself, not a copy. Changing it changes what later
        // intercept calls run and in which order.
        return interceptors;
    }
}

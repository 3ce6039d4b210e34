package com.cyvolio.channel.sms.interceptor;

/**
 * An interceptor ordered by its priority, the lower first. Against an interceptor without a
 * priority the order is that interceptor's own comparison, reversed.
 */
public abstract class PrioritySmsMessageInterceptor implements SmsMessageInterceptor<SmsMessageInterceptor> {

    protected abstract int priority();

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(SmsMessageInterceptor o) {
        if (o instanceof PrioritySmsMessageInterceptor) {
            int other = ((PrioritySmsMessageInterceptor) o).priority();
            int self = priority();
            return self < other ? -1 : (self == other ? 0 : 1);
        }
        return -o.compareTo(this);
    }
}

/*
 * Declares a source that returns one value of type T per call.
 */
package com.cyvolio.channel.sms.threadpool;

/**
 * <p>生产者接口，生产需要处理的请求</p>
 */
public interface Producer<T> {

    T produce();
}

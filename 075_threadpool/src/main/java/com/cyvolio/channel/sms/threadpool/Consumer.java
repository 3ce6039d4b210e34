/*
 * Declares a callback that accepts one result value of type T.
 */
package com.cyvolio.channel.sms.threadpool;

/**
 * <p>消费者接口，消费最后处理结果</p>
 */
public interface Consumer<T> {
    void consumer(T t);
}

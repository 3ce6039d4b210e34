/*
 * Declares a factory method that returns CallableThread instances of type T.
 */
package com.cyvolio.channel.sms.threadpool;

/**
 * <p>生产CallableThread的工厂服务</p>
 */
public interface CallableThreadFactory<T> {
    CallableThread<T> produceCallableThread();
}

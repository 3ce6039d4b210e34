/*
 * Abstract Runnable that carries a Producer, a Consumer, a ThreadCallbackHandler and an optional
 * thread name for subclasses to use in their own run implementation.
 */
package com.cyvolio.channel.sms.threadpool;

/**
 * <p>间接收集future，callback的runnable基类</p>
 */
public abstract class CallableThread<T> implements Runnable {

    protected Producer<T> producer;
    protected Consumer<T> consumer;
    protected ThreadCallbackHandler callbackHandler;
    protected String threadName;

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public CallableThread(Producer<T> producer, Consumer<T> consumer, ThreadCallbackHandler callbackHandler) {
        this.producer = producer;
        this.consumer = consumer;
        this.callbackHandler = callbackHandler;
    }

    /**
     * With this constructor, producer and consumer stay null unless a subclass assigns the
     * protected fields.
     */
    public CallableThread(ThreadCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public abstract void run();
}

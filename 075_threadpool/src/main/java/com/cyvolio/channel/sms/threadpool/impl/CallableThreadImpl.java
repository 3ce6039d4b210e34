package com.cyvolio.channel.sms.threadpool.impl;

import com.cyvolio.channel.sms.threadpool.CallableThread;
import com.cyvolio.channel.sms.threadpool.Consumer;
import com.cyvolio.channel.sms.threadpool.Producer;
import com.cyvolio.channel.sms.threadpool.ThreadCallbackHandler;

public class CallableThreadImpl<T> extends CallableThread<T> implements Runnable {

    public CallableThreadImpl(Producer<T> producer, Consumer<T> consumer, ThreadCallbackHandler callbackHandler) {
        super(producer, consumer, callbackHandler);
    }

    @Override
    public void run() {
        // One cycle per run, and done() queues the next. done() runs even if produce or consume
        // throws, so a follow-up job is always queued.
        try {
            T data = producer.produce();
            consumer.consumer(data);
        } finally {
            callbackHandler.done(this);
        }
    }

}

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
        // One cycle per run, and done() queues the next. If produce or consume throws, done() is
        // skipped and no follow-up job is queued.
        T data = producer.produce();
        consumer.consumer(data);
        callbackHandler.done(this);
    }

}

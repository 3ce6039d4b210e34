/*
 * Builds a new CallableThreadImpl on every call, passing each one the same producer, consumer and
 * callback handler given to the constructor, so all jobs share those three objects while every job
 * instance is distinct.
 */
package com.cyvolio.channel.sms.threadpool.impl;

import com.cyvolio.channel.sms.threadpool.CallableThread;
import com.cyvolio.channel.sms.threadpool.CallableThreadFactory;
import com.cyvolio.channel.sms.threadpool.Consumer;
import com.cyvolio.channel.sms.threadpool.Producer;
import com.cyvolio.channel.sms.threadpool.ThreadCallbackHandler;

public class CallableThreadFactoryImpl<T> implements CallableThreadFactory<T> {

	private Producer<T> producer;
	private Consumer<T> consumer;
	private ThreadCallbackHandler callbackHandler;

	public CallableThreadFactoryImpl(Producer<T> producer, Consumer<T> consumer, ThreadCallbackHandler callbackHandler) {
		this.producer = producer;
		this.consumer = consumer;
		this.callbackHandler = callbackHandler;
	}

	@Override
	public CallableThread<T> produceCallableThread() {
		return new CallableThreadImpl<T>(producer, consumer, callbackHandler);
	}

}

/*
 * Pairs a callable with its future; both start null, are filled only through the setters, and
 * nothing checks that they belong together.
 */
package com.cyvolio.channel.sms.threadpool.asynchronous;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A submitted callable and its future, kept for the monitor.
 */
public class FutureMonitor<T> {
    private Callable<T> callable;
    private Future<T> future;

    public Callable<T> getCallable() {
        return callable;
    }

    public void setCallable(Callable<T> callable) {
        this.callable = callable;
    }

    public Future<T> getFuture() {
        return future;
    }

    public void setFuture(Future<T> future) {
        this.future = future;
    }

    @Override
    public String toString() {
        // Relies on the toString of the callable and of the future, and prints null for either one
        // not yet set.
        return "FutureMonitor{" + "callable=" + callable + ", future=" + future + '}';
    }
}

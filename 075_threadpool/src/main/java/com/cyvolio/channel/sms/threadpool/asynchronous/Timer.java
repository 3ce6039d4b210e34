/*
 * Measures elapsed wall-clock milliseconds since construction or the most recent reset, using
 * System.currentTimeMillis.
 */
package com.cyvolio.channel.sms.threadpool.asynchronous;

public class Timer {

    private long start = System.currentTimeMillis();

    /**
     * The start time is already set at construction; reset renews it.
     */
    public static Timer newTimer() {
        Timer timer = new Timer();
        timer.reset();
        return timer;
    }

    public long time() {
        long end = System.currentTimeMillis();
        return end - start;
    }

    public void reset() {
        start = System.currentTimeMillis();
    }
}

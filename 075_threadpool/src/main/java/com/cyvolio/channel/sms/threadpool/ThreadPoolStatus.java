/*
 * Three states a thread pool can be in, from running to stopped.
 */
package com.cyvolio.channel.sms.threadpool;

public enum ThreadPoolStatus {
    RUNNING,
    STOPPING,
    STOPPED
}

/*
 * Declares owning a ThreadPoolExecutor: exposing it, changing its core size and stopping it.
 */
package com.cyvolio.channel.sms.threadpool;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * <p>线程池容器</p>
 */
public interface ThreadPoolContainer {

    public void stop();

    public void resetPoolSize(int coreSize);

    public ThreadPoolExecutor getThreadPool();
}

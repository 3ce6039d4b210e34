/*
 * Counts ERROR events per ExceptionType in the shared cache, keeping one entry per host and type.
 * The Spring container calls setBeanFactory, which stores the bean in a static field so that code
 * outside Spring can call reportHealthEvent; any call made before that throws
 * NullPointerException. report hands each event to AsynchronousInvokerService. The submitted task
 * reads the stored counter, adds one, stamps the host name and writes the counter back with the
 * configured lifetime, holding counterLock across the read and the write. Failures are logged and
 * never reach the caller.
 */
package com.cyvolio.channel.sms.health.exception;

import com.cyvolio.channel.sms.cache.CacheException;
import com.cyvolio.channel.sms.health.report.Reporter;
import com.cyvolio.channel.sms.threadpool.asynchronous.AsynchronousInvokerService;
import com.cyvolio.channel.sms.util.NetWorkUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 异常上报类
 */
@Component
public class ExceptionReporter implements Reporter<ExceptionHealthEvent> ,BeanFactoryAware {

    private static final Logger logger = LoggerFactory.getLogger(ExceptionReporter.class);

    /**
     * Set by setBeanFactory and null until then.
     */
    private static ExceptionReporter instance;

    /**
     * Serialises the read, increment and write of counters within this process.
     */
    private static final Object counterLock = new Object();

    @Autowired
    private ExceptionReporterConfig exceptionReporterConfig;

    @Autowired
    private ExceptionReporterCache exceptionReporterCache;

    @Autowired
    private AsynchronousInvokerService asynchronousInvokerService;

    /**
     * @param healthEvent
     * @return void
     * @description 工具方法快速获取对象并做上报
     */
    public static void reportHealthEvent(ExceptionHealthEvent healthEvent){

        // Throws NullPointerException if the bean has not been registered yet.
        ExceptionReporter reporter = getReporter();

        reporter.report(healthEvent);

    }

    /**
     * @return ExceptionReporter
     * @description 快速获取上报对象
     */
    public static ExceptionReporter getReporter(){
        if(instance == null) {
            logger.error("ExceptionReporter is null!");
            throw new NullPointerException("ExceptionReporter is null!");
        }
        return instance;
    }

    /**
     * 上报逻辑
     *
     * @param healthEvent
     */
    @Override
    public void report(final ExceptionHealthEvent healthEvent) {

        // Returns as soon as the task is submitted; the cache read and write happen inside the
        // submitted task, so the caller does not wait on the cache.
        asynchronousInvokerService.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try{
                    if( logger.isDebugEnabled() ){
                        logger.debug( "Putting event: {}", healthEvent );
                    }

                    ExceptionTypeCounter exceptionCounter = null;

                    synchronized (counterLock) {
                        try{
                            exceptionCounter = getExceptionCounter(healthEvent);
                        }catch (CacheException e){
                            logger.error( "Error when get cache. Error message: " + e.getMessage(), e );
                            // A failed read skips this event instead of restarting the count at
                            // zero; returning exits call and releases the lock.
                            return null;
                        }

                        // The increment reads the cached value and writes it back; it is not a single
                        // atomic cache operation, so it is held under counterLock.
                        exceptionCounter.setCount( exceptionCounter.getCount() + 1 );
                        // Example: a cached count of 4 is written back as 5. If the host name
                        // lookup throws, the outer catch logs the error and nothing is written for
                        // this event.
                        exceptionCounter.setDeviceId(NetWorkUtils.getHostName());

                        try{
                            putExceptionCounter(exceptionCounter);
                        }catch (CacheException e){
                            // A failed write is only logged, so the increment for this event is
                            // lost.
                            logger.error( "Error when put cache. Error message: " + e.getMessage(), e );
                        }
                    }

                    if( logger.isDebugEnabled() ){
                        logger.debug( "Succeed put event: {}", healthEvent );
                    }
                }catch (Exception e){
                    logger.error("Error when put event: "+ healthEvent +" with message: " + e.getMessage(), e);
                }

                // The Boolean result is always null and carries no success flag.
                return null;
            }
        });

    }

    /**
     * Returns the stored counter for the event's type. It returns a fresh counter at count 0 when
     * the cache has none or the stored JSON fails to parse, so an unreadable entry is overwritten
     * and counting starts again at 1.
     */
    private ExceptionTypeCounter getExceptionCounter(ExceptionHealthEvent healthEvent) throws CacheException {

        ExceptionType exceptionType = healthEvent.getExceptionType();
        ExceptionTypeCounter exceptionCounter = null;
        try {
            exceptionCounter = exceptionReporterCache.getExceptionCounter( exceptionType );
        } catch (IOException e) {
            logger.error( "Error when parse cache. Error message: " + e.getMessage(), e );
        }

        if( exceptionCounter == null ){
            exceptionCounter = new ExceptionTypeCounter();
            exceptionCounter.setExceptionType( exceptionType );
            exceptionCounter.setCount( 0L );
        }

        return exceptionCounter;
    }

    private void putExceptionCounter(ExceptionTypeCounter exceptionTypeCounter) throws CacheException {
        // Every write passes the configured lifetime, 3600 seconds by default, to the cache.
        Integer storageTimeSeconds = exceptionReporterConfig.getStorageTimeSeconds();
        exceptionReporterCache.setExceptionTypeCounterCache( exceptionTypeCounter, storageTimeSeconds );
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        // Resolves the bean of this class from the factory and publishes it statically for
        // getReporter.
        ExceptionReporter exceptionReporter = beanFactory.getBean(this.getClass());
        logger.info("Getting exceptionReporter bean: {}", exceptionReporter);
        instance = exceptionReporter;
    }
}

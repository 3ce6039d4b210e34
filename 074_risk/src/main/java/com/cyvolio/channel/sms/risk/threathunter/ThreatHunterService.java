/*
 * Runs risk lookups on a bounded daemon thread pool so that a caller waits at most the configured
 * timeout for a result. requestAndReturnRiskResult submits a ThreatHunterCallable and waits on its
 * Future, and requestAndGetMap indexes that result by mobile number. Spring must call
 * afterPropertiesSet before any lookup, because that method builds the pool. The service is also
 * the uncaught-exception handler for the pool threads.
 */
package com.cyvolio.channel.sms.risk.threathunter;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.cyvolio.channel.sms.risk.threathunter.entity.MobileRiskResult;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class ThreatHunterService implements InitializingBean, Thread.UncaughtExceptionHandler {

    private static final Logger logger = LoggerFactory.getLogger(ThreatHunterService.class);

    @Autowired
    private ThreatHunterConfig threatHunterConfig;

    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * 向威胁猎人发送查询请求，并且返回解析后的结果Map，手机号为key，风控结果{@link MobileRiskResult}对象为值。
     *
     * @param mobile 查询的手机号。
     * @return 返回风控结果Map，如果查询失败，则会返回空(null)。
     */
    public Map<String, MobileRiskResult> requestAndGetMap(String... mobile) {
        Collection<MobileRiskResult> mobileRiskResults = requestAndReturnRiskResult(mobile);
        // A null and an empty collection both mean no usable result, and the caller gets null
        // rather than an empty map.
        if (CollectionUtils.isEmpty(mobileRiskResults)) {
            logger.warn("Could'nt found risk results of mobile: {}", Arrays.toString(mobile));
            return null;
        }

        Map<String, MobileRiskResult> mobileResultMap = new HashMap<String, MobileRiskResult>(mobileRiskResults
                .size());
        for (MobileRiskResult mobileRiskResult : mobileRiskResults) {
            String mobileNumber = mobileRiskResult.getMobile();
            // A number given twice keeps its last result, so the map can hold fewer entries than
            // the input.
            mobileResultMap.put(mobileNumber, mobileRiskResult);
        }

        return mobileResultMap;
    }

    public Collection<MobileRiskResult> requestAndReturnRiskResult(String... mobile) {
        if (mobile == null || mobile.length == 0) {
            return null;
        }
        try {

            if (logger.isDebugEnabled()) {
                logger.debug("Submitting threat hunter query task with mobile: {}", Arrays.toString(mobile));
            }

            // 提交请求给线程池
            ThreatHunterCallable threatHunterCallable = new ThreatHunterCallable(mobile, threatHunterConfig);
            // Submission throws RejectedExecutionException when all ten threads are busy and the
            // queue is full; the catch below turns that into null.
            Future<Collection<MobileRiskResult>> future = threadPoolExecutor.submit(threatHunterCallable);
            if (logger.isDebugEnabled()) {
                logger.debug("Submitted query task and returns future: {}", future);
            }

            // 等待超时时间
            // 如果超时则返回null
            Collection<MobileRiskResult> riskResults =
                    future.get(threatHunterConfig.getTimeoutMills(), TimeUnit.MILLISECONDS);

            if (logger.isDebugEnabled()) {
                logger.debug("Return query result: {} of mobile: {}", riskResults, Arrays.toString
                        (mobile));
            }
            // Null here can also come from the task itself, because ThreatHunterCallable returns
            // null on any failure.
            return riskResults;
        } catch (Exception e) {
            // A TimeoutException from get, an interrupted wait or a rejected submission all end
            // here and return null.
            logger.error("Error happened when query mobile: " + Arrays.toString(mobile) + " error message: " +
                    e
                    .getMessage(), e);
        }
        return null;
    }

    public void afterPropertiesSet() throws Exception {
        // Daemon threads do not keep the JVM running, and each thread reports escaped errors to
        // this service.
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .setNameFormat("threat-hunter-risk-pool-")
                .setDaemon(true)
                .setUncaughtExceptionHandler(this)
                .build();
        // The pool has two core threads, at most ten, and a fair queue of 100, and extra threads
        // start only once the queue is full. With 2 tasks running and 100 queued, eight more
        // threads take new tasks, and the 111th concurrent task is rejected. Threads above the
        // core two are kept while idle for the timeout, which is read once here.
        threadPoolExecutor = new ThreadPoolExecutor(
                2, 10, threatHunterConfig.getTimeoutMills(), TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(100, true),
                threadFactory);
        logger.info("Initialized thread pool of ThreatHunterRisk!");
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        logger.error("Error happened on thread: " + t + " with message: " + e.getMessage(), e);
    }
}

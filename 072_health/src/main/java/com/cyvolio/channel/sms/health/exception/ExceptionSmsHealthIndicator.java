/*
 * Health check named exception-report that turns the cached exception counters into an
 * SmsHealthInfo. health reads every counter through ExceptionReporterCache and judges them against
 * the configured trigger size. It then builds a message listing each counter, a short summary with
 * the total count, and a description joining the two. A cache failure gives an unhealthy result
 * and any other failure gives ok(), so the check turns unhealthy only on a cache error or a
 * counter over the threshold.
 */
package com.cyvolio.channel.sms.health.exception;

import com.cyvolio.channel.sms.cache.CacheException;
import com.cyvolio.channel.sms.health.SmsHealthIndicator;
import com.cyvolio.channel.sms.health.SmsHealthInfo;

import java.io.IOException;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 异常数据健康检测
 */
@Component
public class ExceptionSmsHealthIndicator implements SmsHealthIndicator {

    private static final Logger logger = LoggerFactory.getLogger( ExceptionSmsHealthIndicator.class );

    /**
     * Returned by buildMessage for a null collection.
     */
    public static final String OK = "OK";

    @Autowired
    private ExceptionReporterCache exceptionReporterCache;

    @Autowired
    private ExceptionReporterConfig exceptionReporterConfig;

    @Override
    public String healthName() {
        return "exception-report";
    }

    @Override
    public SmsHealthInfo health() {

        boolean health;
        Collection<ExceptionTypeCounter> counterCollection = null;
        try {
            counterCollection = getExceptionCounter();

            // Unhealthy as soon as any single counter exceeds the trigger size; the counts are not
            // summed for this decision.
            health = isExceptionCounterHealth(counterCollection);

            if( logger.isDebugEnabled() ){
                logger.debug( "ExceptionTypeCounter collection: {} returns health status: {}",
                        counterCollection, health );
            }

        } catch (CacheException e) {
            logger.error( "Error happened when get cache. Message: " + e.getMessage(), e );
            // A cache failure leaves counterCollection null, so the result is the bare unhealthy
            // info built below.
            health = false;
        } catch (Exception e){
            logger.error( "Error happened when get health status. Message: " + e.getMessage(), e );
            // Any other error, such as an IOException while reading the counters, reports healthy.
            return SmsHealthInfo.ok();
        }

        // A null collection yields a plain ok() with no message or description when healthy,
        // otherwise an unhealthy info.
        if( counterCollection == null ){
            if( !health ){
                SmsHealthInfo failedInfo = new SmsHealthInfo();
                failedInfo.setHealth(false);
                return failedInfo;
            }
            return SmsHealthInfo.ok();
        }

        // From here on the collection is non-null, so buildMessage never returns OK on this path.
        String message = buildMessage(counterCollection);

        String sortDescribe = buildSortDescribe(counterCollection);

        String describe = buildDescribe(sortDescribe, message);

        SmsHealthInfo smsHealthInfo = new SmsHealthInfo();
        smsHealthInfo.setHealth(health);
        smsHealthInfo.setMessage(message);
        smsHealthInfo.setDescribe(describe);
        smsHealthInfo.setSortDescribe(sortDescribe);

        if( logger.isDebugEnabled() ){
            logger.debug( "Build counterCollection: {} to healthInfo: {}",
                    counterCollection, smsHealthInfo );
        }

        return smsHealthInfo;
    }

    /**
     * Builds a brace-wrapped block with one line per counter, each on a new line after a dash. A
     * null collection gives OK, and an empty one gives only the braces around a line break.
     */
    public String buildMessage(Collection<ExceptionTypeCounter> counterCollection){
        if( counterCollection == null ){
            return OK;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("{");
        String delimiter = "";
        for (ExceptionTypeCounter exceptionTypeCounter : counterCollection) {
            String counterMessage = buildCounterToMessage(exceptionTypeCounter);
            builder.append("\n").append(" - ").append(delimiter).append(counterMessage);
        }
        builder.append("\n");
        builder.append("}");

        String message = builder.toString();

        if( logger.isDebugEnabled() ){
            logger.debug( "Build counterCollection: {} to message: {}",
                    counterCollection, message );
        }

        return message;
    }

    private String buildCounterToMessage(ExceptionTypeCounter exceptionTypeCounter){
        StringBuilder builder = new StringBuilder();
        String parameterDelimiter = ", ";
        String deviceId = exceptionTypeCounter.getDeviceId();
        ExceptionType exceptionType = exceptionTypeCounter.getExceptionType();
        // getMessage returns the constant's code string, such as SAVE_TO_DB_ERROR, not its English
        // sentence.
        String message = exceptionType.getMessage();
        Long count = exceptionTypeCounter.getCount();

        builder.append("异常设备: ").append(deviceId)
                .append(parameterDelimiter).append("异常类型: ").append(message)
                .append(parameterDelimiter).append("异常次数: ").append(count);

        return builder.toString();
    }

    /**
     * The collection must be non-null. Sums all counts, skipping null counters and treating a null
     * count as 0; for example, counts 4 and 2 give a total of 6, which is shown beside the
     * configured trigger size.
     */
    public String buildSortDescribe(Collection<ExceptionTypeCounter> counterCollection){
        long count = 0;
        for (ExceptionTypeCounter exceptionTypeCounter : counterCollection) {
            if( exceptionTypeCounter == null ){
                continue;
            }
            Long c = exceptionTypeCounter.getCount();
            count += ( c == null ? 0 : c );
        }

        StringBuilder builder = new StringBuilder();
        Integer triggerLeastSize = exceptionReporterConfig.getTriggerLeastSize();
        builder.append("异常上报异常次数超过预定配置次数:").append(triggerLeastSize)
            .append(", 总异常次数：").append(count);

        return builder.toString();
    }

    /**
     * Joins the summary and the full message, summary first, with the brace block at the end.
     */
    public String buildDescribe(String sortDescribe, String message){
        StringBuilder builder = new StringBuilder();
        builder.append(sortDescribe)
                .append(", 异常信息：").append(message);
        return builder.toString();
    }

    /**
     * Makes the same decision as health() without building the info: a cache failure means
     * unhealthy, and any other failure means healthy.
     */
    private boolean isHealth(){
        try {
            Collection<ExceptionTypeCounter> exceptionCounter = getExceptionCounter();
            return isExceptionCounterHealth(exceptionCounter);
        } catch (CacheException e) {
            logger.error("Error happened when get cache. Message: " + e.getMessage(), e);
            return false;
        } catch (Exception e){
            logger.error("", e);
            return true;
        }
    }

    private Collection<ExceptionTypeCounter> getExceptionCounter() throws CacheException, IOException {
        return exceptionReporterCache.getExceptionCounterCollection();
    }

    private boolean isExceptionCounterHealth(Collection<ExceptionTypeCounter> exceptionTypeCounters){

        Integer triggerLeastSize = exceptionReporterConfig.getTriggerLeastSize();

        // No counters read means healthy.
        if( exceptionTypeCounters == null ) {
            return true;
        }

        for (ExceptionTypeCounter exceptionTypeCounter : exceptionTypeCounters) {
            Long count = exceptionTypeCounter.getCount();
            // Counts are compared strictly, so with the default trigger of 3 a count of 4 fails
            // and 3 passes; a null count never fails.
            if( count != null && count > triggerLeastSize ){
                return false;
            }
        }

        return true;
    }

}

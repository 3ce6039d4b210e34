/*
 * Keeps call counts and running average times, in BigDecimal, for one class, split into overall,
 * success, failure and timeout figures. Each of success, fail and timeout updates its own count
 * and average through calculateAverage and then calls invoked, so the overall figures absorb every
 * outcome. When only those three record calls, count equals successCount plus failedCount plus
 * timeoutCount.
 */
package com.cyvolio.channel.sms.threadpool.asynchronous;

import java.math.BigDecimal;

/**
 * 监控对方单位
 *
 */
public class MonitorUnit {

    /**
     * 调用的类
     */
    private Class<?> clazz;
    /**
     * 调用的平均耗时
     */
    private BigDecimal averageTime = new BigDecimal(0);
    /**
     * 总共被调用的次数
     */
    private BigDecimal count = new BigDecimal(0);
    /**
     * 成功的平均执行时间
     */
    private BigDecimal successAverageTime = new BigDecimal(0);
    /**
     * 成功执行次数
     */
    private BigDecimal successCount = new BigDecimal(0);
    /**
     * 执行失败的平均执行时间
     */
    private BigDecimal failedAverageTime = new BigDecimal(0);
    /**
     * 执行失败次数
     */
    private BigDecimal failedCount = new BigDecimal(0);
    /**
     * 超时次数
     */
    private BigDecimal timeoutCount = new BigDecimal(0);
    /**
     * 超时的平均时间
     */
    private BigDecimal timeOutAverageTime = new BigDecimal(0);

    public MonitorUnit(Class<?> clazz) {
        this.clazz = clazz;
    }

    public void success(long time) {
        BigDecimal[] bigDecimals = calculateAverage(successAverageTime, successCount, time);
        successAverageTime = bigDecimals[0];
        successCount = bigDecimals[1];

        invoked(time);
    }

    public void fail(long time) {

        BigDecimal[] bigDecimals = calculateAverage(failedAverageTime, failedCount, time);
        failedAverageTime = bigDecimals[0];
        failedCount = bigDecimals[1];

        invoked(time);
    }

    /**
     * 超时
     *
     * @param time
     */
    public void timeout(long time) {
        BigDecimal[] bigDecimals = calculateAverage(timeOutAverageTime, timeoutCount, time);
        timeOutAverageTime = bigDecimals[0];
        timeoutCount = bigDecimals[1];

        invoked(time);
    }

    /**
     * This method is public, so a direct call records a time in the overall figures that no
     * outcome counter reflects.
     */
    public void invoked(long time) {
        BigDecimal[] bigDecimals = calculateAverage(averageTime, count, time);
        averageTime = bigDecimals[0];
        count = bigDecimals[1];
    }

    /**
     * Rebuilds the running total as average times count, adds newTime, increments count and
     * divides to two decimals with half-up rounding, returning the new average and the new count
     * in that order. For average 10.00, count 2 and newTime 12, the total is 20.00 + 12 = 32.00,
     * the count becomes 3 and the average 10.67. Because the stored average is already rounded,
     * the next call rebuilds the total as 10.67 × 3 = 32.01 rather than 32. Starting from average
     * 0 and count 0, the first time becomes the average, so 5 gives 5.00.
     */
    public static BigDecimal[] calculateAverage(BigDecimal averageTime, BigDecimal count, long newTime) {
        BigDecimal[] bigDecimals = new BigDecimal[2];
        BigDecimal sumDecimal = averageTime.multiply(count);
        // Count is incremented before dividing, so the divisor is at least 1 whenever the incoming
        // count is not negative.
        count = count.add(new BigDecimal(1));
        bigDecimals[1] = count;
        BigDecimal timeDecimal = new BigDecimal(newTime);
        sumDecimal = sumDecimal.add(timeDecimal);
        averageTime = sumDecimal.divide(count, 2, BigDecimal.ROUND_HALF_UP);
        bigDecimals[0] = averageTime;
        return bigDecimals;
    }

    /**
     * Divides to two decimals with half-up rounding; BigDecimal throws ArithmeticException on a
     * zero divisor, and AsynchronousThreadMonitorImpl checks for a zero total before calling this.
     */
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        return dividend.divide(divisor, 2, BigDecimal.ROUND_HALF_UP);
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public BigDecimal getAverageTime() {
        return averageTime;
    }

    /**
     * Setters replace figures directly; calculateAverage later multiplies averageTime by count, so
     * setting one without the other changes the total it rebuilds.
     */
    public void setAverageTime(BigDecimal averageTime) {
        this.averageTime = averageTime;
    }

    public BigDecimal getCount() {
        return count;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
    }

    public BigDecimal getSuccessAverageTime() {
        return successAverageTime;
    }

    public void setSuccessAverageTime(BigDecimal successAverageTime) {
        this.successAverageTime = successAverageTime;
    }

    public BigDecimal getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(BigDecimal successCount) {
        this.successCount = successCount;
    }

    public BigDecimal getFailedAverageTime() {
        return failedAverageTime;
    }

    public void setFailedAverageTime(BigDecimal failedAverageTime) {
        this.failedAverageTime = failedAverageTime;
    }

    public BigDecimal getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(BigDecimal failedCount) {
        this.failedCount = failedCount;
    }

    public BigDecimal getTimeoutCount() {
        return timeoutCount;
    }

    public void setTimeoutCount(BigDecimal timeoutCount) {
        this.timeoutCount = timeoutCount;
    }

    public BigDecimal getTimeOutAverageTime() {
        return timeOutAverageTime;
    }

    public void setTimeOutAverageTime(BigDecimal timeOutAverageTime) {
        this.timeOutAverageTime = timeOutAverageTime;
    }

    @Override
    public String toString() {
        return "MonitorUnit{" +
                "clazz=" + clazz +
                ", averageTime=" + averageTime +
                ", count=" + count +
                ", successAverageTime=" + successAverageTime +
                ", successCount=" + successCount +
                ", failedAverageTime=" + failedAverageTime +
                ", failedCount=" + failedCount +
                ", timeoutCount=" + timeoutCount +
                ", timeOutAverageTime=" + timeOutAverageTime +
                '}';
    }
}

package com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern;

import java.util.Date;

/**
 * 根据 Pattern 来判断当前时间是否在设定之内。
 */
public interface TimePattern {

    /**
     * 返回支持的Pattern
     */
    public String supportPattern();

    /**
     * 检查是否是在设定时间内
     */
    public boolean isInTime(String pattern, Date date) throws Exception;
}

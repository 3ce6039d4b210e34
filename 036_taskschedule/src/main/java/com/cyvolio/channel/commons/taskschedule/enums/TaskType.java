package com.cyvolio.channel.commons.taskschedule.enums;

/**
 * 任务类型
 */
public enum TaskType {
    /**
     * Cron
     */
    CRON, 
    /**
     * FixedRate
     */
    FIXED_RATE, 
    /**
     * FixedDelay
     */
    FIXED_DELAY;
}

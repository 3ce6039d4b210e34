package com.cyvolio.channel.taskschedule.constant;

/**
 * 常量定义类
 *
 */
public class TaskScheduleConstants {

    /**
     * 任务参数字符串分隔符
     */
    public final static String TASK_PARAM_SEPERATOR = "\\|\\|";
    
}

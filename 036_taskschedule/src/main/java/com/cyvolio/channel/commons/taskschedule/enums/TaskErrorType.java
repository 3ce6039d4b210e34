/*
 * Kinds of outcome for one task run, each carrying an int code: OK is 0, EXCEPTION is 1003.
 */
package com.cyvolio.channel.commons.taskschedule.enums;

/**
 * 任务运行错误类型
 */
public enum TaskErrorType {
    /**
     * OK
     */
    OK(0),
    /**
     * 程序异常
     */
    EXCEPTION(1003); //在Result中， Result为0表示失败

    private TaskErrorType(int value) {
        this.value = value;
    }

    private int value;

    public final int getValue() {
        return value;
    }

}

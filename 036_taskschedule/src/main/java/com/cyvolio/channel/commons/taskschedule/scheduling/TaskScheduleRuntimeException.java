/*
 * Unchecked exception for scheduling errors, carrying a message and optionally the underlying
 * cause.
 */
package com.cyvolio.channel.commons.taskschedule.scheduling;

public class TaskScheduleRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -1753601784031235419L;

    public TaskScheduleRuntimeException(String message) {
        super(message);
    }

    public TaskScheduleRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }

}

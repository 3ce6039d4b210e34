/*
 * Holds the generic system-error message text returned to callers.
 */
package com.cyvolio.channel.gateway.common.constants;

public class ErrorMsg {
    public static final String SYSTEM_ERROR = "系统异常，请稍后再试！";
}

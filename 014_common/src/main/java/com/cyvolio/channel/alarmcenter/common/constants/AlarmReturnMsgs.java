/*
 * Holds the user-facing message text for the unknown-error case.
 */
package com.cyvolio.channel.alarmcenter.common.constants;

public class AlarmReturnMsgs {

    public final static String ERROR_UNKOWN = "系统异常，请稍后再试";

}

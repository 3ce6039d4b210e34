/*
 * String return codes: "00" for success, others for parameter, strategy and unknown errors.
 */
package com.cyvolio.channel.alarmcenter.common.constants;

public class AlarmReturnCodes {

    public final static String SUCCESS = "00";
    public final static String ERROR_PARAM = "13";
    public final static String ERROR_STRATEGY = "10";
    public final static String ERROR_UNKNOW = "99";

}

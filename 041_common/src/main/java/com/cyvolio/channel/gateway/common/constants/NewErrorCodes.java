/*
 * Holds string error codes, two digits except ERROR_USER_ID at "102". They are strings, unlike the
 * int codes of GatewayResultCodeConstants.
 */
package com.cyvolio.channel.gateway.common.constants;

public class NewErrorCodes {

    public static final String ERROR_INVALID_SIGN = "11";
    public static final String ERROR_DUPLICATED_BIZ_ORDER_ID = "12";
    public static final String ERROR_INVALID_PARAM = "13";
    public static final String ERROR_INVALID_BIZ = "14";
    public static final String ERROR_UNKNOWN = "99";
    public static final String ERROR_USER_ID = "102";


}

/*
 * Numeric result codes held as int constants on an interface, so a class that implements it, such
 * as ReturnResult, can use them unqualified.
 */
package com.cyvolio.channel.api.constants;

public interface ResultCodeConstants {

    static final int CODE_SUCCESS = 0;

    static final int CODE_PARAMS_ERROR = 10;

    static final int CODE_CHECK_SIGN_ERROR = 11;

    static final int CODE_VERIFY_CODE_EXPIRED = 12;

    static final int CODE_VERIFY_CODE_ERROR = 13;

    static final int CODE_DATE_CODE_ERROR = 14;

    static final int DATA_ALREADY_EXISTS = 15;

    static final int MORE_THEN_SET_LENGTH = 16;

    static final int MOBILE_IS_ERROR = 17;

    static final int DATA_NOT_EXISTS = 18;

    static final int CODE_INTERCEPTOR = 20;

    static final int BEGINTIME_OEVER_ENDTIME_ERROR = 21;

    /**
     * PARAM_ERROR is 19 though declared after 21, so values need not follow declaration order.
     * Each value must stay distinct because ReturnResult equality compares codes only.
     */
    static final int PARAM_ERROR = 19;

    static final int CODE_BIZ_RESULT = 30;

    static final int CODE_AGREEMENT_RESULT = 40;

    static final int CODE_SYSTEM_ERROR = 99;
}

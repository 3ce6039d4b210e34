/*
 * Holds the SMS reply's status code, message id and creation date.
 */
package com.cyvolio.channel.predefine.request.sms.yuntongxun;

public class YunTongXunResponse {

    private String statusCode;

    private String smsMessageSid;

    private String dateCreated;

}

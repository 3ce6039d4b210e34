/*
 * Contract for taking in a new SMS request and for recording the outcome of sending one or more
 * requests.
 */
package com.cyvolio.channel.sms.core;

import com.cyvolio.channel.sms.entity.ReturnResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;

public interface SmsMessageHandler {
    /**
     * @param saveToDb 是否将拆分后的短信保存到数据库
     */
    ReturnResult handleRequest(SmsMessageRequest message, boolean saveToDb);

    boolean handleResult(SmsMessageRequest... message);
}

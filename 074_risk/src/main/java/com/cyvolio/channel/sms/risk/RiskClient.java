package com.cyvolio.channel.sms.risk;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

/**
 * 风控客户端。
 */
public interface RiskClient {

    /**
     * 进行风控校验，如果通过会返回{@link InterceptResult#SUCCESS}，否则会返回其他错误信息。
     *
     * @param messageRequest 消息请求对象。
     * @return 校验结果。
     */
    InterceptResult intercept(SmsMessageRequest messageRequest);

}

/*
 * Removes a bracketed signature such as 【Shop】 from the start and from the end of the SMS content
 * and writes the result back to the request; it returns SUCCESS in every case. getContent must not
 * be null, because startsWith is called on it directly.
 */
package com.cyvolio.channel.sms.chain.merchant;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.PrioritySmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 去除短信内容首尾的签名
 */
public class MerchantsSignatureInterceptor extends PrioritySmsMessageInterceptor {

    public static final String SIGN_START = "【";
    public static final String SIGN_END = "】";

    private static final Logger logger = LoggerFactory.getLogger(MerchantsSignatureInterceptor.class);

    @Override
    protected int priority() {
        return 0;
    }

    @Override
    public InterceptResult intercept(SmsMessageRequest message) {

        String content = message.getContent();
        String finalContent = content;
        int end;
        // The leading signature is cut only when 】 sits past index 1 and text follows it.
        // "【Shop】Hi" gives end=5 and becomes "Hi"; "【Shop】" alone is kept, since 5 is not below 5.
        if (content.startsWith(SIGN_START) && (end = content.indexOf(SIGN_END)) > 1 && end < content.length() - 1) {
            finalContent = content.substring(end + 1);
        }
        int start;
        // The trailing signature is cut only when its 【 is at index 2 or later. "Hi【Shop】" becomes
        // "Hi"; "A【B】" is kept.
        if (finalContent.endsWith(SIGN_END) && (start = finalContent.lastIndexOf(SIGN_START)) > 1) {
            finalContent = finalContent.substring(0, start);
        }
        // Comparing with the original logs a warning only when something was actually removed.
        if (!content.equals(finalContent)) {
            logger.warn("Replace content: {} to: {}, message: {}",
                    new Object[]{content, finalContent, message});
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Content does'nt need to replace: {}", content);
            }
        }
        message.setContent(finalContent);
        return InterceptResult.SUCCESS;
    }

}

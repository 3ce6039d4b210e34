/*
 * Filters collections of SmsMessage by their mobile field. One method keeps the first message of
 * each mobile-and-content pair and leaves its input untouched. The other pulls out every message
 * whose mobile occurs more than once, returning those messages and removing them from the caller's
 * collection through the private helper, so that collection must support Iterator.remove.
 */
package com.cyvolio.channel.sms.support;

import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SpMessageUtils {

    private static final Logger logger = LoggerFactory.getLogger(SpMessageUtils.class);

    /**
     * 去除发送给同一个号码同样的内容的重复请求
     */
    public static Collection<SmsMessage> getRemovedDuplicateMobileAndContentSet(Collection<SmsMessage> messages) {
        // Builds a new list in input order. The key joins mobile and content with '|', so a null
        // becomes the text "null" and two null keys match. For example, (m1,"hi"), (m1,"hi"),
        // (m1,"yo") keeps the first and third.
        Collection<SmsMessage> result = new ArrayList<>();
        Set<String> mobileAndContentSet = new HashSet<>();
        for (SmsMessage smsMessage : messages) {
            String mobile = smsMessage.getMobile();
            String content = smsMessage.getContent();
            String pair = mobile + '|' + content;
            if (mobileAndContentSet.contains(pair)) {
                logger.warn("Removed duplicate mobile: {} content: {}", mobile, content);
                continue;
            }
            mobileAndContentSet.add(pair);
            result.add(smsMessage);
        }
        return result;
    }

    /**
     * 获取重复号码的短信请求，并从原集合中移除这些号码的全部请求
     */
    public static Collection<SmsMessage> getDuplicateMobileRequests(Collection<SmsMessage> messageRequests) {
        // A HashMap accepts a null mobile as a key, so messages without a mobile are grouped
        // together too.
        Map<String, Collection<SmsMessage>> mobileMessagesMap = new HashMap<String, Collection<SmsMessage>>();
        for (SmsMessage messageRequest : messageRequests) { //按手机号码分组统计
            String mobile = messageRequest.getMobile();
            Collection<SmsMessage> messageRequestCollection = mobileMessagesMap.get(mobile);
            if (messageRequestCollection == null) {
                messageRequestCollection = new ArrayList<SmsMessage>();
            }
            messageRequestCollection.add(messageRequest);
            mobileMessagesMap.put(mobile, messageRequestCollection);
        }
        //重复的短信
        Collection<SmsMessage> rs = new ArrayList<SmsMessage>();

        // Input [A:m1, B:m2, C:m1] returns [A, C] and leaves only B in the input. Groups come out
        // in HashMap order, while messages inside a group keep input order.
        for (Map.Entry<String, Collection<SmsMessage>> mobileSizeEntry : mobileMessagesMap.entrySet()) {
            String mobile = mobileSizeEntry.getKey();
            Collection<SmsMessage> messageRequestCollection = mobileSizeEntry.getValue();
            if (messageRequestCollection != null && messageRequestCollection.size() > 1) {
                logger.info("Found duplicate mobile: {} ", mobile);
                rs.addAll(messageRequestCollection);
                // This will remove all duplicate mobile and there content
                removeMessageRequestByMobile(messageRequests, mobile);
            }
        }
        return rs;
    }

    /**
     * 移除一样的手机号码
     */
    private static void removeMessageRequestByMobile(Collection<SmsMessage> messageRequests, String mobile) {
        Iterator<SmsMessage> iterator = messageRequests.iterator();
        while (iterator.hasNext()) {
            SmsMessage messageRequest = iterator.next();
            // The match is null-aware, so removing the null group drops only messages whose mobile
            // is null.
            if (mobile == null ? messageRequest.getMobile() == null : mobile.equals(messageRequest.getMobile())) {
                iterator.remove();
            }
        }
    }

}

/*
 * Interceptor that supplies a message's recipients from its user ids when no mobile number was
 * given. intercept rejects a message that has none of mobile, mobiles or userId, and passes a
 * message with a mobile or mobiles through unchanged. Otherwise each comma-separated user id is
 * resolved to a phone through getMobileByUserId, which sends a GetUserPhoneById request. The found
 * phones are joined with commas and set as mobile when there is one, or as mobiles when there are
 * several. priority() returns PRIORITY, -9, to place this interceptor among the
 * PrioritySmsMessageInterceptor instances.
 */
package com.cyvolio.channel.sms.chain.user;

import com.google.common.base.Strings;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.PrioritySmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.pay.proxy.dto.request.GetUserPhoneById;
import com.cyvolio.pay.proxy.dto.response.UserPhoneResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 根据用户userId获取手机号码的拦截器。
 */
public class SmsMessageUserIdInterceptor extends PrioritySmsMessageInterceptor {
    
    public static final int PRIORITY = -9;
    
    private static final Logger logger = LoggerFactory.getLogger(SmsMessageUserIdInterceptor.class);
    
    @Override
    public InterceptResult intercept(SmsMessageRequest message) {
        // A message with only userId set reaches the else branch.
        if(Strings.isNullOrEmpty(message.getMobile()) && Strings.isNullOrEmpty(message.getMobiles()) && Strings.isNullOrEmpty(message.getUserId())){
            // 两个都没填的情况，拦截、非法
            return InterceptResult.MOBILE_OR_USER_ID_EMPTY;
        }else if(!Strings.isNullOrEmpty(message.getMobile()) || !Strings.isNullOrEmpty(message.getMobiles())){
            // skip
            return InterceptResult.SUCCESS;
        }else {
            String userIds = message.getUserId();
            return this.setMobilesByUserIds(message, userIds);
        }
    }
    
    /**
     * Example: for "u1,u2,u3" where u2 has no phone, the result is "p1,p3" with i = 2, so
     * setMobiles is called. Any exception stops the loop and returns SYSTEM_ERROR before the
     * message is changed, dropping phones already found.
     */
    private InterceptResult setMobilesByUserIds(SmsMessageRequest message, String userIds) {
        // Ids are not trimmed, so "u1, u2" looks up " u2".
        String[] arrayIds = userIds.split(",");
        StringBuffer userPhones = new StringBuffer();
        // Empty until the first phone is found, so the joined string never starts with a comma.
        String delimiter = "";
        // Counts found phones, not ids, and decides between setMobile and setMobiles below.
        int i = 0;
        for (String userId : arrayIds) {
            try {
                // 发送数据服务器、并且返回通道数据结果、解析
                String userPhone = getMobileByUserId(userId);
                if(StringUtils.isEmpty(userPhone)){
                    logger.info("Could'nt found mobile by uid: {}", userId);
                }else{
                    logger.info("Found mobile: {} by uid: {}", userPhone, userId);
                    userPhones.append(delimiter).append(userPhone);
                    delimiter = ",";
                    i++;
                }
            } catch (Exception e) {
                logger.error("Error happened when getting phone by userId: "+ userId+", message: " + e.getMessage(), e);
                return InterceptResult.SYSTEM_ERROR;
            }
        }
        // 设置为发送对象，若无法填上任何一个则结束。
        if(i < 1){
            return InterceptResult.INTERCEPTOR_NOT_FOUND_MOBILE_BY_UID;
        }
        // 发送短信只有一个, 也只能适用于processor chain, 暂时！
        if(i == 1){
            message.setMobile(userPhones.toString());
        }
        if(i > 1){
            message.setMobiles(userPhones.toString());
        }
        return InterceptResult.SUCCESS;
    }
    
    /**
     * Protected so that a subclass can resolve phones another way. A null or empty result is
     * treated as not found by the caller.
     */
    protected String getMobileByUserId(String userId){
        GetUserPhoneById userPhoneRequest = new GetUserPhoneById(userId);
        UserPhoneResponse response = userPhoneRequest.request();
        return response.getPhone();
    }
    
    @Override
    protected int priority() {
        return PRIORITY;
    }
    
    public static void main(String[] args) {
        StringBuffer userPhones = new StringBuffer();
        
        System.out.println(userPhones.toString().split(",").length);
        
    }
    
}

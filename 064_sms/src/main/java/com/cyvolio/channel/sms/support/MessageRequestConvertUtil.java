/*
 * Expands one SmsMessageRequest into a list of SmsMessage objects, one per target mobile. A
 * comma-separated mobiles string is split and de-duplicated in first-seen order. When a
 * comma-separated user id list is also given, mobiles and ids are paired by position; otherwise
 * the user id is left as the property copy set it. Each message gets the copied bean properties
 * plus its mobile, the callback URL, any paired id and the string codes of the status, carrier and
 * type enums.
 */
package com.cyvolio.channel.sms.support;

import com.cyvolio.channel.sms.constants.SmsCarriers;
import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.constants.SmsType;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

public abstract class MessageRequestConvertUtil {

    /**
     * Returns null for a null request. split does not trim and drops trailing empty pieces, so "a,
     * b," yields "a" and " b" as two different mobiles.
     */
    public static List<SmsMessage> convertMessageRequestToSmsMessage(SmsMessageRequest messageRequest) {
        if (messageRequest == null) {
            return null;
        }
        String mobiles = messageRequest.getMobiles();
        String uids = messageRequest.getUserId();
        if (StringUtils.hasText(mobiles)) { //存在多条手机号码
            String[] mobileArray = mobiles.split(",");
            String[] uniqueMobiles = unique(mobileArray); //去重复
            // Pairing needs a comma in both strings, so one uid with several mobiles takes the
            // mobiles-only path. The two lists are de-duplicated separately: mobiles "a,a,b" with
            // uids "1,2,3" give 2 against 3 entries, and the result is null.
            if (StringUtils.hasText(uids) && mobiles.contains(",") && uids.contains(",")) {
                String[] uidArray = uids.split(",");
                String[] uniqueUids = unique(uidArray); //去重复
                return convertMessageRequestToSmsMessageWithMobilesAndUids(messageRequest, uniqueMobiles, uniqueUids);
            } else {
                return convertMessageRequestToSmsMessageWithMobiles(messageRequest, uniqueMobiles);
            }
        }
        return convertMessageRequestToSmsMessageWithMobiles(messageRequest, messageRequest.getMobile());
    }

    /**
     * [a, b, a] gives [a, b]; arrays of zero or one element come back as the same instance.
     */
    private static String[] unique(final String[] mobiles) {
        if (mobiles.length > 1) {
            LinkedHashSet<String> mobileSet = new LinkedHashSet<>();
            for (String mobile : mobiles) {
                mobileSet.add(mobile);
            }
            return mobileSet.toArray(new String[0]);
        }
        return mobiles;
    }

    private static List<SmsMessage> convertMessageRequestToSmsMessageWithMobiles(SmsMessageRequest messageRequest,
            String... mobiles) {
        if (mobiles == null || mobiles.length == 0) {
            return null;
        }
        List<SmsMessage> smsMessages = new ArrayList<>(mobiles.length);
        for (String mobile : mobiles) {
            SmsMessage smsMessage = convertMessageRequestToSmsMessage(messageRequest, mobile, null);
            smsMessages.add(smsMessage);
        }
        return smsMessages;
    }

    /**
     * Returns null, not an empty list, when either array is empty or the lengths differ.
     */
    private static List<SmsMessage> convertMessageRequestToSmsMessageWithMobilesAndUids(
            SmsMessageRequest messageRequest, String[] mobiles, String[] uid) {
        if (mobiles == null || mobiles.length == 0) {
            return null;
        }
        if (uid == null || uid.length == 0) {
            return null;
        }
        if (mobiles.length != uid.length) { //同时存在mobiles与uids,两者数量需要一致
            return null;
        }
        List<SmsMessage> smsMessages = new ArrayList<>(mobiles.length);
        for (int i = 0; i < mobiles.length; i++) {
            SmsMessage smsMessage = convertMessageRequestToSmsMessage(messageRequest, mobiles[i], uid[i]);
            smsMessages.add(smsMessage);
        }

        return smsMessages;
    }

    private static SmsMessage convertMessageRequestToSmsMessage(SmsMessageRequest messageRequest, String mobile,
            String uid) {
        SmsMessage smsMessage = new SmsMessage();
        // copyProperties copies only same-named properties whose types are assignable, so the
        // request's enum status, carrier and type are set by hand below as their String codes.
        BeanUtils.copyProperties(messageRequest, smsMessage);
        smsMessage.setMobile(mobile);
        smsMessage.setCallbackUrl(messageRequest.getCallbackUrl());
        if (StringUtils.hasText(uid)) {
            smsMessage.setUserId(uid);
        }
        SmsStatus smsStatus = messageRequest.getSmsStatus();
        if (smsStatus != null) {
            smsMessage.setSmsStatus(smsStatus.getStatus());
        }
        SmsCarriers smsCarriers = messageRequest.getSmsCarriers();
        if (smsCarriers != null) {
            smsMessage.setSmsCarriers(smsCarriers.getCarriers());
        }
        SmsType smsType = messageRequest.getSmsType();
        if (smsType != null) {
            smsMessage.setSmsType(smsType.getType());
        }
        return smsMessage;
    }

}

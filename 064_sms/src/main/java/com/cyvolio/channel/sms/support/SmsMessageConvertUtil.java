/*
 * Converts MtStatusMessage objects into SmsMessage objects by copying bean properties with
 * matching names and assignable types; the list form maps each element in order into a new list.
 */
package com.cyvolio.channel.sms.support;

import com.google.common.collect.Lists;
import com.cyvolio.channel.sms.vo.MtStatusMessage;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.List;

import org.springframework.beans.BeanUtils;

public abstract class SmsMessageConvertUtil {

    /**
     * A null list throws NullPointerException in the loop, and an empty list gives an empty
     * result.
     */
    public static List<SmsMessage> convertMtStatusMessagesToSmsMessages(List<MtStatusMessage> mtStatusMessages) {
        List<SmsMessage> smsMessages = Lists.newArrayList();
        for (MtStatusMessage mtStatusMessage : mtStatusMessages) {
            smsMessages.add(convertMtStatusMessageToSmsMessage(mtStatusMessage));
        }
        return smsMessages;
    }

    public static SmsMessage convertMtStatusMessageToSmsMessage(MtStatusMessage mtStatusMessage) {
        SmsMessage smsMessage = new SmsMessage();
        BeanUtils.copyProperties(mtStatusMessage, smsMessage);
        return smsMessage;
    }
}

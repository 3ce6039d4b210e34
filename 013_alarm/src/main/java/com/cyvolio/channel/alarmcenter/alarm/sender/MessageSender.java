package com.cyvolio.channel.alarmcenter.alarm.sender;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import java.util.Collection;

/**
 * True or false reports the overall send result. Throwing makes the caller stop and return false
 * without trying the remaining senders.
 */
public interface MessageSender {
    /**
     * in alarm module, this interface will find all message sender implements to
     * send custom type message(eg sms, email).
     *
     * @return all message send status(success or not). if throw exception, means transaction failed, just return.
     */
    boolean sendMessage(Collection<Contact> contacts, AlarmItem alarmItem, AlarmData alarmData) throws Exception;
}

/*
 * SMS channel for alarms. sendMessage builds one text from the alarm item and content, then sends
 * it through SmsService to each contact's mobile number. It returns true only if every attempted
 * send succeeded.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.sms;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.alarmcenter.alarm.sender.MessageSender;
import com.cyvolio.channel.alarmcenter.alarm.sender.sms.service.SmsService;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class MobileMessageSender implements MessageSender {
    private final static Logger logger = LoggerFactory.getLogger(MobileMessageSender.class);

    @Autowired
    private SmsService smsService;

    @Override
    public boolean sendMessage(Collection<Contact> contacts, AlarmItem alarmItem, AlarmData alarmData) throws Exception {
        boolean success = true;
        // The text is prefixed with the item name, the description in brackets if there is one,
        // and a space, e.g. "CPU", "high load" and content "80%" give "CPU [high load] 80%".
        // Without an item name only the content is sent.
        StringBuilder builder = new StringBuilder();
        if (alarmItem != null && StringUtils.hasText(alarmItem.getName())) {
            builder.append(alarmItem.getName());
            if (StringUtils.hasText(alarmItem.getDescription())) {
                builder.append(" [");
                builder.append(alarmItem.getDescription());
                builder.append("]");
            }
            builder.append(" ");
        }
        String content = builder.append(alarmData.getContent()).toString();
        if (logger.isInfoEnabled()) {
            ObjectMapper mapper = new ObjectMapper();
            logger.info("alarmItem: " + mapper.writeValueAsString(alarmItem) + ", alarmData: " + mapper.writeValueAsString(alarmData) + ", content: " + content);
        }
        // Contacts without a mobile are skipped and do not affect the result, so an empty list, or
        // one where no contact has a mobile, returns true.
        for (Contact contact : contacts) {
            String mobile = contact.getMobile();
            if (StringUtils.isEmpty(mobile)) {
                logger.error("contactId: {}, contactName: {} has no mobile! continue with next contacts!", contact.getId(), contact.getName());
                continue;
            }
            // The send is called before the AND, so one failed contact does not stop messages to
            // later contacts. Once false, the result stays false.
            boolean sendSuccess = smsService.sendMessage(mobile, content);
            success = success && sendSuccess;
            if (!sendSuccess) {
                ObjectMapper mapper = new ObjectMapper();
                logger.error("send sms error! contact: {}, alarmData: {}", mapper.writeValueAsString(contact), mapper.writeValueAsString(alarmData));
            }
        }
        return success;
    }
}

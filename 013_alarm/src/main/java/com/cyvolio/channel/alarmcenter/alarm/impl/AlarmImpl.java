/*
 * Sends one alarm through every registered message sender. alarm loads the in-use contacts, checks
 * its inputs, finds the in-use alarm item for the data's alarm id, and hands contacts, item and
 * data to each MessageSender that Spring injected into the list. The DAOs are queried with example
 * objects, and the fields set on them act as filters. The result is true when at least one sender
 * returns true, and false as soon as any sender throws.
 */
package com.cyvolio.channel.alarmcenter.alarm.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.alarmcenter.alarm.Alarm;
import com.cyvolio.channel.alarmcenter.alarm.sender.MessageSender;
import com.cyvolio.channel.alarmcenter.dbservice.dao.AlarmItemDAO;
import com.cyvolio.channel.alarmcenter.dbservice.dao.ContactDAO;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class AlarmImpl implements Alarm {
    private final static Logger logger = LoggerFactory.getLogger(AlarmImpl.class);

    @Autowired
    private ContactDAO contactDAO;

    @Autowired
    private AlarmItemDAO alarmItemDAO;

    @Autowired
    private List<MessageSender> messageSenders;

    /**
     * Builds a query with only the alarm id and inUse set. Assert.notEmpty throws
     * IllegalArgumentException when nothing matches. When several items match, the first in the
     * DAO's order is returned.
     */
    public AlarmItem getAlarmItem(AlarmData data) {
        AlarmItem alarmItemQuery = new AlarmItem();
        alarmItemQuery.setAlarmId(data.getAlarmId());
        alarmItemQuery.setInUse(true);

        List<AlarmItem> alarmItemList = alarmItemDAO.findAlarmItem(alarmItemQuery);

        if (alarmItemList == null || alarmItemList.size() == 0) {
            logger.error("alarmId: {} couldn't found corresponding alarmItem", data.getAlarmId());
        }
        Assert.notEmpty(alarmItemList, "alarmId: {" + data.getAlarmId() + "} couldn't found corresponding alarmItem");

        // Several matches are logged as JSON at warn level. A JsonProcessingException only drops
        // that warning, and the first item is still returned.
        if (alarmItemList.size() > 1) {
            try {
                if (logger.isWarnEnabled()) {
                    logger.warn("alarmId: {} found two corresponding alarmItems: {}", data.getAlarmId(), new ObjectMapper().
                            writeValueAsString(alarmItemList));
                }
            } catch (JsonProcessingException e) {
            }
        }
        return alarmItemList.get(0);
    }

    public List<Contact> getContacts() {
        Contact contact = new Contact();
        contact.setInUse(true);
        List<Contact> contactList = contactDAO.findContact(contact);

        logger.debug("find contacts: {}", contactList);

        return contactList;
    }

    /*
     * return true means success
     * otherwise return false
     */
    @Override
    public boolean alarm(AlarmData data) {
        List<Contact> contacts = getContacts();

        // Each Assert throws IllegalArgumentException, so the method throws rather than returning
        // false when there are no in-use contacts, data is null or content is blank. Contacts are
        // checked first.
        Assert.notEmpty(contacts, "contacts must not be empty!");
        Assert.notNull(data, "alarmData must no be null!");
        Assert.hasText(data.getContent(), "content must has text!");

        AlarmItem alarmItem = getAlarmItem(data);
        boolean success = false;
        for (MessageSender messageSender : messageSenders) {
            try {
                // The OR keeps success true once any sender returns true, e.g. email true then SMS
                // false gives true. Every sender is still called.
                success |= messageSender.sendMessage(contacts, alarmItem, data);
                if (logger.isDebugEnabled()) {
                    logger.debug("found message sender: {}, send to contacts: {}, result: {}", messageSender,
                            new ObjectMapper().
                                    writeValueAsString(contacts), success);
                }
            } catch (Exception e) {
                // Any exception, including one from the debug JSON logging, returns false at once,
                // so senders later in the list are not called for this alarm.
                logger.error(e.getMessage(), e);
                return false;
            }
        }

        if (logger.isDebugEnabled()) {
            try {
                logger.debug(" send to contacts: {}, result: {}", new ObjectMapper().
                        writeValueAsString(contacts), success);
            } catch (JsonProcessingException e) {
            }
        }

        return success;
    }
}

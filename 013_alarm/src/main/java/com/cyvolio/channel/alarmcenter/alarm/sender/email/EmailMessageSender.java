/*
 * Email channel for alarms. Account settings are built from EmailConfiguration and pushed into
 * EmailService once in afterPropertiesSet, then again whenever they change. Each sendMessage turns
 * the contacts into a recipient list, the alarm item into a subject and the alarm content into an
 * HTML body. afterPropertiesSet must run before sendMessage, because sendMessage compares against
 * the cached account.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.email;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.alarmcenter.alarm.sender.MessageSender;
import com.cyvolio.channel.alarmcenter.alarm.sender.email.service.EmailService;
import com.cyvolio.channel.alarmcenter.alarm.sender.email.vo.EmailAccount;
import com.cyvolio.channel.alarmcenter.alarm.sender.email.vo.EmailVo;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class EmailMessageSender implements MessageSender, InitializingBean {
    private final static Logger logger = LoggerFactory.getLogger(EmailMessageSender.class);

    @Autowired
    private EmailConfiguration emailConfiguration;

    @Autowired
    private EmailService emailService;

    /**
     * Last account given to emailService. It is set in afterPropertiesSet and replaced only when a
     * rebuilt account is not equal to it.
     */
    private EmailAccount emailAccount;

    /**
     * An empty or missing auth value defaults to true. Any other value enables auth only when it
     * is exactly "true", so "TRUE" or "yes" turns it off.
     */
    public EmailAccount buildEmailAccount() {
        EmailAccount emailAccount = new EmailAccount();
        emailAccount.setProtocol(emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_PROTOCOL));
        emailAccount.setHost(emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_HOST));
        String auth = emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_AUTH);
        if (StringUtils.isEmpty(auth)) {
            emailAccount.setAuth(true);
        } else {
            emailAccount.setAuth(auth.equals("true"));
        }

        // An empty port falls back by protocol: "smtps" gives 465, and anything else, including
        // null, gives 25. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        String port = emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_PORT);
        if (StringUtils.isEmpty(port)) {
            if ("smtps".equals(emailAccount.getProtocol())) {
                emailAccount.setPort(465);
            } else {
                emailAccount.setPort(25);
            }
        } else {
            emailAccount.setPort(Integer.parseInt(port));
        }

        emailAccount.setUsername(emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_USERNAME));
        emailAccount.setPassword(emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_PASSWORD));
        emailAccount.setSystemEmail(emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_SYSTEM_EMAIL));
        emailAccount.setCc(emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_CC));
        emailAccount.setBcc(emailConfiguration.getProperty(EmailConfiguration.PROPERTIES_BCC));

        return emailAccount;
    }

    @Override
    public boolean sendMessage(Collection<Contact> contacts, AlarmItem alarmItem, AlarmData alarmData) throws Exception {
        // The account is rebuilt on every send, so changes to the properties file reach
        // emailService without a restart.
        EmailAccount emailAccount = buildEmailAccount();
        if (!this.emailAccount.equals(emailAccount)) {
            this.emailAccount = emailAccount;
            emailService.setEmailAccount(this.emailAccount);
        }
        List<String> mailTo = new ArrayList<String>();
        // Contacts without an email are logged and skipped. If no contact has one, sendEmail still
        // runs with an empty To array.
        for (Contact contact : contacts) {
            if (StringUtils.isEmpty(contact.getEmail())) {
                logger.error("contactId: {}, contactName: {} has no email! continue with next contacts!", contact.getId(), contact.getName());
                continue;
            }
            mailTo.add(contact.getEmail());
        }
        EmailVo emailVo = new EmailVo();
        // The subject is the item name plus the description in brackets when there is one, e.g.
        // "CPU" and "high load" give "CPU [high load]". With no item or a blank name, a fixed
        // title is used.
        if (alarmItem != null && StringUtils.hasText(alarmItem.getName())) {
            StringBuilder builder = new StringBuilder(alarmItem.getName());
            if (StringUtils.hasText(alarmItem.getDescription())) {
                builder.append(" [");
                builder.append(alarmItem.getDescription());
                builder.append("]");
            }

            emailVo.setSubject(builder.toString());
        } else {
            emailVo.setSubject("Alarm message from AlarmCenter[No title]");
        }

        if (logger.isInfoEnabled()) {
            ObjectMapper mapper = new ObjectMapper();
            logger.info("alarmItem: " + mapper.writeValueAsString(alarmItem) + ", alarmData: " + mapper.writeValueAsString(alarmData) + ", subject: " + emailVo.getSubject());
        }

        emailVo.setHtml(alarmData.getContent());
        emailVo.setTo(mailTo.toArray(new String[mailTo.size()]));
        emailService.sendEmail(emailVo);

        // Returns true whenever it returns normally. Failures arrive as exceptions from
        // emailService or the JSON logging, and AlarmImpl turns those into false.
        return true;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        emailAccount = buildEmailAccount();
        emailService.setEmailAccount(emailAccount);
    }
}

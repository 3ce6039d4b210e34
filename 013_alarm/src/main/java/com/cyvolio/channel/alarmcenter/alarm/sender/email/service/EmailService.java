/*
 * Contract used by EmailMessageSender: setEmailAccount supplies the connection settings, and
 * sendEmail delivers one message, signalling failure with MessagingException.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.email.service;

import com.cyvolio.channel.alarmcenter.alarm.sender.email.vo.EmailAccount;
import com.cyvolio.channel.alarmcenter.alarm.sender.email.vo.EmailVo;

import javax.mail.MessagingException;

public interface EmailService {
    void sendEmail(EmailVo email) throws MessagingException;

    void setEmailAccount(EmailAccount emailAccount);
}

/*
 * Sends one HTML mail per call through a JavaMailSender built from the current account.
 * setEmailAccount must run before the first sendEmail, since until then both fields are null. It
 * builds a whole new sender and swaps in the account and the sender together under the instance
 * lock. sendEmail copies the pair under the same lock, so one message never mixes one account's
 * sender with another account's from, cc or bcc.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.email.service.impl;

import com.cyvolio.channel.alarmcenter.alarm.sender.email.service.EmailService;
import com.cyvolio.channel.alarmcenter.alarm.sender.email.vo.EmailAccount;
import com.cyvolio.channel.alarmcenter.alarm.sender.email.vo.EmailVo;

import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 通过 SMTP 发送 html 邮件，账户由 setEmailAccount 设置。
 */
@Component
public class EmailServiceImpl implements EmailService {
    private final static Logger logger = LoggerFactory.getLogger(EmailServiceImpl.class);

    private volatile EmailAccount emailAccount;

    private volatile JavaMailSenderImpl mailSender;

    @Override
    public void sendEmail(EmailVo email) throws MessagingException {
        JavaMailSenderImpl mailSender;
        EmailAccount emailAccount;
        // Reading both fields in one synchronized block keeps them from the same setEmailAccount
        // call, even if another call replaces them mid-read.
        synchronized (this) {
            mailSender = this.mailSender;
            emailAccount = this.emailAccount;
        }
        MimeMessage message = mailSender.createMimeMessage();
        MimeMessageHelper helper = new MimeMessageHelper(message, "UTF-8");
        helper.setFrom(emailAccount.getSystemEmail());
        helper.setTo(email.getTo());
        // A value such as "a,b" becomes two addresses; a blank cc or bcc skips the call entirely.
        if (StringUtils.hasText(emailAccount.getCc())) {
            helper.setCc(StringUtils.commaDelimitedListToStringArray(emailAccount.getCc()));
        }
        if (StringUtils.hasText(emailAccount.getBcc())) {
            helper.setBcc(StringUtils.commaDelimitedListToStringArray(emailAccount.getBcc()));
        }
        helper.setSubject(email.getSubject());
        helper.setText(email.getHtml(), true);
        // If send throws, the exception leaves before the log line, so only sends that return
        // normally are logged.
        mailSender.send(message);
        logger.info("email sent to: {}, subject: {}", StringUtils.arrayToCommaDelimitedString(email.getTo()), email.getSubject());
    }

    @Override
    public void setEmailAccount(EmailAccount emailAccount) {
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        sender.setProtocol(emailAccount.getProtocol());
        sender.setHost(emailAccount.getHost());
        sender.setPort(emailAccount.getPort());
        if (emailAccount.isAuth()) {
            sender.setUsername(emailAccount.getUsername());
            sender.setPassword(emailAccount.getPassword());
        }
        Properties properties = new Properties();
        // A blank protocol falls back to smtp for the property key; for example, "smtps" with auth
        // on gives mail.smtps.auth=true.
        String protocol = StringUtils.hasText(emailAccount.getProtocol()) ? emailAccount.getProtocol() : "smtp";
        properties.setProperty("mail." + protocol + ".auth", String.valueOf(emailAccount.isAuth()));
        sender.setJavaMailProperties(properties);
        synchronized (this) {
            this.emailAccount = emailAccount;
            this.mailSender = sender;
        }
    }
}

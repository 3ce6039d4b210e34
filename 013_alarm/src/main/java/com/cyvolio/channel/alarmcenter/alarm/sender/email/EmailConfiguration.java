/*
 * Looks up single email settings by key in email.properties on the classpath. The constants name
 * the entries that EmailMessageSender reads.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.email;

import com.cyvolio.channel.alarmcenter.common.util.PropertiesUtil;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class EmailConfiguration {
    private final static Logger logger = LoggerFactory.getLogger(EmailConfiguration.class);

    public static final String PROPERTIES_FILE_NAME = "email.properties";
    public static final String PROPERTIES_PROTOCOL = "email.protocol";
    public static final String PROPERTIES_HOST = "email.host";
    public static final String PROPERTIES_PORT = "email.port";
    public static final String PROPERTIES_USERNAME = "email.userName";
    public static final String PROPERTIES_PASSWORD = "email.password";
    public static final String PROPERTIES_AUTH = "email.auth";
    public static final String PROPERTIES_SYSTEM_EMAIL = "email.systemEmail";
    public static final String PROPERTIES_CC = "email.cc";
    public static final String PROPERTIES_BCC = "email.bcc";

    /**
     * The file is loaded again on every call, so edits are seen by the next lookup. A missing key
     * returns null. Any exception while loading is logged and also returns null, so a caller
     * cannot tell the two cases apart.
     */
    public String getProperty(String name) {
        Properties properties = null;
        try {
            properties = PropertiesUtil.getProperties(
                    EmailConfiguration.class.getClassLoader().getResourceAsStream(
                            PROPERTIES_FILE_NAME));
            return properties.getProperty(name);
        } catch (Exception e) {
            logger.error("load sms config error: " + e.getMessage(), e);
            return null;
        }
    }
}

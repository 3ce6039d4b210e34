/*
 * Holds the SMS gateway url, business number and key. They are read from sms.properties on the
 * classpath once, when Spring calls afterPropertiesSet, and the setters can replace them
 * afterwards.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.sms;

import com.cyvolio.channel.alarmcenter.common.util.PropertiesUtil;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * 短信业务相关配置
 */
@Component
public class SmsConfiguration implements InitializingBean {

    private final static Logger logger = LoggerFactory.getLogger(SmsConfiguration.class);

    public static final String PROPERTIES_FILE_NAME = "sms.properties";
    public static final String PROPERTIES_SMS_URL = "sms.url";
    public static final String PROPERTIES_BIZ_NO = "sms.bizNo";
    public static final String PROPERTIES_BIZ_KEY = "sms.bizKey";

    // 短信端口地址
    private String url;
    // 短信业务号
    private String bizNo;
    // 短信业务key
    private String bizKey;

    /**
     * A failure such as a missing file is only logged, so the bean still finishes initialising.
     * The fields then keep their previous values, which are null unless setters ran first. A key
     * missing from the file sets that field to null.
     */
    private void loadProperties() {
        try {
            Properties properties = PropertiesUtil.getProperties(
                    SmsConfiguration.class.getClassLoader().getResourceAsStream(
                            PROPERTIES_FILE_NAME));
            url = properties.getProperty(PROPERTIES_SMS_URL);
            bizNo = properties.getProperty(PROPERTIES_BIZ_NO);
            bizKey = properties.getProperty(PROPERTIES_BIZ_KEY);
        } catch (Exception e) {
            logger.error("load sms config error: " + e.getMessage(), e);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    /**
     * Spring calls this after injection and before the bean is used, so the getters return the
     * loaded values from then on.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        loadProperties();
    }
}

package com.cyvolio.channel.sms.constants;

/**
 * 短信类型. The constant names are the values of sms_sp_info.sms_type; one queue serves each type.
 */
public enum SmsType {
    VERIFY_CODE("VERIFY_CODE"),
    NOTICE("NOTICE"),
    MARKETING("MARKETING");

    private String type;

    SmsType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

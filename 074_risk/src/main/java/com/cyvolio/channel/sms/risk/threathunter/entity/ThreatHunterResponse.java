/*
 * Holds a phone-risk query answer: a status, a message and the encrypted data. isSuccess is the
 * check callers use before they read data.
 */
package com.cyvolio.channel.sms.risk.threathunter.entity;

/**
 * Answer of a phone-risk query: status 0 on success, and the encrypted, Base64 list of users with
 * their risk.
 */
public class ThreatHunterResponse {
    public static final int STATUS_SUCCESS = 0;

    private Integer status;
    private String message;
    private String data;

    /**
     * The null check comes before the comparison because unboxing a null status would throw. A
     * null status therefore gives false, 0 gives true, and 1 gives false.
     */
    public boolean isSuccess() {
        return status != null && status == STATUS_SUCCESS;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Leaves data out, so logging the response does not print the encrypted payload.
        return "ThreatHunterResponse{" + "status=" + status + ", message='" + message + '\'' + '}';
    }
}

/*
 * Stand-in for the pay-proxy client library (not published): the answer of the user-phone lookup.
 */
package com.cyvolio.pay.proxy.dto.response;

public class UserPhoneResponse {
    private Integer code;
    private String message;
    private String userId;
    private String phone;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

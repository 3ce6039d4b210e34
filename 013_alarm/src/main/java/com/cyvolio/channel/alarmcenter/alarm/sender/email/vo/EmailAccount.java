/*
 * Mail account settings held as plain bean properties. equals and hashCode both cover the same
 * nine fields, password included, so two accounts that differ only in a password or a cc list
 * count as different, and equal accounts always hash the same.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.email.vo;

import org.springframework.util.ObjectUtils;

/**
 * 发信账户（email.properties）。equals 比较全部字段，EmailMessageSender 据此判断配置是否改变。
 */
public class EmailAccount {

    /**
     * EmailServiceImpl treats a blank value as smtp when it forms the auth property key.
     */
    private String protocol;

    private String host;

    private int port;

    /**
     * When false, EmailServiceImpl ignores username and password.
     */
    private boolean auth;

    private String username;

    private String password;

    // 发件人地址
    private String systemEmail;

    // 抄送、密送，逗号分隔
    private String cc;

    /**
     * Comma-separated like cc; a blank value adds no bcc.
     */
    private String bcc;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSystemEmail() {
        return systemEmail;
    }

    public void setSystemEmail(String systemEmail) {
        this.systemEmail = systemEmail;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a plain EmailAccount,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmailAccount that = (EmailAccount) o;
        // nullSafeEquals treats two nulls as equal, so fields left unset on both sides still
        // match.
        return port == that.port && auth == that.auth
                && ObjectUtils.nullSafeEquals(protocol, that.protocol)
                && ObjectUtils.nullSafeEquals(host, that.host)
                && ObjectUtils.nullSafeEquals(username, that.username)
                && ObjectUtils.nullSafeEquals(password, that.password)
                && ObjectUtils.nullSafeEquals(systemEmail, that.systemEmail)
                && ObjectUtils.nullSafeEquals(cc, that.cc)
                && ObjectUtils.nullSafeEquals(bcc, that.bcc);
    }

    @Override
    public int hashCode() {
        // port and auth are boxed into the array, and the hash combines all elements in order,
        // matching the fields equals compares.
        return ObjectUtils.nullSafeHashCode(new Object[] {protocol, host, port, auth, username, password, systemEmail, cc, bcc});
    }
}

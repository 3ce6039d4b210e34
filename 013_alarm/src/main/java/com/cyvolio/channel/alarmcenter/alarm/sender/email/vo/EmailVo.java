/*
 * Holds one outgoing mail; EmailServiceImpl sends subject and html as an HTML body to every
 * address in to.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.email.vo;

/**
 * 一封邮件：主题、html正文、收件人。
 */
public class EmailVo {

    private String subject;

    private String html;

    /**
     * Array of recipients, stored by reference.
     */
    private String[] to;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String[] getTo() {
        return to;
    }

    public void setTo(String[] to) {
        this.to = to;
    }
}

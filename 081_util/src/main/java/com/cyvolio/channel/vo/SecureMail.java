package com.cyvolio.channel.vo;

/**
 * 用户安全邮箱
 */
public class SecureMail {

	private String mail;
	private String mail_status;

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getMail_status() {
		return mail_status;
	}

	public void setMail_status(String mail_status) {
		this.mail_status = mail_status;
	}

	@Override
	public String toString() {
		return "SecureMail [" + "mail=" + mail + ", " + "mail_status=" + mail_status + "]";
	}
}

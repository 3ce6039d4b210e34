package com.cyvolio.channel.vo;

/**
 * 用户信息
 */
public class UserEntitry {

	private String userid;
	private String username;
	private String newaccount;
	private String oldaccount;
	private String nickname;
	private String vip;
	private byte accounttype;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNewaccount() {
		return newaccount;
	}

	public void setNewaccount(String newaccount) {
		this.newaccount = newaccount;
	}

	public String getOldaccount() {
		return oldaccount;
	}

	public void setOldaccount(String oldaccount) {
		this.oldaccount = oldaccount;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public byte getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(byte accounttype) {
		this.accounttype = accounttype;
	}

	@Override
	public String toString() {
		return "UserEntitry [" + "userid=" + userid + ", " + "username=" + username + ", " + "newaccount=" + newaccount + ", " + "oldaccount=" + oldaccount + ", " + "nickname=" + nickname + ", " + "vip=" + vip + ", " + "accounttype=" + accounttype + "]";
	}
}

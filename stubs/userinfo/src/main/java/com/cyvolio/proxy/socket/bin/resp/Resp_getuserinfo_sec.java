/*
 * Stand-in for the user-centre client library (com.cyvolio.proxy): security info; the local users
 * file holds no mail or questions, so they are empty.
 */
package com.cyvolio.proxy.socket.bin.resp;

public class Resp_getuserinfo_sec {
	private final boolean ok;
	private long userno;

	public Resp_getuserinfo_sec() {
		ok = false;
	}

	public Resp_getuserinfo_sec(long userno) {
		this.ok = true;
		this.userno = userno;
	}

	public boolean isOk() {
		return ok;
	}

	public long getUserno() {
		return userno;
	}

	public String getMail() {
		return "";
	}

	public String getMail_status() {
		return "";
	}

	public String getAnswer1() {
		return "";
	}

	public String getAnswer2() {
		return "";
	}

	public String getAnswer3() {
		return "";
	}
}

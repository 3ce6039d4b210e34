/*
 * Stand-in for the user-centre client library (com.cyvolio.proxy): basic user info. A user of the
 * local users file has account type 0 (account name), no separate number account or nickname, and
 * state 0.
 */
package com.cyvolio.proxy.socket.bin.resp;

public class Resp_getuserinfo_base {
	private final boolean ok;
	private long userno;
	private String usrname;

	public Resp_getuserinfo_base() {
		ok = false;
	}

	public Resp_getuserinfo_base(long userno, String usrname) {
		this.ok = true;
		this.userno = userno;
		this.usrname = usrname;
	}

	public boolean isOk() {
		return ok;
	}

	public long getUserno() {
		return userno;
	}

	public String getUsrname() {
		return usrname;
	}

	public String getUsernewno() {
		return String.valueOf(userno);
	}

	public int getUsertype() {
		return 0;
	}

	public String getNickname() {
		return usrname;
	}

	public int getState() {
		return 0;
	}
}

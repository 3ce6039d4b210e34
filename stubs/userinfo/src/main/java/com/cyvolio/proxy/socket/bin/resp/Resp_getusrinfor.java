/*
 * Stand-in for the user-centre client library (com.cyvolio.proxy): the user of a login session;
 * no session is known here, so it is never ok.
 */
package com.cyvolio.proxy.socket.bin.resp;

public class Resp_getusrinfor {

	public boolean isOk() {
		return false;
	}

	public String getUsername() {
		return null;
	}

	public String getUsernewno() {
		return null;
	}

	public long getUserno() {
		return 0;
	}

	public int getUsertype() {
		return 0;
	}
}

/*
 * Stand-in for the user-centre client library (com.cyvolio.proxy): the login server is not here,
 * so no session id is known.
 */
package com.cyvolio.proxy.socket;

import com.cyvolio.proxy.socket.bin.resp.Resp_getusrinfor;

public class LoginProxy {

	public Resp_getusrinfor getusrinfor(String sessionid) {
		return new Resp_getusrinfor();
	}
}

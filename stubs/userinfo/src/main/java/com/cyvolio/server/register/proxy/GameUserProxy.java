/*
 * Stand-in for the game user service's client (com.cyvolio.server.register.proxy): answers from the
 * same local users file as the user-info stand-in (UserInfoProxy): 1 when the user id is a user
 * number there, 0 when not.
 */
package com.cyvolio.server.register.proxy;

import com.cyvolio.proxy.socket.UserInfoProxy;

import java.io.IOException;

public class GameUserProxy {

	public GameUserProxy(String host, int port, int timeout) {
	}

	public int userExists(String userid) throws IOException {
		return new UserInfoProxy().getuserinfo_sec(userid, (byte) 2).getUserno() > 0 ? 1 : 0;
	}
}

/*
 * Stand-in for the user-centre client library (com.cyvolio.proxy): hands out the proxies. The
 * user-info proxy answers from the local users file (see UserInfoProxy); the login and VIP servers
 * are not here, so their proxies know no session and no VIP.
 */
package com.cyvolio.proxy;

import com.cyvolio.proxy.http.VipProxy;
import com.cyvolio.proxy.socket.LoginProxy;
import com.cyvolio.proxy.socket.UserInfoProxy;

public class ProxyFactory {

	private static final ProxyFactory INSTANCE = new ProxyFactory();

	private final UserInfoProxy userInfoProxy = new UserInfoProxy();
	private final LoginProxy loginProxy = new LoginProxy();
	private final VipProxy vipProxy = new VipProxy();

	public static ProxyFactory getInstance() {
		return INSTANCE;
	}

	public UserInfoProxy getUserInfoProxy() {
		return userInfoProxy;
	}

	public LoginProxy getLoginProxy() {
		return loginProxy;
	}

	public VipProxy getVipProxy() {
		return vipProxy;
	}
}

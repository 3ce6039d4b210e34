/*
 * Runs getSecUserInfo against a CbinUserServer on a free local port: a known number, an unknown
 * one, and a lookup by name.
 */
package com.cyvolio.channel.cbin.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.cbin.common.UserTypeConstant;
import com.cyvolio.channel.cbin.response.UserSecurityInfoResponse;
import com.cyvolio.stub.payprovider.CbinUserServer;

import java.net.ServerSocket;
import java.util.Properties;

import org.junit.Test;

/** getuserinfo_sec over the record protocol, against the cbin user server stand-in on a free port. */
public class UserInfoProxyTest {

	@Test
	public void getSecUserInfo() throws Exception {
		int port;
		// Port 0 lets the OS pick a free port; closing the socket frees it for the server.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// Keys name a user number, values its name.
		Properties users = new Properties();
		users.setProperty("cbin.user.300028", "cbinsec28");
		users.setProperty("cbin.user.300029", "张三");
		new CbinUserServer(users).start(port);

		UserSecurityInfoResponse known = UserInfoProxy.getSecUserInfo("127.0.0.1", port, 3000, "300028", UserTypeConstant.INNER);
		assertTrue(known.toString(), known.isOk());
		assertEquals("300028", known.getUserno());
		assertEquals("cbinsec28", known.getUsrname());

		// An unknown number comes back as result 404, not as an exception.
		UserSecurityInfoResponse unknown = UserInfoProxy.getSecUserInfo("127.0.0.1", port, 3000, "399999", UserTypeConstant.INNER);
		assertFalse(unknown.isOk());
		assertEquals(404, unknown.getResult());

		// With type UNKNOW a name finds the user, whose number 300029 the reply carries.
		UserSecurityInfoResponse byName = UserInfoProxy.getSecUserInfo("127.0.0.1", port, 3000, "张三", UserTypeConstant.UNKNOW);
		assertTrue(byName.toString(), byName.isOk());
		assertEquals("300029", byName.getUserno());
	}
}

/*
 * Stand-in for the user-centre client library (com.cyvolio.proxy): the user-info server, answered
 * from a local users file read on every call: the file named by the system property
 * profile.userinfo, else the classpath resource userinfo-users.properties. One line a user:
 * userno=username. The key type -1 looks a user up by name, 2 by number.
 */
package com.cyvolio.proxy.socket;

import com.cyvolio.proxy.socket.bin.resp.Resp_getuserinfo_base;
import com.cyvolio.proxy.socket.bin.resp.Resp_getuserinfo_sec;
import com.cyvolio.proxy.socket.bin.resp.Resp_id2name;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UserInfoProxy {

	public Resp_getuserinfo_base getuserinfo_base(String key, byte keytype) throws IOException {
		String[] user = find(key, keytype);
		return user == null ? new Resp_getuserinfo_base() : new Resp_getuserinfo_base(Long.parseLong(user[0]), user[1]);
	}

	public Resp_getuserinfo_sec getuserinfo_sec(String key, byte keytype) throws IOException {
		String[] user = find(key, keytype);
		return user == null ? new Resp_getuserinfo_sec() : new Resp_getuserinfo_sec(Long.parseLong(user[0]));
	}

	/**
	 * The names of a user by name type; the users file holds the account name (type 0) only.
	 */
	public Resp_id2name id2name(String key, byte keytype, byte nametype) throws IOException {
		String[] user = find(key, keytype);
		if (user == null) {
			return new Resp_id2name(null);
		}
		Map<Byte, String> names = new HashMap<Byte, String>();
		names.put((byte) 0, user[1]);
		return new Resp_id2name(names);
	}

	/** {userno, username}, or null. */
	private String[] find(String key, byte keytype) throws IOException {
		Properties users = new Properties();
		String profile = System.getProperty("profile.userinfo");
		InputStream in = profile != null ? new FileInputStream(profile)
				: UserInfoProxy.class.getClassLoader().getResourceAsStream("userinfo-users.properties");
		if (in == null) {
			return null;
		}
		try {
			users.load(new InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
		for (String no : users.stringPropertyNames()) {
			String name = users.getProperty(no).trim();
			if (keytype == 2 ? no.trim().equals(key) : name.equals(key)) {
				return new String[] { no.trim(), name };
			}
		}
		return null;
	}
}

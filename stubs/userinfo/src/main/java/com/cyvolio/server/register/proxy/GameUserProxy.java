/*
 * Stand-in for the game user service's client (com.cyvolio.server.register.proxy): answers from the
 * same local users file as the user-info stand-in (UserInfoProxy): 1 when the user id is a user
 * number there, 0 when not. A user's game account (getGameUserInfo) comes from a second local file,
 * read on every call: the file named by the system property profile.gameuser, else the classpath
 * resource gameuser-users.properties, one line a user: userno=game internal number. Key type 2
 * looks the user up by number, any other by name (through the users file).
 */
package com.cyvolio.server.register.proxy;

import com.cyvolio.proxy.socket.UserInfoProxy;
import com.cyvolio.server.usercentre.vo.ResGameUserInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GameUserProxy implements IGameUserProxy {

	public GameUserProxy(String host, int port, int timeout) {
	}

	public GameUserProxy(String host, int port, int timeout, String host2) {
	}

	public int userExists(String userid) throws IOException {
		return new UserInfoProxy().getuserinfo_sec(userid, (byte) 2).getUserno() > 0 ? 1 : 0;
	}

	public ResGameUserInfo getGameUserInfo(String key, int keytype) throws GameUserException {
		try {
			String userno = key;
			if (keytype != 2) {
				long no = new UserInfoProxy().getuserinfo_sec(key, (byte) -1).getUserno();
				userno = no > 0 ? String.valueOf(no) : null;
			}
			Properties gameusers = new Properties();
			String profile = System.getProperty("profile.gameuser");
			InputStream in = profile != null ? new FileInputStream(profile)
					: GameUserProxy.class.getClassLoader().getResourceAsStream("gameuser-users.properties");
			if (in != null) {
				try {
					gameusers.load(in);
				} finally {
					in.close();
				}
			}
			String gameno = userno == null ? null : gameusers.getProperty(userno);
			return new ResGameUserInfo(gameno == null ? null : new ResGameUserInfo.GameUserInfo(gameno.trim()));
		} catch (IOException e) {
			throw new GameUserException(e.getMessage(), e);
		}
	}
}

/*
 * Wraps user lookups and logins for the channel. The static initializer sets
 * ProxyFactory.PROXY_TEST and then takes one UserInfoProxy and one LoginProxy, which all lookup
 * methods share. The lookup methods query the user info proxy by name or id, optionally with an
 * account type byte. They return null, false or 0 when the reply is not OK, and rethrow any
 * exception as XLRuntimeException. authUsingPassword posts credentials over HTTPS and reads the
 * account from the returned cookies, while authUsingStateCode validates a session id through the
 * login proxy; both log exceptions instead of throwing them.
 */
package com.cyvolio.channel.util;

import com.cyvolio.channel.vo.UserEntitry;
import com.cyvolio.channel.vo.WebAuthResult;
import com.cyvolio.common.util.XLRuntimeException;
import com.cyvolio.proxy.ProxyFactory;
import com.cyvolio.proxy.socket.LoginProxy;
import com.cyvolio.proxy.socket.UserInfoProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class UserUtility {
	private static final Log logger = LogFactory.getLog(UserUtility.class);
	private static UserInfoProxy userInfoProxy = null;
	private static LoginProxy loginProxy = null;
	static {
		// Assigned before getUserInfoProxy and getLoginProxy run, so the factory sees the flag
		// already set when it hands out both proxies.
		ProxyFactory.PROXY_TEST = true;
		userInfoProxy = ProxyFactory.getUserInfoProxy();
		loginProxy = ProxyFactory.getLoginProxy();
	}

	/**
	 * 通过用户名获取用户ID
	 * 
	 * @param userName
	 * @return
	 */
	public static String getUserIdByUserName(String userName) {
		String userid = null;
		try {
			// The one-argument getUserinfo is used for name lookups, while the methods that need a
			// specific account type pass a byte as the second argument.
			UserInfoProxy.UserInfo userInfo = userInfoProxy
					.getUserinfo(userName);
			if (userInfo.isOK()) {
				userid = userInfo.getValue(UserInfoProxy.Key.no);
			}

		} catch (Exception e) {
			logger.error("getUserIdByUserName exception:" + e);
			throw new XLRuntimeException(e);
		}
		return userid;
	}

	/**
	 * 通过用户ID获取用户名
	 * 
	 * @param userId
	 * @return
	 */
	public static String getUserNameByUserId(String userId) {
		String userName = null;
		try {
			// Passes type byte 2 with the id. The reply's usertype then chooses the name: "1"
			// returns usernewno and any other value returns username. A missing usertype throws,
			// and the catch turns that into XLRuntimeException.
			UserInfoProxy.UserInfo userInfo = userInfoProxy.getUserinfo(userId,
					(byte) 2);
			if (userInfo.isOK()) {
				String oldUserName = userInfo.getValue(UserInfoProxy.Key.username);
				String newUserName = userInfo.getValue(UserInfoProxy.Key.usernewno);
				String accountType = userInfo.getValue(UserInfoProxy.Key.usertype);
				if (accountType.equals("1")) {
					userName = newUserName;
				} else {
					userName = oldUserName;
				}
			}
		} catch (Exception e) {
			logger.error("getUserNameByUserId Exception:" + e);
			throw new XLRuntimeException(e);
		}
		return userName;
	}

	/**
	 * 通过用户名获取用户实体
	 * 
	 * @param userName
	 * @return
	 */
	public static UserEntitry getUserEntitryByUserName(String userName) {
		UserEntitry entitry = null;
		try {
			UserInfoProxy.UserInfo userInfo = userInfoProxy
					.getUserinfo(userName);
			if (userInfo.isOK()) {
				entitry = new UserEntitry();
				// new Byte parses usertype as a decimal byte; a null or non-numeric value throws
				// NumberFormatException, which the catch turns into XLRuntimeException.
				entitry.setAccounttype(new Byte(userInfo.getValue(UserInfoProxy.Key.usertype)));
				entitry.setUserid(userInfo.getValue(UserInfoProxy.Key.no));
				entitry.setUsername(userName);
				entitry.setNewaccount(userInfo.getValue(UserInfoProxy.Key.usernewno));
				entitry.setOldaccount(userInfo.getValue(UserInfoProxy.Key.username));
			}
		} catch (Exception e) {
			logger.error("getUserEntitryByUserName exception:" + e);
			throw new XLRuntimeException(e);
		}
		return entitry;
	}

	private static final Pattern pnumber = Pattern.compile("\\d+");

	/**
	 * Null and empty strings are rejected before the regex. matches() then requires the whole
	 * string to be digits, so "123" is true and "12a" is false.
	 */
	public static boolean isNumber(String s) {
		if (s == null || s.equals("")) {
			return false;
		}
		Matcher m = pnumber.matcher(s);
		return m.matches();
	}

	/**
	 * 按帐号类型获取用户数字ID
	 * 
	 * @param userName
	 * @param usertype
	 * @return
	 */
	public static String getUserNumidByUserName(String userName,
			String usertype) {
		String numId = null;
		try {
			// usertype must parse as a byte, such as "0" or "1" as main uses; any other text
			// becomes an XLRuntimeException.
			UserInfoProxy.UserInfo userInfo = userInfoProxy.getUserinfo(
					userName, new Byte(usertype));
			if (userInfo.isOK()) {
				numId = userInfo.getValue(UserInfoProxy.Key.no);
			}
		} catch (Exception e) {
			logger.error("getUserNumidByUserName exception:" + e);
			throw new XLRuntimeException(e);
		}
		return numId;
	}

	public static UserEntitry getUsrSessioninfo(String sessionId) {
		UserEntitry entitry = null;
		try {
			// Validates the session first and then resolves the returned usrname through
			// getUserEntitryByUserName. The result is null when either reply is not OK.
			LoginProxy.LoginInfo loginInfo = loginProxy
					.validateSessionID(sessionId);
			if (loginInfo.isOK()) {
				String username = loginInfo.getValue(LoginProxy.Key.usrname);
				entitry = getUserEntitryByUserName(username);
			}
		} catch (Exception e) {
			logger.error("getUsrSessioninfo exception:" + e);
			throw new XLRuntimeException(e);
		}
		return entitry;
	}

	/**
	 * 判断用户是否存在
	 * 
	 * @param userName
	 * @return
	 */
	public static boolean isUserExists(String userName) {
		boolean exists = false;
		try {
			UserInfoProxy.UserInfo userInfo = userInfoProxy
					.getUserinfo(userName);
			// exists is exactly the reply's isOK; a proxy exception is not read as absent but is
			// thrown as XLRuntimeException.
			exists = userInfo.isOK();
		} catch (Exception e) {
			logger.error("isUserExists exception:" + e);
			throw new XLRuntimeException(e);
		}
		return exists;
	}

	/**
	 * 获取用户VIP等级 0：非VIP
	 * 
	 * @param userName
	 * @return level
	 */
	public static int queryVIPUser(String userName, boolean isNewUser) {
		int level = 0;
		byte usertype = 0;
		try {
			// isNewUser selects account type byte 1; otherwise the type stays 0.
			if (isNewUser) {
				usertype = 1;
			}
			UserInfoProxy.UserInfo userInfo = userInfoProxy.getUserinfo(
					userName, new Byte(usertype));
			if (userInfo.isOK()) {
				String userVip = userInfo.getValue(UserInfoProxy.Key.uservip);// 0-普通用户
				// A uservip of "0" marks an ordinary user and gives level 0; otherwise the level
				// is vipstate parsed as an int, so uservip 1 with vipstate 3 returns 3.
				if (userVip.equals("0")) {
					level = 0;
				} else {
					level = Integer.parseInt(userInfo.getValue(UserInfoProxy.Key.vipstate));
				}

			} else {
				level = 0;
			}
		} catch (Exception e) {
			logger.error("queryVIPUser exception:" + e);
			throw new XLRuntimeException(e);
		}
		return level;
	}
	
	public static WebAuthResult authUsingPassword(String userAccount,String userPassword,String verifyCode,String verifyKey,String sourceNo,String clientIp,String userAgent) {
	
		WebAuthResult rtnresult = null;
		DefaultHttpClient client = null;
		try {
			client = new DefaultHttpClient();
			HttpPost post = new HttpPost("https://login.example/seclogin");
			// The verify key is sent as the VERIFY_KEY cookie, alongside the form fields u, p and
			// verifycode encoded as UTF-8.
			post.setHeader("Cookie", "VERIFY_KEY="+verifyKey);
			List <NameValuePair> nvps = new ArrayList <NameValuePair>();
			nvps.add(new BasicNameValuePair("u", userAccount));
		    nvps.add(new BasicNameValuePair("p", userPassword));
		    nvps.add(new BasicNameValuePair("verifycode", verifyCode));
		    post.setEntity(new UrlEncodedFormEntity(nvps,"UTF-8"));
		    HttpResponse response = client.execute(post);
		    HttpEntity entity = response	.getEntity();
		    // Success is judged only by whether the client's cookie store holds any cookies after
		    // the call. Their values fill the result by name, so a usertype cookie of "1" becomes
		    // account type 1.
		    List<Cookie> cookies = client.getCookieStore().getCookies();
		    if(cookies != null && cookies.size() > 0){
		    	Map<String,String> cookiesMap = new HashMap<String, String>();
		    	for (Cookie cookie : cookies) {
		    		cookiesMap.put(cookie.getName(), cookie.getValue());
				}
		    	rtnresult = new WebAuthResult();
		    	rtnresult.setAccountType(new Byte(cookiesMap.get("usertype")));
		    	rtnresult.setDigitAccount(cookiesMap.get("usernewno"));
		    	rtnresult.setOldAccount(cookiesMap.get("usrname"));
		    	rtnresult.setStateCode(cookiesMap.get("sessionid"));
		    	rtnresult.setUserId(cookiesMap.get("userid"));
		    	return rtnresult;
		    }else{
		    	// With no cookies, the body is decoded as GBK. The text between alert(" and the
		    	// first ") is logged as the server's message, and the method still returns null.
		    	String responseContent = new String(transformInputstream(entity.getContent()),"GBK");
				logger.debug("authUsingPassword response:"+responseContent);
				if(!responseContent.equals(""))
				{
					int beginIndex = responseContent.indexOf("alert(\"")+"alert(\"".length(),endIndex = responseContent.indexOf("\")");
					String msg = responseContent.substring(beginIndex, endIndex);
					logger.debug("Resposne Msg:"+msg);
				}
				else{
					logger.debug("服务器用户的认证信息失败,服务器返信息:"+responseContent);
				}
			}
		} catch (UnsupportedEncodingException e) {
			logger.error("从服务器取用户授权信息出错:"+e);
		} catch (ClientProtocolException e) {
			logger.error("从服务器取用户授权信息出错:"+e);
		} catch (IOException e) {
			logger.error("从服务器取用户授权信息出错:"+e);
		} catch (IllegalStateException e) {
			logger.error("从服务器取用户授权信息出错:"+e);
		} catch (Exception e) {
			logger.error("从服务器取用户授权信息出错:"+e);
		} finally {
			// Runs on every path, including the early return inside the try, so the client's
			// connections are released each time.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		
		return rtnresult;
	}
	
	 /**
	  * Manual check that looks up numeric ids for one type-0 name and two type-1 accounts.
	  */
	 public static void main(String[] args) {
		System.out.println(UserUtility.getUserNumidByUserName("sampleuser01","0"));
		System.out.println(UserUtility.getUserNumidByUserName("100000000001","1"));
		System.out.println(UserUtility.getUserNumidByUserName("100000002","1"));
	}
	 
	 public static WebAuthResult authUsingStateCode(String userAccount, String stateCode,
				String sourceNo, String clientIp, String userAgent) {
		 
		 WebAuthResult rtnresult  = null;
		 try {
			 
			// The state code is treated as a session id; a non-OK validation returns null at once.
			LoginProxy.LoginInfo loginInfo = loginProxy.validateSessionID(stateCode);
			if(!loginInfo.isOK()){
				logger.debug("SessionID失效");
				return rtnresult;
			}
			rtnresult = new WebAuthResult();
	    	// logintype becomes the account type. For type 0, userAccount must equal usrname; for
	    	// any other type it must equal usrnewno. A mismatch returns null.
	    	byte loginType = new Byte(loginInfo.getValue(LoginProxy.Key.logintype));
	    	rtnresult.setAccountType(loginType);
	    	rtnresult.setDigitAccount(loginInfo.getValue(LoginProxy.Key.usrnewno));
	    	rtnresult.setOldAccount(loginInfo.getValue(LoginProxy.Key.usrname));
	    	rtnresult.setStateCode(loginInfo.getValue(LoginProxy.Key.sessionid));
	    	rtnresult.setUserId(loginInfo.getValue(LoginProxy.Key.usrid));
	    	if(rtnresult.getAccountType() == 0)
	    	{
	    		if(rtnresult.getOldAccount().equals(userAccount))
	    		{
	    			return rtnresult;
	    		}
	    		{
	    			return null;
	    		}
	    	}
	    	else
	    	{
	    		if(rtnresult.getDigitAccount().equals(userAccount))
	    		{
	    			return rtnresult;
	    		}
	    		{
	    			return null;
	    		}
	    	}
		} catch (Exception e) {
			// Exceptions are logged, not thrown, and the method returns whatever rtnresult held
			// when the exception occurred.
			logger.error("从服务器取用户授权信息出错..."+e);
		}
		
		return rtnresult;
	}
	
	/**
	  * 把InputStream里面的内容,转换成字节数组
	  * @param input 输入流
	  * @return 字节数据
	  */
	 public static byte[] transformInputstream(InputStream input)
	 throws Exception {
		 
		 // Copies the stream one byte at a time until read returns -1 and returns the collected
		 // bytes; closing the stream is left to the caller.
		 byte[] byt = (byte[])null;
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
		 int b = 0;
		 b = input.read();
	      while(b != -1)
	      {
	            baos.write(b);
	            b = input.read();
	      }
	      byt = baos.toByteArray();
		 
		 return byt;
	}
}

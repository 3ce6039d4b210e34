/*
 * Looks up user accounts through a user-info socket proxy, a login-session proxy and an HTTP VIP
 * proxy, and checks passwords by posting to a list of web auth URLs. The proxies and the auth
 * settings are loaded once in the static initializer, so the lookup methods share them and work
 * only after that block has run. Most lookups call a proxy, check isOk on the response and copy
 * fields into a value object. Proxy exceptions are logged and rethrown as XLRuntimeException,
 * except in the two auth methods, which return a result instead. Password checks read their
 * outcome from the cookies the auth server sets.
 */
package com.cyvolio.channel.util;

import com.cyvolio.channel.vo.AuthIdCard;
import com.cyvolio.channel.vo.BindMobile;
import com.cyvolio.channel.vo.SecureMail;
import com.cyvolio.channel.vo.UserEntitry;
import com.cyvolio.channel.vo.WebAuthResult;
import com.cyvolio.proxy.ProxyFactory;
import com.cyvolio.proxy.http.VipProxy;
import com.cyvolio.proxy.socket.LoginProxy;
import com.cyvolio.proxy.socket.UserInfoProxy;
import com.cyvolio.proxy.socket.bin.resp.Resp_getuserinfo_base;
import com.cyvolio.proxy.socket.bin.resp.Resp_getuserinfo_sec;
import com.cyvolio.proxy.socket.bin.resp.Resp_getusrinfor;
import com.cyvolio.proxy.socket.bin.resp.Resp_id2name;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class UserUtility {

	private final static Log logger = LogFactory.getLog(UserUtility.class);
	private static UserInfoProxy userInfoProxy = null;
	private static LoginProxy loginProxy = null;
	private static VipProxy vipProxy = null;
	/**
	 * Filled from the comma-separated auth.webAuthUrls property; authUsingPassword tries the URLs
	 * in this order.
	 */
	private static List<String> webAuthUrls;
	/**
	 * Milliseconds, as HttpClient reads these parameters; authUsingPassword only applies values
	 * above 0, so 0 leaves the client default in place.
	 */
	private static int httpConnectionTimeout;
	private static int httpSocketTimeout;
	
	static {
		// The proxies are fetched here so that every later call reuses the same instances; the
		// auth config is then read once for the whole class.
		userInfoProxy = ProxyFactory.getInstance().getUserInfoProxy();
		loginProxy = ProxyFactory.getInstance().getLoginProxy();
		vipProxy = ProxyFactory.getInstance().getVipProxy();
		initateWebAuthConfig();
	}

	/**
	 * The connection timeout starts at 5000 so it keeps that value when the properties file cannot
	 * be read; the socket timeout then stays at its default 0 and is not applied.
	 */
	private static void initateWebAuthConfig() {
		webAuthUrls = new ArrayList<String>();
		httpConnectionTimeout = 5000;
		try {
			PropertiesReader properties = new PropertiesReader("xlchannelusersrv.properties");
			// Each comma-separated entry becomes one URL as written, with no trimming: "a,b" gives
			// two URLs, while "a, b" gives "a" and " b".
			String[] urls = properties.getProperty("auth.webAuthUrls").split(",");
			for (String url : urls) {
				webAuthUrls.add(url);
			}
			httpConnectionTimeout = Integer.parseInt(properties.getProperty("auth.httpConnectionTimeout"));
			httpSocketTimeout = Integer.parseInt(properties.getProperty("auth.httpSocketTimout"));
		} catch (IOException e) {
			logger.error(e);
		}
	}

	/**
	 * Resolves the user number for a name, passing -1 as the type byte; returns null when the
	 * response is not ok, and wraps any proxy exception in XLRuntimeException.
	 */
	public static String getUserIdByUserName(String username) {
		String userid = null;
		try {
			Resp_getuserinfo_base userinfo = userInfoProxy.getuserinfo_base(
					username, (byte) -1);

			if (userinfo.isOk()) {
				userid = String.valueOf(userinfo.getUserno());
			}
		} catch (Exception e) {
			logger.error("getUserIdByUserName exception:" + e);
			throw new com.cyvolio.common.util.XLRuntimeException(e);
		}

		return userid;
	}

	/**
	 * Looks up by id with type byte 2 and chooses which name to return: usertype 1 yields
	 * usernewno, and any other type yields usrname. For example, usertype 0 returns usrname even
	 * when usernewno is set.
	 */
	public static String getUserNameByUserId(String userid) {
		String username = null;
		try {
			Resp_getuserinfo_base userinfo = userInfoProxy.getuserinfo_base(
					userid, (byte) 2);

			if (userinfo.isOk()) {
				String oldaccount = userinfo.getUsrname();
				String newaccount = userinfo.getUsernewno();
				String accounttype = String.valueOf(userinfo.getUsertype());
				username = accounttype.equals("1") ? newaccount : oldaccount;
			}
		} catch (Exception e) {
			logger.error("getUserNameByUserId Exception:" + e);
			throw new com.cyvolio.common.util.XLRuntimeException(e);
		}

		return username;
	}

	/**
	 * Builds a UserEntitry from one base lookup, or returns null when the response is not ok; vip
	 * holds the numeric state field as a string.
	 */
	public static UserEntitry getUserEntitryByUserName(String username) {
		UserEntitry userentitry = null;
		try {
			Resp_getuserinfo_base userinfo = userInfoProxy.getuserinfo_base(
					username, (byte) -1);

			if (userinfo.isOk()) {
				userentitry = new UserEntitry();
				userentitry.setUserid(String.valueOf(userinfo.getUserno()));
				userentitry.setUsername(username);
				userentitry.setNewaccount(userinfo.getUsernewno());
				userentitry.setOldaccount(userinfo.getUsrname());
				userentitry.setNickname(userinfo.getNickname());
				userentitry.setVip(String.valueOf(userinfo.getState()));
				// The account type comes from which name the caller used. If usrname is "bob",
				// then "bob" gives 0, and any other name that resolves, such as the usernewno
				// value, gives 1.
				if (username.equals(userentitry.getOldaccount())) {
					userentitry.setAccounttype((byte) 0);
				} else {
					userentitry.setAccounttype((byte) 1);
				}
			}
		} catch (Exception e) {
			logger.error("getUserEntitryByUserName exception:" + e);
			throw new com.cyvolio.common.util.XLRuntimeException(e);
		}
		return userentitry;
	}
	
	/**
	 * Compiled once and reused; with matches() the whole string must be one or more of the digits
	 * 0-9.
	 */
	private final static Pattern pnumber=Pattern.compile("\\d+");
	/**
	 * "123" gives true, while "-5", "1.0", " 12" and "" give false; null returns false before the
	 * pattern is used.
	 */
	public static boolean isNumber(String numberstr)
	{
		if(numberstr==null||numberstr.equals(""))
			return false;
		else
		{
			Matcher m=pnumber.matcher(numberstr);
			return m.matches();
		}
	}

	/**
	 * accounttype is parsed into a Byte, so it must be a decimal string in -128..127. "1" works,
	 * while "abc" makes new Byte throw NumberFormatException, which the catch wraps in
	 * XLRuntimeException.
	 */
	public static String getUserNumidByUserName(String username,
			String accounttype) {
		String numid = null;
		try {
			Resp_getuserinfo_base userinfo = userInfoProxy.getuserinfo_base(
					username, new Byte(accounttype));

			if (userinfo.isOk()) {
				numid = String.valueOf(userinfo.getUserno());
			}
		} catch (Exception e) {
			logger.error("getUserNumidByUserName exception:" + e);
			throw new com.cyvolio.common.util.XLRuntimeException(e);
		}
		return numid;
	}

	/**
	 * Resolves a session id to a user name through loginProxy, then reuses
	 * getUserEntitryByUserName for a second lookup; returns null when the session response is not
	 * ok. Failures from the second call are already wrapped and are caught and wrapped again here.
	 */
	public static UserEntitry getUsrSessioninfo(String sessionid) {
		UserEntitry userEntitry = null;
		// check sessionid
		try {
			Resp_getusrinfor usrsessioninfo = loginProxy
					.getusrinfor(sessionid);
			if (usrsessioninfo.isOk()) {
				userEntitry = getUserEntitryByUserName(usrsessioninfo.getUsername()); 
			}
		} catch (Exception e) {
			logger.error("getUsrSessioninfo exception:" + e);
			throw new com.cyvolio.common.util.XLRuntimeException(e);
		}

		return userEntitry;
	}

	/**
	 * Existence is read purely from isOk on the base lookup, so any not-ok response counts as
	 * absent; exceptions are rethrown rather than treated as false.
	 */
	public static boolean isUserExists(String userName) {
		boolean isExisted = false;
		try {
			Resp_getuserinfo_base userInfo = userInfoProxy.getuserinfo_base(userName, (byte) -1);
			isExisted = userInfo.isOk();
		} catch (Exception e) {
			logger.error("isUserExists exception:" + e);
			throw new com.cyvolio.common.util.XLRuntimeException(e);
		}

		return isExisted;
	}

	/**
	 * Returns the VIP level, or 0 when getVipState returns null. For an unknown name
	 * getUserIdByUserName returns null, so Long.parseLong throws and the catch rethrows it as
	 * XLRuntimeException.
	 */
	public static int queryVIPUser(String username, boolean isNewUser) {
		int level = 0;
		try {
			String userid = getUserIdByUserName(username);

			com.cyvolio.proxy.http.VipProxy.VipState vipState = vipProxy
					.getVipState(Long.parseLong(userid));

			if (vipState != null) {
				level = vipState.getLevel();
			} else {
				level = 0;
			}
		} catch (Exception e) {
			logger.error("queryVIPUser exception:" + e);
			throw new com.cyvolio.common.util.XLRuntimeException(e);
		}

		return level;
	}

	/**
	 * Same lookup as the two-argument overload; main uses this form.
	 */
	public static int queryVIPUser(String username) {
		int level = 0;
		try {
			String userid = getUserIdByUserName(username);

			com.cyvolio.proxy.http.VipProxy.VipState vipState = vipProxy
					.getVipState(Long.parseLong(userid));

			if (vipState != null) {
				level = vipState.getLevel();
			} else {
				level = 0;
			}
		} catch (Exception e) {
			logger.error("queryVIPUser exception:" + e);
			throw new com.cyvolio.common.util.XLRuntimeException(e);
		}

		return level;
	}
 
	public static WebAuthResult authUsingPassword(String userAccount, String userPassword, String verifyCode, String verifyKey,String sourceNo,String ip,String userAgent) {
		return authUsingPassword(userAccount, userPassword, verifyCode, verifyKey);
	}

	/**
	 * Tries the URLs in order. A URL is skipped on a non-200 status, on no cookies, on blogresult
	 * 3, 7, 8 or 12, or on a protocol or I/O error, and a missing blogresult also falls through. A
	 * blogresult of 0 returns success, and any other code returns failure with the WebAuthCode
	 * message. If every URL is skipped, the initial failure result with no message comes back.
	 */
	public static WebAuthResult authUsingPassword(String userAccount, String userPassword, String verifyCode, String verifyKey) {
		WebAuthResult result = new WebAuthResult();
		result.setSuccess(false);
		DefaultHttpClient httpclient = null;
		try {
			httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = null;
			for (String authUrl : webAuthUrls) {
				try {
					HttpPost httpPost = new HttpPost(authUrl);
					httpPost.setHeader("Cookie", "VERIFY_KEY=" + verifyKey);
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("u", userAccount)); // 无论什么类型的用户名都应是utf-8编码
					nvps.add(new BasicNameValuePair("p", Md5Encrypt.md5(Md5Encrypt.md5(userPassword)))); // 密码做两遍MD5
					nvps.add(new BasicNameValuePair("verifycode", verifyCode));
					httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
					// 设置连接超时时间
					if (httpConnectionTimeout > 0) {
						httpclient.getParams().setParameter("http.connection.timeout", httpConnectionTimeout);
					}
	
					if (httpSocketTimeout > 0) {
						httpclient.getParams().setParameter("http.socket.timeout", httpSocketTimeout);
					}
	
					// The client is shared across attempts, so its cookie store also keeps cookies
					// from earlier URLs when a later URL is checked.
					httpResponse = httpclient.execute(httpPost);
					StatusLine status = httpResponse.getStatusLine();
					int statusCode = status.getStatusCode();
					if (statusCode != 200) {
						logger.warn("Request " + authUrl + ", statusCode: " + statusCode);
						continue;
					} else {
						List<Cookie> cookies = httpclient.getCookieStore().getCookies();
						if (cookies == null || cookies.size() <= 0) {
							logger.warn("No result from server, request URL: " + authUrl);
							continue;
						}
						// Cookies are flattened by name, and when two share a name the later one
						// in the list wins.
						Map<String, String> cookiesMap = new HashMap<String, String>();
						for (Cookie cookie : cookies) {
							cookiesMap.put(cookie.getName(), cookie.getValue());
						}
						String blogresult = cookiesMap.get("blogresult");
						logger.debug("Web Auth Server blogresult: " + blogresult);
						if(blogresult != null){
							if(blogresult.equals("0")){
								result.setSuccess(true);
								result.setAccountType(new Byte(cookiesMap.get("usertype")));
								result.setDigitAccount(cookiesMap.get("usernewno"));
								result.setOldAccount(cookiesMap.get("usrname"));
								result.setStateCode(cookiesMap.get("sessionid"));
								result.setUserId(cookiesMap.get("userid"));
								result.setNickName(cookiesMap.get("nickname"));
								result.setVip(cookiesMap.get("isvip"));
								return result;
							}else if(blogresult.equals("3")
								  || blogresult.equals("7")
								  || blogresult.equals("8")
								  || blogresult.equals("12")
							){
								logger.warn("Request: " + authUrl + ",Return blogresult: " + WebAuthCode.getMsgByCode(blogresult));
								continue;
							}else{ //其他结果返回给前端处理
								// A fresh result replaces the current one, so only success=false
								// and the message are set on it.
								result = new WebAuthResult();
								result.setSuccess(false);
								result.setMsg(WebAuthCode.getMsgByCode(blogresult));
								return result;
							}
						}else{
							logger.warn("No correct result returned, request URL: " + authUrl);
						}
					}
				} catch (ClientProtocolException e) {
					logger.warn("Request: " + authUrl + ", Exception: " + e);
				} catch (IOException e) {
					logger.warn("Request: " + authUrl + ", Exception: " + e);
				}
			}
		} catch (Exception e) {
			// Catches anything that escapes the per-URL catches, such as a runtime exception, then
			// returns whatever result holds at that point.
			logger.error("Auth exception:" + e);
		} finally {
			// Shutting down the connection manager releases the client's connections on both the
			// early returns and the normal exit.
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	public static SecureMail getSecMailByUserid(String userid) {
		// When the security lookup is not ok, the SecureMail comes back with neither mail nor
		// status set; otherwise both are copied and logged.
		SecureMail secureMail = new SecureMail();
		String mail = "";
		String mail_status = "";
		Resp_getuserinfo_sec userinfo_sec = getUserInfoProxyByUserid(userid);
		if (userinfo_sec == null) {
			return secureMail;
		}
		mail_status = userinfo_sec.getMail_status();
		mail = userinfo_sec.getMail();
		secureMail.setMail(mail);
		secureMail.setMail_status(mail_status);
		logger.info("userid: " + userid + ", " + secureMail.toString());
		return secureMail;
	}

	public static SecureMail getSecMailByUserName(String username) {
		SecureMail secureMail = new SecureMail();
		String mail = "";
		String mail_status = "";
		Resp_getuserinfo_sec userinfo_sec = getUserInfoProxyByUserName(username);
		if (userinfo_sec == null) {
			return secureMail;
		}
		mail_status = userinfo_sec.getMail_status();
		mail = userinfo_sec.getMail();
		secureMail.setMail(mail);
		secureMail.setMail_status(mail_status);
		logger.info("userName: " + username + ", " + secureMail.toString());
		return secureMail;
	}

	/**
	 * A security answer counts as empty when it is null or whitespace-only. All three filled gives
	 * 2, all three empty gives 0, and any mix gives 1; for example "a", " ", null gives 1. A
	 * not-ok lookup also gives 0.
	 */
	public static int getPassGenerationByUserid(String userid) {
		// 1(旧版本已经设置密保)，2（新版本设置）
		// 0（没有设置密保）
		int generation = 0;
		Resp_getuserinfo_sec userinfo_sec = getUserInfoProxyByUserid(userid);

		if (userinfo_sec == null) {
			return generation;
		}

		if (isNotEmpty(userinfo_sec.getAnswer1())
				&& isNotEmpty(userinfo_sec.getAnswer2())
				&& isNotEmpty(userinfo_sec.getAnswer3())) {
			generation = 2;
		} else if (isEmpty(userinfo_sec.getAnswer1())
				&& isEmpty(userinfo_sec.getAnswer2())
				&& isEmpty(userinfo_sec.getAnswer3())) {
			generation = 0;
		} else {
			generation = 1;
		}
		return generation;
	}

	/**
	 * Same classification as getPassGenerationByUserid, but the lookup is by name with type byte
	 * -1.
	 */
	public static int getPassGenerationByUserName(String username) {
		// 1(旧版本已经设置密保)，2（新版本设置）
		// 0（没有设置密保）
		int generation = 0;
		Resp_getuserinfo_sec userinfo_sec = getUserInfoProxyByUserName(username);

		if (userinfo_sec == null) {
			return generation;
		}

		if (isNotEmpty(userinfo_sec.getAnswer1())
				&& isNotEmpty(userinfo_sec.getAnswer2())
				&& isNotEmpty(userinfo_sec.getAnswer3())) {
			generation = 2;
		} else if (isEmpty(userinfo_sec.getAnswer1())
				&& isEmpty(userinfo_sec.getAnswer2())
				&& isEmpty(userinfo_sec.getAnswer3())) {
			generation = 0;
		} else {
			generation = 1;
		}
		return generation;
	}

	/**
	 * Returns the security response only when isOk, and null otherwise, which callers turn into
	 * defaults. The debug line is written before the check, so not-ok responses are logged too;
	 * exceptions are logged by message and rethrown as XLRuntimeException.
	 */
	private static Resp_getuserinfo_sec getUserInfoProxyByUserName(
			String userName) {
		Resp_getuserinfo_sec useInfoSec = null;
		Resp_getuserinfo_sec userinfo_sec = null;
		try {
			userinfo_sec = userInfoProxy.getuserinfo_sec(userName, (byte) -1);
			logger.debug(userinfo_sec2String(userinfo_sec));
			if (!userinfo_sec.isOk()) {
				return useInfoSec;
			}
		} catch (Exception e) {
			logger.error("getPassGeneration error..." + e.getMessage());
			throw new com.cyvolio.common.util.XLRuntimeException();
		}
		return userinfo_sec;
	}

	/**
	 * Same as the by-name variant, but passes type byte 2 for an id.
	 */
	private static Resp_getuserinfo_sec getUserInfoProxyByUserid(String userid) {
		Resp_getuserinfo_sec useInfoSec = null;
		Resp_getuserinfo_sec userinfo_sec = null;
		try {
			userinfo_sec = userInfoProxy.getuserinfo_sec(userid,
					(byte) 2);
			logger.debug(userinfo_sec2String(userinfo_sec));
			if (!userinfo_sec.isOk()) {
				return useInfoSec;
			}
		} catch (Exception e) {
			logger.error("getPassGeneration error..." + e.getMessage());
			throw new com.cyvolio.common.util.XLRuntimeException();
		}

		return userinfo_sec;
	}

	/**
	 * A non-null entry under key 3 of the id-to-name map sets hasAuth and the idcard; an empty
	 * string still counts here, unlike the mobile check. A null or empty map returns the object
	 * without either field set.
	 */
	public static AuthIdCard getAuthIdCardByUserid(String userid) {
		AuthIdCard authIdCard = new AuthIdCard();
		Map<Byte, String> nametype2nameMap = getNametype2nameMapByUserid(userid);
		if (nametype2nameMap == null || nametype2nameMap.size() == 0) {
			return authIdCard;
		}
		String idcard = nametype2nameMap.get((byte) 3);
		if (idcard != null) {
			authIdCard.setHasAuth(true);
			authIdCard.setIdcard(idcard);
		}

		return authIdCard;
	}

	public static AuthIdCard getAuthIdCardByUserName(String username) {
		AuthIdCard authIdCard = new AuthIdCard();
		Map<Byte, String> nametype2nameMap = getNametype2nameMapByUserName(username);
		if (nametype2nameMap == null || nametype2nameMap.size() == 0) {
			return authIdCard;
		}
		String idcard = nametype2nameMap.get((byte) 3);
		if (idcard != null) {
			authIdCard.setHasAuth(true);
			authIdCard.setIdcard(idcard);
		}

		return authIdCard;
	}

	/**
	 * The entry under key 5 is marked bound only when it is non-empty. Unlike
	 * getBindMobileByUserName, a null or empty map returns null rather than an empty BindMobile,
	 * so callers must check for null.
	 */
	public static BindMobile getBindMobileByUserid(String userid) {
		BindMobile bindMobile = new BindMobile();
		Map<Byte, String> nametype2nameMap = getNametype2nameMapByUserid(userid);
		if (nametype2nameMap == null || nametype2nameMap.size() == 0) {
			return null;
		} else {
			String mobile = nametype2nameMap.get((byte) 5);
			if (mobile != null && !mobile.isEmpty()) {
				bindMobile.setBand(true);
				bindMobile.setMobile(mobile);
			}

			return bindMobile;
		}

	}

	public static BindMobile getBindMobileByUserName(String username) {
		BindMobile bindMobile = new BindMobile();
		Map<Byte, String> nametype2nameMap = getNametype2nameMapByUserName(username);

		if (nametype2nameMap == null || nametype2nameMap.size() == 0) {
			return bindMobile;
		}
		String mobile = nametype2nameMap.get((byte) 5);
		if (mobile != null && !mobile.isEmpty()) {
			bindMobile.setBand(true);
			bindMobile.setMobile(mobile);
		}

		return bindMobile;
	}

	/**
	 * Calls id2name with type bytes 2 and -1; returns null when the response is not ok, otherwise
	 * the response's map after logging it at debug level.
	 */
	private static Map<Byte, String> getNametype2nameMapByUserid(String userid) {
		Map<Byte, String> nametype2nameMap = null;
		Resp_id2name id2name = null;
		try {
			id2name = userInfoProxy.id2name(userid, (byte) 2,
					(byte) -1);
			if (!id2name.isOk()) {
				return nametype2nameMap;
			} else {
				nametype2nameMap = id2name.getNametype2name();
				logger.debug("nametype2nameMap : "
						+ nametype2nameMap2String(nametype2nameMap));
			}
		} catch (Exception e) {
			logger.error("getMobileBind error..." + e.getMessage());
			throw new com.cyvolio.common.util.XLRuntimeException();
		}

		return nametype2nameMap;
	}

	/**
	 * Same as the by-id variant, but passes -1 for both type bytes.
	 */
	private static Map<Byte, String> getNametype2nameMapByUserName(
			String username) {
		Map<Byte, String> nametype2nameMap = null;
		Resp_id2name id2name = null;
		try {
			id2name = userInfoProxy.id2name(username, (byte) -1, (byte) -1);
			if (!id2name.isOk()) {
				return nametype2nameMap;
			} else {
				nametype2nameMap = id2name.getNametype2name();
				logger.debug("nametype2nameMap : "
						+ nametype2nameMap2String(nametype2nameMap));
			}
		} catch (Exception e) {
			logger.error("getMobileBind error..." + e.getMessage());
			throw new com.cyvolio.common.util.XLRuntimeException();
		}

		return nametype2nameMap;
	}

	/**
	 * Command-line probe: the first argument, trimmed and case-insensitive, selects "username" or
	 * "userid", and the second gives the value. Fewer than two arguments or any other option
	 * prints a message and exits with status 0. The username path checks existence first, so the
	 * later lookups run only for known names.
	 */
	public static void main(String[] args) {
		if (args.length < 2) {
			System.out.println("your options id wrong");
			System.exit(0);
		}
		String arg = args[0];
		System.out
				.println("args = " + args[0] + "," + args[1]);
		if (arg.trim().equalsIgnoreCase("username")) {
			String username = args[1];
			boolean exist = isUserExists(username);
			if (exist) {
				System.out.println("userid = "
						+ getUserIdByUserName(username));
				UserEntitry userEntitry = getUserEntitryByUserName(username);
				System.out.println("UserEntitry ：" + userEntitry);
				byte accounttype = userEntitry.getAccounttype();
				System.out.println("usernumid = "
						+ getUserNumidByUserName(username, Byte
								.toString(accounttype)));
				System.out.println("isVip = "
						+ queryVIPUser(username));
				System.out.println("nametype2nameMap : "
						+ nametype2nameMap2String(getNametype2nameMapByUserName(username)));
				System.out.println("userinfo_sec = "
						+ userinfo_sec2String(getUserInfoProxyByUserName(username)));
			} else {
				System.out.println("the username = " + username
						+ " is not exist");
			}
		} else if (arg.trim().equalsIgnoreCase("userid")) {
			String userid = args[1];
			System.out.println("username = "
					+ getUserNameByUserId(args[1]));
			System.out.println("nametype2nameMap : "
					+ nametype2nameMap2String(getNametype2nameMapByUserid(userid)));
			System.out.println("userinfo_sec = "
					+ userinfo_sec2String(getUserInfoProxyByUserid(userid)));
		} else {
			System.out.println("your options id wrong");
			System.exit(0);
		}

	}

	/**
	 * Checks that a session id is valid and belongs to userAccount. Returns null when the session
	 * is not ok, when the account does not match, or on any exception, which is logged and not
	 * rethrown. Type 0 is compared with the old name and any other type with the digit account;
	 * with type 1 and usernewno 12345, only "12345" matches.
	 */
	public static WebAuthResult authUsingStateCode(String userAccount, String stateCode, String sourceNo,String ip,String userAgent) {
		WebAuthResult rtnresult = null;
		try {
			Resp_getusrinfor loginInfo = loginProxy.getusrinfor(stateCode);
			if (!loginInfo.isOk()) {
				logger.debug("SessionID失效");
				return rtnresult;
			}
			rtnresult = new WebAuthResult();
			// usertype passes through Integer to a byte, so values outside -128..127 wrap; 256
			// becomes 0.
			byte loginType = new Integer(loginInfo.getUsertype()).byteValue();
			rtnresult.setAccountType(loginType);
			rtnresult.setDigitAccount(String.valueOf(loginInfo.getUsernewno()));
			rtnresult.setOldAccount(loginInfo.getUsername());
			rtnresult.setStateCode(stateCode);
			rtnresult.setUserId(String.valueOf(loginInfo.getUserno()));
			if(rtnresult.getAccountType() == 0){
				if (!rtnresult.getOldAccount().equals(userAccount)) {
					return null;
				}
				return rtnresult;
			}else{
				if(rtnresult.getDigitAccount().equals(userAccount)){
					return rtnresult;
				}
				return null;
			}
		} catch (Exception e) {
			logger.error("Auth using stateCode Exception: " + e);
		}
		return rtnresult;
	}
	
	/**
	 * 将用户输入的inputstream转成byte
	 * @param input
	 * @return
	 * @throws Exception
	 */
	public static byte[] transformInputstream(InputStream input)throws Exception{
		byte[] byt = (byte[])null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int b = 0; 
	    // Reads one byte at a time until read() returns -1, so the whole stream is consumed. The
	    // stream is left open for the caller, and read errors propagate.
	    b = input.read(); 
	    while(b != -1) { 
	      baos.write(b); 
	      b = input.read(); 
	    }
	    byt = baos.toByteArray();
		return byt;
	}
	
	/**
	 * Returns "" for null, so main and the debug logs can pass a not-ok lookup straight in.
	 */
	private static String userinfo_sec2String(Resp_getuserinfo_sec userinfo_sec){
		String toString = "";
		if(userinfo_sec!=null){
			toString = "userid:"+userinfo_sec.getUserno()+",mail_status:"+userinfo_sec.getMail_status()+",mail:"+userinfo_sec.getMail()+",answer1:"+userinfo_sec.getAnswer1()
					+",answer2:"+userinfo_sec.getAnswer2()+",answer3:"+userinfo_sec.getAnswer3();
		}
		return toString;
	}
	/**
	 * Output starts with a newline and puts each entry on its own line in the map's iteration
	 * order; a null map yields just "\n".
	 */
	private static String nametype2nameMap2String(Map<Byte, String> nametype2nameMap){
		StringBuilder toString = new StringBuilder("\n");
		if(nametype2nameMap!=null){
			Set<Map.Entry<Byte, String>> entrys = nametype2nameMap.entrySet();
			for(Iterator<Entry<Byte, String>> iterator = entrys.iterator() ; iterator.hasNext();){
				Entry<Byte, String> next = iterator.next();
				Byte key = next.getKey();
				Object value = next.getValue();
				toString.append("key = "+key+",value = "+value+"\n");
			}
		}
		return toString.toString();
	}
	
	/**
	 * Null and whitespace-only strings count as empty; isEmpty returns the exact opposite for
	 * every input.
	 */
	private static boolean isNotEmpty(String str){
		if(str == null){
			return false;
		}
		if(str.trim().isEmpty()){
			return false;
		}
		return true;
	}
	private static boolean isEmpty(String str){
		if(str == null){
			return true;
		}
		if(str.trim().isEmpty()){
			return true;
		}
		return false;
	}

}

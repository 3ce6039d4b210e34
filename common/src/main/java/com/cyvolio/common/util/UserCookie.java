package com.cyvolio.common.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The cookies that keep objects of the signed-in user, one cookie per class (named by the class's
 * simple name), under a path.
 */
public class UserCookie {

	private final HttpServletResponse response;
	private final String path;
	private final String domain;

	public UserCookie(HttpServletRequest request, HttpServletResponse response, String path, String domain) {
		this.response = response;
		this.path = path;
		this.domain = domain;
	}

	/** Removes the cookie of clazz. */
	public void delObject(Class<?> clazz) {
		Cookie cookie = new Cookie(clazz.getSimpleName(), "");
		cookie.setPath(path);
		if (domain != null) {
			cookie.setDomain(domain);
		}
		cookie.setMaxAge(0);
		response.addCookie(cookie);
	}
}

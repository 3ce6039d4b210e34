/*
 * Finds the logged-in user's UserInfo in the HTTP session of the current JSF request, and that
 * user's getUserlogno value.
 */
package com.cyvolio.channel.xlbizpay.util;

import com.cyvolio.common.vo.UserInfo;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HelpLog {

	public static String currentUserLogo() {
		UserInfo ui = currentUserInfo();
		return ui == null ? null : ui.getUserlogno();
	}

	public static UserInfo currentUserInfo() {
		HttpServletRequest httpServletRequest = getHttpServletRequest();
		// getSession(true) creates a session when none exists, so a first request gets an empty
		// session and a null user, not a null session.
		HttpSession session = httpServletRequest.getSession(true);
		return (UserInfo) session.getAttribute("userinfo");
	}

	protected static HttpServletRequest getHttpServletRequest() {
		// FacesContext.getCurrentInstance() is null outside a JSF request thread, so a call from
		// elsewhere throws NullPointerException.
		return (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
	}

}

package com.cyvolio.common.web.filter;

import com.cyvolio.common.vo.UserInfo;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Lets only signed-in operators (a UserInfo in the session under "userinfo") reach the pages it
 * is mapped on; others are sent to the sign-in page (init-param loginPage, default /login.jsf).
 */
public class LoginFilter implements Filter {

	private String loginPage = "/login.jsf";

	public void init(FilterConfig config) throws ServletException {
		if (config.getInitParameter("loginPage") != null) {
			loginPage = config.getInitParameter("loginPage");
		}
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpSession session = request.getSession(false);
		Object user = session == null ? null : session.getAttribute("userinfo");
		if (user instanceof UserInfo && ((UserInfo) user).getUserlogno() != null) {
			chain.doFilter(req, resp);
		} else {
			((HttpServletResponse) resp).sendRedirect(request.getContextPath() + loginPage);
		}
	}

	public void destroy() {
	}
}

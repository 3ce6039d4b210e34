package com.cyvolio.common.web;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.common.vo.UserInfo;

import java.lang.reflect.Field;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.junit.After;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Runs the screens of an admin module as the admin application does: each call is one request of a
 * signed-in session (the JSF context over a servlet request); the screens reach the database through
 * their module's facade.
 */
public abstract class ScreenTestSupport {

	/** The module's database on this machine (its sql/ file loaded). */
	protected static JdbcTemplate db(String database) {
		return new JdbcTemplate(new DriverManagerDataSource("jdbc:mysql://127.0.0.1:3306/" + database
				+ "?useUnicode=true&characterEncoding=UTF-8&useSSL=false", "root", ""));
	}

	private final String screenPath;

	protected ScreenTestSupport(String screenPath) {
		this.screenPath = screenPath;
	}

	protected MockHttpSession session = new MockHttpSession();
	protected MockHttpServletRequest request;

	/** The session's operator, granted the operations given ("FunRef.operation"). */
	protected void signIn(String... operations) {
		UserInfo user = new UserInfo();
		user.setUserlogno("admin");
		user.setOperations(operations);
		session.setAttribute("userinfo", user);
	}

	/** Starts a new request of the session; params are name, value, name, value, ... */
	protected MockHttpServletRequest request(String... params) {
		request = new MockHttpServletRequest("POST", screenPath);
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		ExternalContext external = mock(ExternalContext.class);
		when(external.getRequest()).thenReturn(request);
		when(external.getResponse()).thenReturn(new MockHttpServletResponse());
		FacesContext faces = mock(FacesContext.class);
		when(faces.getExternalContext()).thenReturn(external);
		setCurrentFacesContext(faces);
		return request;
	}

	@After
	public void endRequest() {
		setCurrentFacesContext(null);
	}

	private static void setCurrentFacesContext(FacesContext faces) {
		try {
			Field f = FacesContext.class.getDeclaredField("_currentInstance");
			f.setAccessible(true);
			@SuppressWarnings("unchecked")
			ThreadLocal<FacesContext> current = (ThreadLocal<FacesContext>) f.get(null);
			current.set(faces);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}

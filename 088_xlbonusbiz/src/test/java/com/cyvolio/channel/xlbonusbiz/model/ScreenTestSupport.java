package com.cyvolio.channel.xlbonusbiz.model;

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
 * Runs the screens as the admin application does: each call is one request of a signed-in session
 * (the JSF context over a servlet request); the screens reach the database through the facade
 * (sql/xlbonusbiz.sql loaded).
 */
public abstract class ScreenTestSupport {

	protected static final JdbcTemplate DB = new JdbcTemplate(new DriverManagerDataSource(
			"jdbc:mysql://127.0.0.1:3306/xlbonusbiz?useUnicode=true&characterEncoding=UTF-8&useSSL=false", "root", ""));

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
		request = new MockHttpServletRequest("POST", "/bonusbiz/screen.jsf");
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

package com.cyvolio.channel.report2014.mb;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.common.web.model.LoginManagedBean;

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
 * Runs the report screens as the admin application does: each call is one request of a signed-in
 * browser session (the JSF context over a servlet request), the screens reach the database through
 * the facade of com/cyvolio/channel/report2014/xml/applicationContext.xml (sql/xlcard.sql and
 * sql/xlchannelreport.sql loaded).
 */
public abstract class ScreenTestSupport {

	protected static final JdbcTemplate DB = new JdbcTemplate(new DriverManagerDataSource(
			"jdbc:mysql://127.0.0.1:3306/xlchannelreport?useUnicode=true&characterEncoding=UTF-8&useSSL=false", "root", ""));

	protected MockHttpSession session = new MockHttpSession();
	protected MockHttpServletRequest request;
	protected MockHttpServletResponse response;

	/** Starts a new request of the session; params are name, value, name, value, ... */
	protected MockHttpServletRequest request(String... params) {
		request = new MockHttpServletRequest("POST", "/bs/report2014/screen.jsf");
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		response = new MockHttpServletResponse();
		ExternalContext external = mock(ExternalContext.class);
		when(external.getRequest()).thenReturn(request);
		when(external.getResponse()).thenReturn(response);
		when(external.getInitParameter("loginPlugins")).thenReturn("");
		FacesContext faces = mock(FacesContext.class);
		when(faces.getExternalContext()).thenReturn(external);
		setCurrentFacesContext(faces);
		return request;
	}

	/** Signs in as the shipped administrator through the sign-in screen. */
	protected String signIn() {
		request();
		LoginManagedBean login = new LoginManagedBean();
		login.setUserlogno("admin");
		login.setPassword("admin");
		return login.login();
	}

	protected Object attribute(String name) {
		return request.getAttribute(name);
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

package com.cyvolio.channel.xlcard.web.model;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.common.web.model.LoginManagedBean;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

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
 * Runs the screens as the admin application does: each call is one request of a browser session
 * (the JSF context over a servlet request), the screens reach the database through the facade of
 * com/cyvolio/channel/xlcard/xml/applicationContext.xml (sql/xlcard.sql loaded).
 */
public abstract class ScreenTestSupport {

	protected static final JdbcTemplate DB = new JdbcTemplate(new DriverManagerDataSource(
			"jdbc:mysql://127.0.0.1:3306/xlcard?useUnicode=true&characterEncoding=UTF-8&useSSL=false", "root", ""));

	protected MockHttpSession session = new MockHttpSession();
	protected MockHttpServletRequest request;

	/** Starts a new request of the session; params are name, value, name, value, ... */
	protected MockHttpServletRequest request(String... params) {
		request = new MockHttpServletRequest("POST", "/bs/screen.jsf");
		request.setSession(session);
		request.setRemoteAddr("127.0.0.1");
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		ExternalContext external = mock(ExternalContext.class);
		when(external.getRequest()).thenReturn(request);
		when(external.getResponse()).thenReturn(new MockHttpServletResponse());
		when(external.getInitParameter("loginPlugins")).thenReturn("com.cyvolio.channel.xlcard.plugin.LoginPlugin");
		FacesContext faces = mock(FacesContext.class);
		when(faces.getExternalContext()).thenReturn(external);
		setCurrentFacesContext(faces);
		return request;
	}

	/** Signs in through the sign-in screen; returns its outcome. */
	protected String signIn(String userlogno, String password) {
		request();
		LoginManagedBean login = new LoginManagedBean();
		login.setUserlogno(userlogno);
		login.setPassword(password);
		return login.login();
	}

	/** The SMTP server of the code's mail host (mail.example:25, admin/hosts), with the user the code signs in as. */
	protected GreenMail startMail() {
		mail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
		mail.setUser("admin@mail.example", "MAIL_USERNAME", "MAIL_PASSWORD");
		mail.start();
		return mail;
	}

	protected GreenMail mail;

	/** The subjects of the mails received so far, each followed by ';'. */
	protected String subjects() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (javax.mail.internet.MimeMessage m : mail.getReceivedMessages()) {
			sb.append(m.getSubject()).append(';');
		}
		return sb.toString();
	}

	@After
	public void endRequest() throws Exception {
		setCurrentFacesContext(null);
		if (mail != null) {
			mail.stop();
		}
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

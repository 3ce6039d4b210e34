package com.cyvolio.channel.xlthundercore.web.model;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.common.vo.UserInfo;
import com.cyvolio.common.web.model.LoginManagedBean;
import com.cyvolio.thundercore.server.start.XLThunderCoreLauncher;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.junit.After;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Runs the ledger console's screens as the admin application does: each call is one request of a signed-in
 * browser session (the JSF context over a servlet request), the screens reach the ledger database through
 * 109's facade and send their commands to the ledger server, started once in this JVM on port 18624 (run
 * under flock /tmp/lock-ledger), as the console's business 999999 (the settings of admin's
 * applicationconfig.xml). Users of the tests: 9000024xx, listed in a users file of the user-info stand-in.
 */
public abstract class ScreenTestSupport {

	protected static final int LEDGER = 18624;
	protected static final JdbcTemplate DB = new JdbcTemplate(new DriverManagerDataSource(
			"jdbc:mysql://127.0.0.1:3306/xlthundercore?useUnicode=true&characterEncoding=UTF-8&useSSL=false", "root", ""));
	private static boolean started;

	protected MockHttpSession session = new MockHttpSession();
	protected MockHttpServletRequest request;

	/** The ledger server and the settings, once a JVM. */
	protected static synchronized void startLedger() throws Throwable {
		if (started) {
			return;
		}
		started = true;
		System.setProperty("profile.applicationconfig", new File("../admin/src/main/resources/applicationconfig.xml").getAbsolutePath());
		System.setProperty("profile.userinfo", temp("users", "900002411=tcscreen11\n900002412=tcscreen12\n").getPath());
		System.setProperty("profile.pvreceiver", temp("pvreceiver", "port=" + LEDGER + "\nthreadcount=4\nshutdownport=" + (LEDGER + 1) + "\n").getPath());
		System.setProperty("thundercore.port", String.valueOf(LEDGER));
		XLThunderCoreLauncher.main(new String[0]);
	}

	private static File temp(String name, String text) throws Exception {
		File f = File.createTempFile(name, ".properties");
		f.deleteOnExit();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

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
		FacesContext faces = mock(FacesContext.class);
		when(faces.getExternalContext()).thenReturn(external);
		setCurrentFacesContext(faces);
		return request;
	}

	/** Signs in as the administrator (sql/xlcard.sql) through the sign-in screen. */
	protected String signIn() {
		request();
		LoginManagedBean login = new LoginManagedBean();
		login.setUserlogno("admin");
		login.setPassword("admin");
		return login.login();
	}

	/** An operator of the session granted only the operations given ("FunRef.operation"). */
	protected void signInGranted(String... operations) {
		UserInfo user = new UserInfo();
		user.setUserlogno("operator");
		user.setOperations(operations);
		session.setAttribute("userinfo", user);
	}

	@After
	public void endRequest() {
		setCurrentFacesContext(null);
	}

	/** Removes the ledger rows of the tests' users. */
	protected static void removeUsers() {
		String in = "('900002411','900002412')";
		DB.update("delete from accountitem where accountno in " + in);
		DB.update("delete from thunderfroze where userid in " + in);
		DB.update("delete from thunderfrozerst where userid in " + in);
		DB.update("delete from userstatuslog where userid in " + in);
		for (int db = 0; db < 2; db++) {
			for (int tb = 0; tb < 2; tb++) {
				DB.update("delete from xlthunderfeeusers3_" + db + ".feeusers_" + tb + " where userid in " + in);
				DB.update("delete from xlthundertrans3_" + db + ".thundertrans_" + tb + " where transby in " + in);
			}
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

package com.cyvolio.admin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.BeforeClass;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The console as a person uses it: this module's web application in Jetty on a free port of 127.0.0.1 (one for
 * all test classes), a session signed in as admin, pages read and forms posted as the browser posts them.
 */
public abstract class ConsoleTestSupport {

	private static Server server;
	private static String base;
	private static final Map<String, String> cookies = new HashMap<String, String>();

	@BeforeClass
	public static void startConsole() throws Exception {
		if (server != null) {
			return;
		}
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.setParentLoaderPriority(true);
		webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/[^/]*(myfaces|tomahawk)[^/]*\\.jar$");
		webapp.setAttribute("org.eclipse.jetty.containerInitializers",
				Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		webapp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		webapp.addBean(new ServletContainerInitializersStarter(webapp), true);
		server.setHandler(webapp);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort();
		Document home = press(open("/login.jsf"), "login:submit", "login:userlogno=admin", "login:password=admin");
		if (!home.location().endsWith("/bs/main.jsf")) {
			throw new IllegalStateException("sign-in failed: " + home.text());
		}
	}

	/** A database of this machine (its sql/ file loaded). */
	protected static JdbcTemplate db(String database) {
		return new JdbcTemplate(new DriverManagerDataSource("jdbc:mysql://127.0.0.1:3306/" + database
				+ "?useUnicode=true&characterEncoding=UTF-8&useSSL=false", "root", ""));
	}

	/** GETs a page of the console, e.g. "/bs/domains.jsf". */
	protected static Document open(String path) {
		return send(Jsoup.connect(base + path).method(Connection.Method.GET));
	}

	/** Follows a plain link of the page (the first whose href holds hrefPart), e.g. a row's seqid link. */
	protected static Document follow(Document page, String hrefPart) {
		return send(Jsoup.connect(page.select("a[href*=" + hrefPart + "]").first().absUrl("href")).method(Connection.Method.GET));
	}

	/**
	 * Clicks a command link: posts its form with the link's parameters, as its onclick (oamSubmitForm) does: a
	 * parameter takes the place of the form's field of that name.
	 */
	protected static Document click(Document page, String linkId) {
		Element link = find(page, linkId);
		Matcher m = Pattern.compile("oamSubmitForm\\('([^']*)','([^']*)',[^,]*,\\[(.*?)\\]\\)").matcher(link.attr("onclick"));
		if (!m.find()) {
			throw new IllegalArgumentException("not a command link: " + link);
		}
		List<String[]> fields = fields(page.getElementById(m.group(1)));
		fields.add(new String[] { m.group(1) + ":_idcl", m.group(2) });
		Matcher p = Pattern.compile("\\['([^']*)','([^']*)'\\]").matcher(m.group(3));
		while (p.find()) {
			final String name = p.group(1);
			fields.removeIf(f -> f[0].equals(name));
			fields.add(new String[] { name, p.group(2) });
		}
		return post(page.getElementById(m.group(1)), fields);
	}

	/**
	 * Presses a submit button: posts its form with the fields as the page holds them, each "name=value" given
	 * taking the place of the field of that name (several of one name, e.g. check boxes "seqids=5", are all
	 * sent); a value "@path" sends that file.
	 */
	protected static Document press(Document page, String buttonId, String... values) {
		Element button = find(page, buttonId);
		Element form = button.parents().select("form").first();
		List<String[]> fields = fields(form);
		for (String value : values) {
			final String name = value.substring(0, value.indexOf('='));
			fields.removeIf(f -> f[0].equals(name) && f.length == 2);
		}
		for (String value : values) {
			int eq = value.indexOf('=');
			fields.add(new String[] { value.substring(0, eq), value.substring(eq + 1), "given" });
		}
		fields.add(new String[] { button.attr("name"), button.attr("value") });
		return post(form, fields);
	}

	private static Element find(Document page, String id) {
		Element e = page.getElementById(id);
		if (e == null) {
			throw new IllegalArgumentException(id + " not on " + page.location() + ": " + page.text());
		}
		return e;
	}

	/** The fields a browser sends for the form: inputs, checked boxes, selected options, text areas. */
	private static List<String[]> fields(Element form) {
		List<String[]> fields = new ArrayList<String[]>();
		for (Element e : form.select("input[name], select[name], textarea[name]")) {
			String type = e.attr("type").toLowerCase();
			if (type.equals("submit") || type.equals("button") || type.equals("image") || type.equals("file")
					|| ((type.equals("checkbox") || type.equals("radio")) && !e.hasAttr("checked"))) {
				continue;
			}
			if (e.tagName().equals("select")) {
				Element option = e.select("option[selected]").first();
				if (option == null) {
					option = e.select("option").first();
				}
				if (option != null) {
					fields.add(new String[] { e.attr("name"), option.attr("value") });
				}
			} else {
				fields.add(new String[] { e.attr("name"), e.tagName().equals("textarea") ? e.text() : e.val() });
			}
		}
		return fields;
	}

	private static Document post(Element form, List<String[]> fields) {
		Connection c = Jsoup.connect(base + form.attr("action")).method(Connection.Method.POST);
		try {
			for (String[] f : fields) {
				if (f[1].startsWith("@")) {
					String path = f[1].substring(1);
					c.data(f[0], path.substring(path.lastIndexOf('/') + 1), new FileInputStream(path));
				} else {
					c.data(f[0], f[1]);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return send(c);
	}

	private static Document send(Connection c) {
		try {
			Connection.Response r = c.cookies(cookies).timeout(120000).maxBodySize(0).ignoreHttpErrors(true).execute();
			cookies.putAll(r.cookies());
			return r.parse();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

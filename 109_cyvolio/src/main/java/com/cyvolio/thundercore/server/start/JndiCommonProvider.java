package com.cyvolio.thundercore.server.start;

import java.io.InputStream;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.apache.tomcat.jdbc.pool.DataSource;

/**
 * Binds the ledger's connection pool into JNDI as java:comp/env/jdbc/xlthundercore, where the
 * Spring context (com/cyvolio/channel/xlthundercore/xml/applicationContext.xml) looks it up. The
 * pool settings come from the classpath file dbjndi.properties (pool.url, pool.user,
 * pool.password), or from the file named by the system property profile.dbjndi.
 */
public class JndiCommonProvider {

	private static Logger logger = Logger.getLogger(JndiCommonProvider.class);

	public static final String JNDI_NAME = "xlthundercore";

	public static synchronized void init() throws Exception {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");

		Properties prop = new Properties();
		String profile = System.getProperty("profile.dbjndi");
		InputStream in = profile != null ? new java.io.FileInputStream(profile)
				: JndiCommonProvider.class.getClassLoader().getResourceAsStream("dbjndi.properties");
		try {
			prop.load(in);
		} finally {
			in.close();
		}

		DataSource source = new DataSource();
		source.setDriverClassName("com.mysql.jdbc.Driver");
		source.setUrl(prop.getProperty("pool.url"));
		source.setUsername(prop.getProperty("pool.user"));
		source.setPassword(prop.getProperty("pool.password"));
		source.setTestOnBorrow(true);
		source.setValidationQuery("select 1");

		Context context = new InitialContext();
		Context jdbc;
		try {
			jdbc = (Context) context.lookup("java:comp/env/jdbc");
		} catch (javax.naming.NameNotFoundException e) {
			jdbc = context.createSubcontext("java:comp").createSubcontext("env").createSubcontext("jdbc");
		}
		jdbc.rebind(JNDI_NAME, source);
		logger.info("bind datasource java:comp/env/jdbc/" + JNDI_NAME + " to " + source.getUrl());
	}
}

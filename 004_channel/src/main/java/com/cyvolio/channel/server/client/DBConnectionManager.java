/*
 * Publishes a DBCP pool for a MySQL database under java:comp/env/jdbc/xlchanneldb and hands out
 * one shared JDBC connection from it. The lazily created singleton calls initJndi in its
 * constructor. initJndi loads pool.url, pool.user and pool.password from /dbjndi.properties on the
 * classpath, sets the naming system properties and binds the data source. getDBConnection then
 * looks up that name and keeps the connection in the static conn field. Setup errors are printed
 * rather than thrown, so a failed setup shows up later as a null connection.
 */
package com.cyvolio.channel.server.client;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBConnectionManager
{
	private static final Log logger = LogFactory.getLog(DBConnectionManager.class);
	private static DBConnectionManager instance; // 唯一实例
	/**
	 * Shared by every caller; if any caller closes it, the next getDBConnection opens a new one.
	 */
	public static Connection conn = null;
	private static String fileName = "/dbjndi.properties";

	public static synchronized DBConnectionManager getInstance()
	{
		if (instance == null)
		{
			instance = new DBConnectionManager();
		}

		return instance;
	}

	private DBConnectionManager()
	{
		try {
			initJndi();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	public void initJndi() throws IOException
	{
		// These must be set before new InitialContext() below, and the lookup in getDBConnection
		// depends on the same settings.
		System.setProperty("java.naming.factory.initial","org.apache.naming.java.javaURLContextFactory");
		System.setProperty("java.naming.factory.url.pkgs","org.apache.naming");
		
		final Properties prop = new Properties();
		String jndiname = "xlchanneldb";
		InputStream is = DBConnectionManager.class.getResourceAsStream(fileName);
		if (is == null)
		{
			throw new IOException(fileName + " not found on classpath");
		}
		prop.load(is);
		if (is != null)
		{
			is.close();
		}
		final String url = prop.getProperty("pool.url");
		final String user = prop.getProperty("pool.user");
		final String pwd = prop.getProperty("pool.password");
		BasicDataSource source  = new BasicDataSource();	
		source.setDriverClassName("com.mysql.jdbc.Driver");
		source.setUrl(url);
		source.setUsername(user);
		source.setPassword(pwd);
		Context context = null;
		try {
			context = new InitialContext();
			// Creates java:comp, env and jdbc one level at a time, so that the bound name matches
			// the path that getDBConnection looks up.
			Context contextjdbc = context.createSubcontext("java:comp").createSubcontext("env").createSubcontext("jdbc");
			contextjdbc.rebind(jndiname,source);
			logger.info("bind datasourse success..");
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public synchronized Connection getDBConnection() {
		try {
			// Synchronized, with an isClosed check, so concurrent callers share one open
			// connection and a closed one is replaced, for example after LoadDatatoCache closes it
			// in its finally block.
			if (conn == null || conn.isClosed()) {
				Context initcont = new InitialContext();
				String contextPath = "java:comp/env/jdbc/xlchanneldb";
				DataSource ds = (DataSource)initcont.lookup(contextPath);

				conn = ds.getConnection();
				logger.info("get new connection");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}
	
	/**
	 * Manual check that prints the row count of accountitem through the managed connection.
	 */
	public static void main(String[] args) throws SQLException {
		DBConnectionManager manager = DBConnectionManager.getInstance();
		Connection connection = manager.getDBConnection();
		String sql = "select count(1) from accountitem";
		Statement stmt = connection.createStatement();
		ResultSet rs = stmt.executeQuery(sql);
		while (rs.next()) {
			System.out.println(rs.getInt(1));
		}
	}

}

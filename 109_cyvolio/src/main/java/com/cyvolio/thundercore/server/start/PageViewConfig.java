/*
 * Loads receiver settings once, in the constructor. The file named by the profile.pvreceiver
 * system property is used if that property is set; otherwise /META-INF/pvreceiver.properties is
 * read from the classpath. The object then exposes the session active time, the query port and the
 * domain. The transfer-started flag is plain mutable state with no synchronization.
 */
package com.cyvolio.thundercore.server.start;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PageViewConfig {

	private long IDPrefix = 1000000000000000L;
	private boolean transferStarted = false;
	
	public boolean isTransferStarted() {
		return transferStarted;
	}

	public void setTransferStarted(boolean transferStarted) {
		this.transferStarted = transferStarted;
	}

	private long sessionActiveTime;
	private int queryPort;
	private String pvDomain;

	public PageViewConfig() throws IOException {

		Properties prop = new Properties();

		String profile = System.getProperty("profile.pvreceiver");
		InputStream in = profile != null ? new FileInputStream(profile)
				: XLThunderCoreLauncher.class.getResourceAsStream("/META-INF/pvreceiver.properties");

		prop.load(in);
		in.close();

		// A missing key makes valueOf throw, so construction fails instead of falling back to
		// defaults.
		sessionActiveTime = Long.valueOf(prop.getProperty("sessionActiveTime"));

		queryPort = Integer.valueOf(prop.getProperty("queryPort"));
		
		pvDomain = prop.getProperty("pvDomain");
	}

	public long getIDPrefix() {
		return IDPrefix;
	}

	
	public long getSessionActiveTime() {
		return sessionActiveTime;
	}

	public int getQueryPort() {
		return queryPort;
	}

	public String getPVDomain() {
		return pvDomain;
	}
}

/*
 * Command-line loader that fills the cache with a mapping from usershow to accountno. main takes a
 * balance date as its first argument and exits when none is given. loadData selects the distinct
 * pairs with account type X and a balancedate on or after that argument, and adds each pair to the
 * shared cache client.
 */
package com.cyvolio.channel.server.client;

import com.cyvolio.memcached.cached.client.MemCachedClient;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class LoadDatatoCache {

	private static Logger logger = Logger.getLogger(LoadDatatoCache.class);

	public static void main(String[] args) {
		String balancedate = "";
		if (args != null && args.length > 0) {
			balancedate = args[0];
		} else {
			logger.info("param error..");
			System.exit(0);
		}

		logger.info(" balancedate = " + balancedate);
		loadData(balancedate);
	}

	public static void loadData(String balancedate) {
		Connection conn = null;
		ResultSet rs = null;
		try {
			MemCachedClient client = MemcachedFactory.getClientInstance();
			DBConnectionManager managed = DBConnectionManager.getInstance();
			conn = managed.getDBConnection();
			// The date is bound as a string, so the argument must be written in a form the column
			// compares correctly with >=.
			String sql = "select distinct accountno,usershow from accountitemhis where accounttype = 'X' and balancedate >=?";
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1, balancedate);
			rs = ps.executeQuery();
			int count = 0;
			while (rs.next()) {
				String userid = rs.getString("accountno");
				String usershow = rs.getString("usershow");
				// usershow is the cache key and accountno the value; count tallies the rows read,
				// whatever add returns.
				client.add(usershow, userid);
				count ++;
			}
			logger.info("total load " + count + " records to memcached..");
			logger.info(client.stats());
		} catch (Exception e) {
			// Fixed text is logged together with the exception.
			logger.error("Load Data to Cached error..", e);
		} finally {
			try {
				if (conn != null) {
					// Closing the shared connection makes DBConnectionManager open a fresh one on
					// its next call.
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}

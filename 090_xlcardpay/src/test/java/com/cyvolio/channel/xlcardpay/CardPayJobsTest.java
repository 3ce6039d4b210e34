/*
 * Tests the card-pay checks in two halves. CardPayCheck.check compares a tradesn, card number and
 * amount with a cardpayed row inserted here, and the query methods call the provider server
 * started in-process. A pay is posted before the queries so that the card, pay and order queries
 * have an order to find. The finally block stops the provider and deletes the row, so neither
 * outlives a failed assertion.
 */
package com.cyvolio.channel.xlcardpay;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlcardpay.newquery.CardNewPayCheck;
import com.cyvolio.channel.xlcardpay.newquery.CardNewPayRtn;
import com.cyvolio.channel.xlcardpay.query.CardPayCheck;
import com.cyvolio.channel.xlcardpay.query.CardPayRet;
import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import org.junit.Test;

/**
 * The local check over the card admin's cardpayed rows (MariaDB, database xlcard of sql/xlcard.sql) and the remote
 * queries against the card platform stand-in (port 18250: run under flock /tmp/lock-payprovider). The card admin's
 * facade reads the admin console's settings.
 */
public class CardPayJobsTest {

	private static final String DB = "jdbc:mysql://127.0.0.1:3306/xlcard?useSSL=false";

	@Test
	public void localCheckAndRemoteQueries() throws Exception {
		// Set before the first facade call, which reads its settings from this path.
		System.setProperty("profile.applicationconfig", "../admin/src/main/resources/applicationconfig.xml");
		// The timestamp makes the tradesn unique per run, so the insert and the final delete touch
		// only this row.
		String tradesn = "T090" + System.currentTimeMillis();
		try (Connection c = DriverManager.getConnection(DB, "root", "");
				PreparedStatement insert = c.prepareStatement("insert into cardpayed (cardno, tradesn, payedvalue) values (?, ?, ?)")) {
			insert.setString(1, "8800000000000001");
			insert.setString(2, tradesn);
			insert.setInt(3, 50);
			insert.executeUpdate();
		}
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			// Expected status for each case: matching row 02, other card 04, other amount 05,
			// unknown tradesn 01.
			assertEquals("02", CardPayCheck.check(tradesn, "8800000000000001", 50).getStatus());
			assertEquals("04", CardPayCheck.check(tradesn, "8800000000000002", 50).getStatus());
			assertEquals("05", CardPayCheck.check(tradesn, "8800000000000001", 60).getStatus());
			assertEquals("01", CardPayCheck.check(tradesn + "X", "8800000000000001", 50).getStatus());

			String order = "O" + tradesn;
			// orderamt is posted as 1500 and read back below as 15.0, a factor of 100.
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/cardpay2/pay",
					"bizsysno=CARDBIZ090&orderid=" + order + "&cardno=8800000000000002&orderamt=1500&fareamt=30");
			assertEquals("2", CardPayCheck.queryCard("8800000000000002").getCardstatus());
			assertEquals("NO_CARD", CardPayCheck.queryCard("8899").getErrcode());
			CardPayRet pay = CardPayCheck.queryPay(order);
			assertEquals(15.0, pay.getOrderAmt(), 0.001);
			assertEquals("NO_ORDER", CardPayCheck.queryPay(order + "X").getErrcode());
			CardNewPayRtn byOrder = CardNewPayCheck.queryOrderByOrderid(order);
			assertEquals(15.0, byOrder.getOrderamt(), 0.001);
			assertEquals(order, CardNewPayCheck.queryOrder(byOrder.getCardpayid()).getOrderid());
			// With 999.5 accepted and 1000.5 refused, the provider's balance for BP0090 must lie
			// between those two values.
			assertEquals("Y", CardNewPayCheck.checkBalance("BP0090", 999.5).getIsSuccess());
			assertEquals("BALANCE_NOT_ENOUGH", CardNewPayCheck.checkBalance("BP0090", 1000.5).getErrcode());
		} finally {
			// A delay of 0 stops the server at once.
			provider.stop(0);
			try (Connection c = DriverManager.getConnection(DB, "root", "");
					PreparedStatement delete = c.prepareStatement("delete from cardpayed where tradesn = ?")) {
				delete.setString(1, tradesn);
				delete.executeUpdate();
			}
		}
	}
}

/*
 * Drives the direct-buy client against a game server started on a port the system picks. The steps
 * are: a buy, queries of the bought order and of an unknown one, a buy for an unknown user, a user
 * query signed with the wrong key, and the v2 calls that carry the extra "G2" argument. A second
 * test points the client at a port where nothing listens and expects code 98 instead of an
 * exception.
 */
package com.cyvolio.channel.xldirectbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvolio.stub.gameserver.DirectbuyGameServer;
import org.junit.Test;

/** The direct-buy protocol, v1 and v2, against the game server stand-in (on a free port). */
public class DirectbuyJobsTest {

	private static final String KEY = "gamekey0000000001";

	@Test
	public void directbuyThenQueries() throws Exception {
		// Port 0 lets the system choose a free port, and getPort reads it back, so runs never
		// clash on a fixed port.
		DirectbuyGameServer game = new DirectbuyGameServer().start(0);
		int port = game.getPort();
		try {
			// Order numbers come from the clock so that reruns against a server do not repeat one.
			// The later orders add a digit or a prefix to stay distinct from this one.
			String order = String.valueOf(System.currentTimeMillis());
			DirectbuyReturn bought = DirectbuyClient.directbuy("127.0.0.1", port, KEY, 5000, order, "EX01", 2, 500,
					"payer01", "gameuser01", "127.0.0.1", "S1", "服务器一");
			assertEquals("00", bought.getCode());
			// Querying the bought order must return the same balance date as the buy reply.
			assertEquals(bought.getBalanceDate(), DirectbuyClient.queryDirectbuyOrder("127.0.0.1", port, KEY, 5000, order).getBalanceDate());
			assertEquals("99", DirectbuyClient.queryDirectbuyOrder("127.0.0.1", port, KEY, 5000, order + "9").getCode());
			assertEquals("01", DirectbuyClient.directbuy("127.0.0.1", port, KEY, 5000, order + "8", "EX01", 1, 500,
					"payer01", "nobody", "127.0.0.1", "S1", "S1").getCode());
			// With a key the server does not share, the client must throw an exception whose
			// message names the failed mac check. Returning normally fails the test.
			try {
				DirectbuyClient.queryGameUser("127.0.0.1", port, "wrongkey", 5000, "gameuser01");
				fail("a reply signed with another key passed the mac check");
			} catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().contains("mac is invalid"));
			}
			assertEquals("00", DirectbuyClient.queryGameUser2("127.0.0.1", port, KEY, 5000, "gameuser02", "G2").getCode());
			assertEquals("01", DirectbuyClient.queryGameUser2("127.0.0.1", port, KEY, 5000, "nobody", "G2").getCode());
			String order2 = "2" + System.currentTimeMillis();
			assertEquals("00", DirectbuyClient.directbuy2("127.0.0.1", port, KEY, 5000, order2, "EX02", 1, 100,
					"payer01", "gameuser02", "127.0.0.1", "S2", "S2", "G2").getCode());
			assertEquals("00", DirectbuyClient.queryDirectbuyOrder2("127.0.0.1", port, KEY, 5000, order2, "G2").getCode());
		} finally {
			game.stop();
		}
	}

	@Test
	public void unreachableGameServerGivesCode98() throws Exception {
		// Binds a free port and releases it at once, so nothing is listening there when the client
		// connects.
		java.net.ServerSocket free = new java.net.ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		assertEquals("98", DirectbuyClient.directbuy("127.0.0.1", port, KEY, 5000, "3" + System.currentTimeMillis(), "EX01", 1, 500,
				"payer01", "gameuser01", "127.0.0.1", "S1", "S1").getCode());
		assertEquals("98", DirectbuyClient.queryGameUser2("127.0.0.1", port, KEY, 5000, "gameuser02", "G2").getCode());
	}
}

/*
 * Stand-in for the in-house game delivery client com.cyvolio.serverclient.SXActiveProxy (points and
 * activation cards of a game): each call is one delivery to the game server as a direct-buy frame
 * (092's DirectbuyClient.directbuy2, with the game id), which the game-server stand-in
 * (stubs/gameserver) answers; the return code is the game server's (00 delivered).
 */
package com.cyvolio.serverclient;

import com.cyvolio.channel.xldirectbuy.DirectbuyClient;

public class SXActiveProxy {

	private final String host;
	private final int port;
	private final String key;
	private final String gameid;

	public SXActiveProxy(String host, int port, String key, String gameid) {
		this.host = host;
		this.port = port;
		this.key = key;
		this.gameid = gameid;
	}

	/** Points bought on server serverinfo for user getuserid, order orderid of value. */
	public String paySendPoints(String serverinfo, String getuserid, String points, String orderid, String value)
			throws Exception {
		return deliver(orderid, Integer.parseInt(points), Integer.parseInt(value), getuserid, serverinfo, "paySendPoints");
	}

	/** An activation card of type cardtype for user getuserid on server locationid+serverid. */
	public String sendNewActiveCard(String getuserid, String locationid, String serverid, String cardtype)
			throws Exception {
		return deliver("C" + System.currentTimeMillis(), 1, 1, getuserid, locationid + serverid, "card " + cardtype);
	}

	/** Free points on server serverinfo for user getuserid with order orderid. */
	public String sendPoints(String serverinfo, String getuserid, String points, String orderid) throws Exception {
		return deliver("P" + orderid, Integer.parseInt(points), 1, getuserid, serverinfo, "sendPoints");
	}

	private String deliver(String orderid, int nums, int price, String getuserid, String serverid, String desp)
			throws Exception {
		return DirectbuyClient.directbuy2(host, port, key, 40000, orderid, "SXACTIVE", nums, price, getuserid,
				getuserid, "127.0.0.1", serverid, desp, gameid).getCode();
	}
}

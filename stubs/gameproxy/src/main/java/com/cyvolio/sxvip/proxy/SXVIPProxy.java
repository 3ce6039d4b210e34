/*
 * Stand-in for the in-house game delivery client com.cyvolio.sxvip.proxy.SXVIPProxy (VIP time and gift
 * packs of a game): each call is one delivery to the game server as a direct-buy frame (092's
 * DirectbuyClient.directbuy2, with the game id), which the game-server stand-in (stubs/gameserver)
 * answers; the return code is the game server's (00 delivered).
 */
package com.cyvolio.sxvip.proxy;

import com.cyvolio.channel.xldirectbuy.DirectbuyClient;

public class SXVIPProxy {

	private final String host;
	private final int port;
	private final String key;
	private final String gameid;

	public SXVIPProxy(String host, int port, String key, String gameid) {
		this.host = host;
		this.port = port;
		this.key = key;
		this.gameid = gameid;
	}

	/** VIP time bought by payuserid for getuserid: value paid, times units, order orderid. */
	public String cashForVip(String payuserid, String getuserid, String value, String times, String orderid)
			throws Exception {
		return DirectbuyClient.directbuy2(host, port, key, 40000, orderid, "SXVIP", Integer.parseInt(times),
				Integer.parseInt(value), payuserid, getuserid, "127.0.0.1", "", "cashForVip", gameid).getCode();
	}

	/** A gift pack of type bought by payuserid for getuserid: value paid, order orderid. */
	public String cashForLiBao(String payuserid, String getuserid, String value, String type, String orderid)
			throws Exception {
		return DirectbuyClient.directbuy2(host, port, key, 40000, orderid, "SXVIP", 1, Integer.parseInt(value),
				payuserid, getuserid, "127.0.0.1", "", "cashForLiBao " + type, gameid).getCode();
	}
}

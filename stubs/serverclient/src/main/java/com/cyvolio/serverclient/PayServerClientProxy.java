/*
 * Stand-in for the game pay server's client (com.cyvolio.serverclient.PayServerClientProxy): no game pay server
 * is here, so the game points are delivered into this JVM's own book of orders, one book a game partner (copno)
 * and game. pay delivers an order once ("00"; the same order again answers "00" and delivers nothing more); an
 * order whose count or price is not a positive number, or that has no receiving user, is refused by the game
 * ("03", game code "-1"). queryOrderId answers "00" for a delivered order, "01" for an unknown one.
 */
package com.cyvolio.serverclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayServerClientProxy {

	/** copno/gameId/orderId -> "buynums x aprice to getuserid" */
	private static final Map<String, String> DELIVERED = new ConcurrentHashMap<String, String>();

	private final String copno;

	public PayServerClientProxy(String host, int port, String copno, String password, String key) {
		this.copno = copno;
	}

	public PayResult pay(String orderId, String exchgNo, String buyNums, String aprice, String payUserId, String getUserId,
			String ip, String serverId, String serverDesp, String spreadId, String gameId) {
		if (positive(buyNums) && positive(aprice) && getUserId != null && getUserId.length() > 0) {
			DELIVERED.putIfAbsent(copno + "/" + gameId + "/" + orderId, buyNums + " x " + aprice + " to " + getUserId);
			return new PayResult("00", "");
		}
		return new PayResult("03", "-1");
	}

	public String queryOrderId(String orderId, String gameId) {
		return DELIVERED.containsKey(copno + "/" + gameId + "/" + orderId) ? "00" : "01";
	}

	private static boolean positive(String number) {
		try {
			return Double.parseDouble(number) > 0;
		} catch (RuntimeException e) {
			return false;
		}
	}
}

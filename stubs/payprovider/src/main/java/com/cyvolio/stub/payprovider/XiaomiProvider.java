/*
 * Stand-in for Xiaomi pay's order query (116), not Xiaomi's code. Orders: provider "xiaomi", id = order id, fields
 * xiaomiId, amount (fen), status (default paid).
 *
 *   POST /xiaomi/query  xiaomiId, orderId, sender, sign (SHA1withRSA of xiaomi.queryHead + the sorted pairs, checked with
 *                       the sender's public key xiaomi.sender.<sender>): {"ret":UrlBase64(json),"senderSign":
 *                       SHA1withRSA(json) with xiaomi.privateKey}; json {"errcode":200,"orderId":..,"orderFee":fen} or
 *                       errcode 1007 (sign), 1611 (no such order), 1612 (not paid)
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;

class XiaomiProvider {

	private final Properties config;

	XiaomiProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/xiaomi/query", wrap(this::query));
	}

	private void query(HttpExchange ex) throws Exception {
		// the merchant posts its pairs as they are (not URL-encoded), so the base64 sign keeps its '+'
		Map<String, String> p = new java.util.LinkedHashMap<String, String>();
		for (String pair : body(ex).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		String senderKey = config.getProperty("xiaomi.sender." + p.get("sender"));
		Map<String, String> order = get("xiaomi", p.get("orderId"));
		String json;
		if (senderKey == null || !verify(config.getProperty("xiaomi.queryHead") + signContent(p, "sign"), p.get("sign"), senderKey)) {
			json = "{\"errcode\":1007}";
		} else if (order == null || !order.get("xiaomiId").equals(p.get("xiaomiId"))) {
			json = "{\"errcode\":1611}";
		} else if (order.containsKey("status") && !"paid".equals(order.get("status"))) {
			json = "{\"errcode\":1612}";
		} else {
			json = "{\"errcode\":200,\"orderId\":\"" + p.get("orderId") + "\",\"xiaomiId\":\"" + p.get("xiaomiId") + "\",\"orderFee\":"
					+ order.get("amount") + "}";
		}
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.getDecoder().decode(config.getProperty("xiaomi.privateKey")))));
		signature.update(json.getBytes(StandardCharsets.UTF_8));
		String ret = new String(Base64.getUrlEncoder().encode(json.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII).replace('=', '.');
		reply(ex, 200, "application/json", "{\"ret\":\"" + ret + "\",\"senderSign\":\"" + Base64.getEncoder().encodeToString(signature.sign()) + "\"}");
	}

	private static boolean verify(String data, String sign, String publicKey) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
			signature.update(data.getBytes(StandardCharsets.UTF_8));
			return sign != null && signature.verify(Base64.getDecoder().decode(sign));
		} catch (Exception e) {
			return false;
		}
	}
}

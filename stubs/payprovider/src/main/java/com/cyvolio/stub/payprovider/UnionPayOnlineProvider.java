/*
 * Stand-in for the UnionPay online-pay gateway's back-end queries (112/113), not UnionPay's code. Orders: provider
 * "unionpay" (id = order id, fields amount in fen, origRespCode default 00 = paid) and "unionpaybind" (id = bind id,
 * fields acctNo, issueCode (default 01020000)).
 *
 *   POST /unionpay/queryTrans     consume query (orderId, txnTime, merId, ...): respCode 00 with origRespCode, settleAmt,
 *                                 queryId; 34 for an unknown order
 *   POST /unionpay/backTransReq   bind query (txnType 75, bindId): respCode 00 with bindInfoList {bindId|01|acctNo|issueCode}; 30
 *                                 for an unknown bind
 * Requests are checked with the merchant's public key (unionpay.merchant.<certId>), answers signed with
 * unionpay.signKey: base64(SHA1withRSA(hex(SHA-1(sorted k=v pairs without signature)))); 11 for a bad signature.
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

class UnionPayOnlineProvider {

	private final Properties config;

	UnionPayOnlineProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/unionpay/queryTrans", wrap(ex -> answer(ex, false)));
		server.createContext("/unionpay/backTransReq", wrap(ex -> answer(ex, true)));
	}

	private void answer(HttpExchange ex, boolean bind) throws Exception {
		Map<String, String> p = params(ex);
		Map<String, String> r = new TreeMap<String, String>();
		for (String name : new String[] { "version", "encoding", "txnType", "txnSubType", "bizType", "accessType", "merId", "orderId", "txnTime" }) {
			if (p.containsKey(name)) {
				r.put(name, p.get(name));
			}
		}
		String merchantKey = config.getProperty("unionpay.merchant." + p.get("certId"));
		if (merchantKey == null || !verify(p, merchantKey)) {
			r.put("respCode", "11");
			r.put("respMsg", "signature error");
		} else if (bind) {
			r.put("bindId", p.get("bindId"));
			Map<String, String> b = get("unionpaybind", p.get("bindId"));
			if (b == null) {
				r.put("respCode", "30");
				r.put("respMsg", "no bind");
			} else {
				r.put("respCode", "00");
				r.put("respMsg", "success");
				r.put("bindInfoList", "{" + p.get("bindId") + "|01|" + b.get("acctNo") + "|" + (b.containsKey("issueCode") ? b.get("issueCode") : "01020000") + "}");
			}
		} else {
			Map<String, String> order = get("unionpay", p.get("orderId"));
			if (order == null) {
				r.put("respCode", "34");
				r.put("respMsg", "no such transaction");
			} else {
				r.put("respCode", "00");
				r.put("respMsg", "success");
				r.put("origRespCode", order.containsKey("origRespCode") ? order.get("origRespCode") : "00");
				r.put("settleAmt", order.get("amount"));
				// queryId is built from the orderId, so every query of an order gives the same
				// value, unlike UnionPay, which answers with its own transaction serial number.
				r.put("queryId", "Q" + p.get("orderId"));
			}
		}
		sign(r);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : r.entrySet()) {
			sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		reply(ex, 200, "text/plain", sb.toString());
	}

	private static String digest(Map<String, String> data) throws Exception {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(data).entrySet()) {
			if (!"signature".equals(e.getKey())) {
				content.append(content.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(content.toString().getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private boolean verify(Map<String, String> data, String publicKey) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
			signature.update(digest(data).getBytes(StandardCharsets.UTF_8));
			return data.get("signature") != null && signature.verify(Base64.getDecoder().decode(data.get("signature")));
		} catch (Exception e) {
			return false;
		}
	}

	private void sign(Map<String, String> data) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.getDecoder().decode(config.getProperty("unionpay.signKey")))));
		signature.update(digest(data).getBytes(StandardCharsets.UTF_8));
		data.put("signature", Base64.getEncoder().encodeToString(signature.sign()));
	}
}

/*
 * Stand-in for the telephone ("speech") pay platform (not the platform's code). Messages are encrypted as the
 * szXunLei.TelTran stand-in does: AES-128/ECB/PKCS5, key = MD5 of the key text speech.key of payprovider.properties,
 * GBK, upper-case hex.
 *   POST /speech/pay     the user pays by phone: UserID, PayID, OrderAmount, BankCard (plain form)
 *   GET  /speech/query   EncryptMsg = the encrypted UserID=..&MerID=..&PayID=..&OrderAmount=..&TransType=33;
 *                        answers the encrypted RetCode=00&SysCode=00&UserID=..&PayID=..&OrderAmount=..&...,
 *                        SysCode 25 for an unknown order, 95 for another amount; RetCode 96 for an unknown MerID
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SpeechPayProvider {

	private static final Charset GBK = Charset.forName("GBK");
	/** UserID/PayID -> the payment's fields */
	private final Map<String, Map<String, String>> paid = new ConcurrentHashMap<String, Map<String, String>>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Properties config;

	private SpeechPayProvider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		SpeechPayProvider provider = new SpeechPayProvider(config);
		route(server, "/speech/pay", provider::pay);
		route(server, "/speech/query", provider::query);
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> payment = new LinkedHashMap<String, String>();
		payment.put("UserID", v(p, "UserID"));
		payment.put("PayID", v(p, "PayID"));
		payment.put("OrderAmount", v(p, "OrderAmount"));
		payment.put("BankCard", v(p, "BankCard"));
		payment.put("BankCode", "0102");
		payment.put("PayNo", "P" + seq.incrementAndGet());
		payment.put("SystemSSN", String.valueOf(seq.incrementAndGet()));
		payment.put("TransDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		payment.put("ylSystemSSN", String.valueOf(seq.incrementAndGet()));
		paid.put(payment.get("UserID") + "/" + payment.get("PayID"), payment);
		reply(ex, 200, "text/plain", "paid " + payment.get("PayID"), StandardCharsets.UTF_8);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> q = new LinkedHashMap<String, String>();
		for (String pair : new String(crypt(Cipher.DECRYPT_MODE, hex(params(ex, StandardCharsets.UTF_8).get("EncryptMsg"))), GBK).split("&")) {
			int i = pair.indexOf('=');
			q.put(pair.substring(0, i), pair.substring(i + 1));
		}
		Map<String, String> payment = paid.get(v(q, "UserID") + "/" + v(q, "PayID"));
		String answer;
		if (!config.getProperty("speech.merid").equals(q.get("MerID"))) {
			answer = "RetCode=96";
		} else if (payment == null) {
			answer = "RetCode=00&SysCode=25";
		} else if (Double.parseDouble(payment.get("OrderAmount")) != Double.parseDouble(v(q, "OrderAmount"))) {
			answer = "RetCode=00&SysCode=95";
		} else {
			StringBuilder sb = new StringBuilder("RetCode=00&SysCode=00");
			for (Map.Entry<String, String> e : payment.entrySet()) {
				sb.append('&').append(e.getKey()).append('=').append(e.getValue());
			}
			answer = sb.toString();
		}
		StringBuilder out = new StringBuilder();
		for (byte b : crypt(Cipher.ENCRYPT_MODE, answer.getBytes(GBK))) {
			out.append(String.format("%02X", b & 0xff));
		}
		reply(ex, 200, "text/plain", out.toString(), StandardCharsets.UTF_8);
	}

	private byte[] crypt(int mode, byte[] in) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(config.getProperty("speech.key").getBytes(GBK)), "AES"));
		return cipher.doFinal(in);
	}

	private static byte[] hex(String s) {
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}

/*
 * Stand-in for 盛峰远景 phone / SMS pay (pay type AU), not its code: the one-time AES keys, the pay pages and the
 * encrypted pay notify. AES/CBC/PKCS5 with the merchant's IV, Base64.
 *
 *   POST /audio/ek?GKID=     "ID~KEY": a new 16-byte key under a new ID (GKID known: audio.gk.<gkid>=<mch_id>)
 *   GET  /audio/page, /audio/iframe   ?Prim=&ID=...  Prim = AES(orderId~account~productCode~mchId~) under ID's key;
 *                            the buyer pays by phone: Prim = AES(1~orderId~productCode~) under a new ID is posted
 *                            with that ID to audio.notify_url (or notify_url, given by the caller)
 *   POST /audio/dk?ID=       the key of ID (the merchant decrypts the notify with it)
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.post;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.v;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AudioPayProvider {

	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/** ID -> AES key */
	private final Map<String, String> keys = new ConcurrentHashMap<String, String>();

	AudioPayProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/audio/ek", wrap(this::encryptKey));
		server.createContext("/audio/page", wrap(this::pay));
		server.createContext("/audio/iframe", wrap(this::pay));
		server.createContext("/audio/dk", wrap(this::decryptKey));
	}

	private String newKey() {
		String id = String.valueOf(seq.incrementAndGet());
		keys.put(id, UUID.randomUUID().toString().replace("-", "").substring(0, 16));
		return id;
	}

	private void encryptKey(HttpExchange ex) throws Exception {
		String gk = config.getProperty("audio.gk." + params(ex, StandardCharsets.UTF_8).get("GKID"));
		String id = gk == null ? null : newKey();
		reply(ex, 200, "text/plain", id == null ? "0~0~" : id + "~" + keys.get(id));
	}

	private void decryptKey(HttpExchange ex) throws Exception {
		reply(ex, 200, "text/plain", v(keys, v(params(ex, StandardCharsets.UTF_8), "ID")));
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = keys.get(v(p, "ID"));
		String[] prim = key == null ? new String[0] : aes(Cipher.DECRYPT_MODE, v(p, "Prim").replace(' ', '+'), key).split("~");
		if (prim.length < 4 || !prim[3].equals(config.getProperty("audio.mch." + prim[3]))) {
			reply(ex, 200, "text/plain", "invalid Prim");
			return;
		}
		String id = newKey();
		Map<String, String> notify = new LinkedHashMap<String, String>();
		notify.put("Prim", aes(Cipher.ENCRYPT_MODE, "1~" + prim[0] + "~" + prim[2] + "~", keys.get(id)));
		notify.put("ID", id);
		String url = p.containsKey("notify_url") ? p.get("notify_url") : config.getProperty("audio.notify_url");
		reply(ex, 200, "text/plain", "notify:" + post(url, notify, StandardCharsets.UTF_8));
	}

	private String aes(int mode, String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(config.getProperty("audio.iv").getBytes("UTF-8")));
		return mode == Cipher.ENCRYPT_MODE ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")))
				: new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}
}

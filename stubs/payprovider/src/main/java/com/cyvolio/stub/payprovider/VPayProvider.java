/*
 * Stand-in for 盈华讯方 V-coin / fixed-line pay (pay type G), not its code: the pay page the gateway's form posts
 * to (spreq), where the buyer pays with a V-coin card; the result goes to sprec (v1..v10, v1 = MD5 upper case of
 * card no + card password + V-pay order + spid + sp password + order + flag + yuan), first from the server (the
 * notify: the merchant answers with header Data-Received: ok_vpay8), then the browser is sent there.
 * Sign of the pay request: MD5 upper case of orderId + spreq + sprec + spid + sp password + spversion + money.
 *
 *   POST /vpay/pay   without card_no/card_pwd: the card form; with them: pays
 *
 * Merchants: vpay.sp.<spid>=<sp password>; cards: vpay.card.<number>=<password>,<yuan>,<card type>; a card pays once.
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.readAll;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.v;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;
import static com.cyvolio.stub.payprovider.PayProviderServer.xml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class VPayProvider {

	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Set<String> usedCards = ConcurrentHashMap.newKeySet();

	VPayProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/vpay/pay", wrap(this::pay));
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String pwd = config.getProperty("vpay.sp." + p.get("spid"));
		if (pwd == null || !md5(v(p, "orderId") + v(p, "spreq") + v(p, "sprec") + v(p, "spid") + pwd + v(p, "spversion") + v(p, "money"),
				StandardCharsets.UTF_8).equalsIgnoreCase(p.get("sign"))) {
			reply(ex, 200, "text/plain", "sign error");
			return;
		}
		if (!p.containsKey("card_no")) {
			StringBuilder form = new StringBuilder("<html><body><form method=\"post\" action=\"/vpay/pay\">");
			p.forEach((k, val) -> form.append("<input type=\"hidden\" name=\"").append(xml(k)).append("\" value=\"").append(xml(val)).append("\"/>"));
			reply(ex, 200, "text/html;charset=UTF-8", form.append("card <input name=\"card_no\"/> password <input name=\"card_pwd\"/>")
					.append("<input type=\"submit\"/></form></body></html>").toString());
			return;
		}
		String card = config.getProperty("vpay.card." + p.get("card_no"));
		if (card == null || !card.split(",")[0].trim().equals(p.get("card_pwd"))
				|| Integer.parseInt(card.split(",")[1].trim()) != Integer.parseInt(p.get("money")) || !usedCards.add(p.get("card_no"))) {
			reply(ex, 200, "text/plain", "card refused");
			return;
		}
		Map<String, String> r = new LinkedHashMap<String, String>();
		String vpayOrder = "VP" + seq.incrementAndGet();
		r.put("v1", md5(p.get("card_no") + p.get("card_pwd") + vpayOrder + p.get("spid") + pwd + p.get("orderId") + "1" + p.get("money"),
				StandardCharsets.UTF_8).toUpperCase());
		r.put("v2", p.get("card_no"));
		r.put("v3", p.get("card_pwd"));
		r.put("v4", p.get("money"));
		r.put("v5", card.split(",")[2].trim());
		r.put("v6", vpayOrder);
		r.put("v7", p.get("orderId"));
		r.put("v10", "1");
		StringBuilder url = new StringBuilder(p.get("sprec"));
		for (Map.Entry<String, String> e : r.entrySet()) {
			url.append(url.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
		conn.setInstanceFollowRedirects(false);
		String received = "error";
		try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
			received = conn.getResponseCode() + " " + conn.getHeaderField("Data-Received");
			if (in != null) {
				readAll(in);
			}
		} catch (Exception e) {
			received = "error " + e;
		}
		System.out.println("vpay notify " + p.get("orderId") + " -> " + received);
		ex.getResponseHeaders().add("Location", url.toString());
		reply(ex, 302, "text/plain", "notify:" + received);
	}
}

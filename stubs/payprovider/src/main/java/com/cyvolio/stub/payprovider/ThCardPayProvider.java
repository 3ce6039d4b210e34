/*
 * Stand-in for the 天宏一卡通 card provider (pay type T), not its code: the synchronous card charge and the
 * single-order query, answered in its XML, signed requests checked with the key of payprovider.properties.
 *
 *   GET /thcardpay/pay     username, productid, cknum, kahao1..n, mima1..n, buynum (yuan), orderNum, addition,
 *                          md5toself = MD5(GBK) of the same text (raw values) + "||" + key; charges the cards
 *   GET /thcardpay/query   userName, orderNum, md5toself = MD5(userName=..&orderNum=..||key)
 *
 * Cards: thcard.card.<number>=<password>,<balance in yuan>.
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

class ThCardPayProvider {

	private static final Charset GBK = Charset.forName("GBK");
	private final Properties config;
	/** card number -> balance in yuan */
	private final Map<String, Integer> balance = new ConcurrentHashMap<String, Integer>();
	/** orderNum -> amount paid in yuan */
	private final Map<String, Integer> paid = new ConcurrentHashMap<String, Integer>();

	ThCardPayProvider(Properties config) {
		this.config = config;
		for (String name : config.stringPropertyNames()) {
			if (name.startsWith("thcard.card.")) {
				balance.put(name.substring("thcard.card.".length()), Integer.valueOf(config.getProperty(name).split(",")[1].trim()));
			}
		}
	}

	void register(HttpServer server) {
		server.createContext("/thcardpay/pay", wrap(this::pay));
		server.createContext("/thcardpay/query", wrap(this::query));
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, GBK);
		String key = config.getProperty("thcard.key." + p.get("username"));
		int n = Integer.parseInt(p.get("cknum"));
		StringBuilder signed = new StringBuilder("username=" + p.get("username") + "&productid=" + p.get("productid") + "&cknum=" + n);
		for (int i = 1; i <= n; i++) {
			signed.append("&kahao").append(i).append('=').append(p.get("kahao" + i)).append("&mima").append(i).append('=').append(p.get("mima" + i));
		}
		signed.append("&buynum=").append(p.get("buynum")).append("&orderNum=").append(p.get("orderNum")).append("&addition=").append(p.get("addition"));
		if (key == null || !md5(signed + "||" + key, GBK).equalsIgnoreCase(p.get("md5toself"))) {
			reply(ex, 200, "text/xml;charset=UTF-8", state("-1", "0", "sign error"));
			return;
		}
		int amount = Integer.parseInt(p.get("buynum"));
		synchronized (balance) {
			int total = 0;
			for (int i = 1; i <= n; i++) {
				String card = config.getProperty("thcard.card." + p.get("kahao" + i));
				if (card == null || !card.split(",")[0].trim().equals(p.get("mima" + i))) {
					reply(ex, 200, "text/xml;charset=UTF-8", state("-2", "0", "card number or password wrong"));
					return;
				}
				total += balance.get(p.get("kahao" + i));
			}
			if (total < amount) {
				reply(ex, 200, "text/xml;charset=UTF-8", state("-3", "0", "balance not enough"));
				return;
			}
			int left = amount;
			for (int i = 1; i <= n && left > 0; i++) {
				int take = Math.min(left, balance.get(p.get("kahao" + i)));
				balance.put(p.get("kahao" + i), balance.get(p.get("kahao" + i)) - take);
				left -= take;
			}
		}
		paid.put(p.get("orderNum"), amount);
		reply(ex, 200, "text/xml;charset=UTF-8", state("1", String.valueOf(amount), "ok"));
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, GBK);
		String key = config.getProperty("thcard.key." + p.get("userName"));
		String signed = "userName=" + p.get("userName") + "&orderNum=" + p.get("orderNum") + "||" + key;
		if (key == null || !md5(signed, GBK).equalsIgnoreCase(p.get("md5toself"))) {
			reply(ex, 200, "text/xml;charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><state><code>-1</code><msg>sign error</msg></state></root>");
			return;
		}
		Integer amount = paid.get(p.get("orderNum"));
		reply(ex, 200, "text/xml;charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><state><code>1</code><msg>ok</msg></state><items>"
				+ (amount == null ? "" : "<item><orderNum>" + p.get("orderNum") + "</orderNum><buyNum>" + amount + "</buyNum></item>")
				+ "</items></root>");
	}

	private static String state(String code, String money, String msg) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><state><code>" + code + "</code><money>" + money + "</money><msg>" + msg
				+ "</msg></state></root>";
	}
}

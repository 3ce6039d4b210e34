/*
 * Stand-in for the TH (Taiwan) card platform's order query (not the platform's code):
 *   POST /thcard/pay           the buyer pays with a card: userName, orderNum, eCardNum, buyNum
 *   GET  /thcard/singlequery   userName, orderNum, md5toself = MD5("userName=..&orderNum=..||" + key), the key
 *                              thcard.user.<userName> of payprovider.properties; answers a UTF-8 XML with a BOM:
 *                              <root><state><code>1</code><msg/></state><items><item>..</item></items></root>,
 *                              no item for an order that was never paid, code 0 for a bad signature
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class ThcardProvider {

	/** userName/orderNum -> item XML */
	private final Map<String, String> paid = new ConcurrentHashMap<String, String>();
	private final Properties config;

	private ThcardProvider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		ThcardProvider provider = new ThcardProvider(config);
		route(server, "/thcard/pay", provider::pay);
		route(server, "/thcard/singlequery", provider::query);
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		paid.put(v(p, "userName") + "/" + v(p, "orderNum"), "<item><userName>" + xml(v(p, "userName")) + "</userName><eCardNum>"
				+ xml(v(p, "eCardNum")) + "</eCardNum><orderNum>" + xml(v(p, "orderNum")) + "</orderNum><buyNum>"
				+ Double.parseDouble(v(p, "buyNum")) + "</buyNum><payDate>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
				+ "</payDate><productID>P001</productID><addition></addition><returnUrl></returnUrl></item>");
		reply(ex, 200, "text/plain", "paid " + v(p, "orderNum"), StandardCharsets.UTF_8);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("thcard.user." + v(p, "userName"));
		String body;
		if (key == null || !md5("userName=" + v(p, "userName") + "&orderNum=" + v(p, "orderNum") + "||" + key,
				StandardCharsets.UTF_8).equals(v(p, "md5toself"))) {
			body = "<state><code>0</code><msg>sign error</msg></state>";
		} else {
			String item = paid.get(v(p, "userName") + "/" + v(p, "orderNum"));
			body = "<state><code>1</code><msg>ok</msg></state><items>" + (item == null ? "" : item) + "</items>";
		}
		reply(ex, 200, "text/xml", "\ufeff<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>" + body + "</root>", StandardCharsets.UTF_8);
	}
}

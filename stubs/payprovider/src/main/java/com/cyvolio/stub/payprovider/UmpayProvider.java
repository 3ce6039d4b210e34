/*
 * Stand-in for Umpay's mobile-pay order query (not Umpay's code):
 *   POST /umpay/pay          the user pays: merId, goodsId, orderId, merDate, mobileId, amount (fen)
 *   GET  /umpay/queryorder   merId, goodsId, orderId, merDate, mobileId, version, sign = SHA1withRSA (base64) of
 *                            "merId=..&goodsId=..&orderId=..&merDate=..&mobileId=..&version=..", checked with the
 *                            merchant's public key umpay.merchant.<merId>; answers a page with
 *                            <META NAME="MobilePayPlatform" CONTENT="merId|goodsId|orderId|merDate|payDate|amount|
 *                            amtType|bankType|mobileId|transType|settleDate|transState|merPriv|retCode|version|retMsg">,
 *                            transState 1 for a paid order, retCode 0000 (1001 unknown order, 1002 bad signature)
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class UmpayProvider {

	/** merId/orderId/merDate -> amount in fen */
	private final Map<String, String> paid = new ConcurrentHashMap<String, String>();
	private final Properties config;

	private UmpayProvider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		UmpayProvider provider = new UmpayProvider(config);
		route(server, "/umpay/pay", provider::pay);
		route(server, "/umpay/queryorder", provider::query);
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		paid.put(v(p, "merId") + "/" + v(p, "orderId") + "/" + v(p, "merDate"), v(p, "amount"));
		reply(ex, 200, "text/plain", "paid " + v(p, "orderId"), StandardCharsets.UTF_8);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String content = "merId=" + v(p, "merId") + "&goodsId=" + v(p, "goodsId") + "&orderId=" + v(p, "orderId") + "&merDate="
				+ v(p, "merDate") + "&mobileId=" + v(p, "mobileId") + "&version=" + v(p, "version");
		String key = config.getProperty("umpay.merchant." + v(p, "merId"));
		boolean signed = false;
		if (key != null) {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			signed = signature.verify(Base64.getDecoder().decode(v(p, "sign")));
		}
		String amount = paid.get(v(p, "merId") + "/" + v(p, "orderId") + "/" + v(p, "merDate"));
		String retCode = !signed ? "1002" : amount == null ? "1001" : "0000";
		// For a paid order, payDate is the day of the query, not the day of the payment, and
		// settleDate simply repeats merDate, whereas Umpay reports the actual payment and
		// settlement dates.
		String[] f = {v(p, "merId"), v(p, "goodsId"), v(p, "orderId"), v(p, "merDate"),
				amount == null ? "" : new SimpleDateFormat("yyyyMMdd").format(new Date()), amount == null ? "0" : amount, "02", "3",
				v(p, "mobileId"), "01", v(p, "merDate"), amount == null ? "0" : "1", "", retCode, v(p, "version"),
				"0000".equals(retCode) ? "success" : signed ? "order not found" : "sign error"};
		reply(ex, 200, "text/html", "<html><head><META NAME=\"MobilePayPlatform\" CONTENT=\"" + String.join("|", f)
				+ "\"></head><body></body></html>", StandardCharsets.UTF_8);
	}
}

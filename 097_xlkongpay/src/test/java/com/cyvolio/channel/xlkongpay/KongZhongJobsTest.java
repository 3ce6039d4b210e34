/*
 * Registers two subscriptions for a clock-derived mobile number on a local provider server, one
 * with status 1 and one with status 0. It then checks the codes getQueryResult returns for that
 * number with F and with A, and for a number that was never registered.
 */
package com.cyvolio.channel.xlkongpay;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URLEncoder;
import org.junit.Test;

/** The subscription check against the KongZhong stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class KongZhongJobsTest {

	@Test
	public void subscriptionCheckByMobile() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			// The clock remainder keeps the number at most eleven digits long and makes it differ
			// between runs.
			String mobile = "139" + (System.currentTimeMillis() % 100000000L);
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/kongzhong/subscribe",
					"mobile=" + mobile + "&status=1&product=" + URLEncoder.encode("笑话包月", "UTF-8"));
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/kongzhong/subscribe",
					"mobile=" + mobile + "&status=0&product=" + URLEncoder.encode("英语教室", "UTF-8"));
			assertEquals("00", KongZhongHelper.getQueryResult("O1", mobile, "F").getCode());
			assertEquals("01", KongZhongHelper.getQueryResult("O1", mobile, "A").getCode());
			assertEquals("01", KongZhongHelper.getQueryResult("O1", "13000000000", "F").getCode());
		} finally {
			provider.stop(0);
		}
	}
}

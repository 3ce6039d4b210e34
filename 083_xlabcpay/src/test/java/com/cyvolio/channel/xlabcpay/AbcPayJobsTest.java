/*
 * Runs the facade's ABC pay jobs end to end against an HTTP provider started on port 18250:
 * payment, order query, refunds, settlement download, agent signing and payments, unsigning, and
 * the verification URLs. The steps build on each other. The order is queried only after its
 * payment URL has been fetched, and the body of the signing URL becomes the contract number of
 * every later agent call.
 */
package com.cyvolio.channel.xlabcpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlabcpay.facade.IFacade;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import org.junit.Test;

/** The facade's jobs against the TrustPay stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class AbcPayJobsTest {

	@Test
	public void payQueryRefundSettleAgentAndVerify() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			IFacade abc = IFacade.INSTANCE;
			// The millisecond time keeps one run apart from the next, and every other key (refund,
			// file, agent order) is this number plus a suffix.
			String order = "T083" + System.currentTimeMillis();
			String pay = abc.abcDirectPayRequest(order, 12.5, "127.0.0.1", "P1", "goods");
			assertTrue(pay, pay.startsWith("ret=1&url="));
			get(pay.substring("ret=1&url=".length()));
			Map<String, String> info = abc.getOrderInfo(order);
			assertEquals("04", info.get("orderStatus"));
			assertEquals("12.5", info.get("payAmount"));
			assertEquals("1101", abc.getOrderInfo(order + "X").get("errcode"));

			// After 5 is refunded, another 10 would bring the total to 15 against the 12.5 paid,
			// and that second refund is expected to fail.
			assertEquals("1", abc.abcRefundService(order, order + "R1", 5).get("ret"));
			assertEquals("0", abc.abcRefundService(order, order + "R2", 10).get("ret"));

			String file = order + ".txt";
			abc.downloadSettleFile(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), file);
			File settle = new File("/tmp/xlabcpay-settle", file);
			// The day's file must hold a line with the order, its 12.5 paid and the 5 refunded.
			assertTrue(new String(Files.readAllBytes(settle.toPath()), "UTF-8").contains(order + ",12.5,5"));
			settle.delete();

			String sign = abc.getB2CAgentSignURL(order + "S", "I", "110101199001010011", "http://127.0.0.1:18250/trustpay/notify");
			assertTrue(sign, sign.startsWith("ret=1&url="));
			String agentSignNo = get(sign.substring("ret=1&url=".length()));
			assertEquals("ret=1", abc.abcB2CAgentPayment(order + "A", "110101199001010011", agentSignNo, "3.00", "1"));
			// A certificate number other than the one signed with is expected to be refused.
			assertTrue(abc.abcB2CAgentPayment(order + "B", "999", agentSignNo, "3.00", "1").startsWith("ret=0&returnCode=1301"));
			String[] cert = {"110101199001010011", "110101199001010011"};
			String[] contract = {agentSignNo, agentSignNo};
			assertEquals("ret=1", abc.abcB2CAgentBatch(order + "C", "2", "5.0", new String[] {order + "C1", order + "C2"},
					new String[] {"2.0", "3.0"}, cert, contract, new String[0], new String[0], new String[0]));
			// These are the same items as above, but the declared total of 6.0 differs from 2.0 +
			// 3.0 = 5.0, and this batch is expected to fail.
			assertTrue(abc.abcB2CAgentBatch(order + "D", "2", "6.0", new String[] {order + "D1", order + "D2"},
					new String[] {"2.0", "3.0"}, cert, contract, new String[0], new String[0], new String[0]).startsWith("ret=0&returnCode=1401"));
			assertTrue(abc.getB2CAgentUnsignURL(order + "U", "I", "110101199001010011", "http://127.0.0.1:18250/trustpay/notify",
					agentSignNo).startsWith("ret=1&url="));

			assertTrue(abc.getVerifyURL("I", "110101199001010011", "http://127.0.0.1:18250/trustpay/notify").startsWith("ret=1&url="));
			assertTrue(abc.getIdentityVerifyURL("X", "110101199001010011", "http://127.0.0.1:18250/trustpay/notify", "6228")
					.startsWith("ret=0&returnCode=1501"));
		} finally {
			provider.stop(0);
		}
	}

	/**
	 * Reads the whole body of url and decodes it as UTF-8.
	 */
	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		}
	}
}

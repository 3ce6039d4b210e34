/*
 * Posts one telephone payment to a local provider server, then queries it back through the
 * encrypted query. The right amount passes and returns the card number, a wrong amount gives error
 * code 95, and an unknown order gives 25.
 */
package com.cyvolio.channel.xlspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.channel.xlspeech.query.SpeechPayHelper;
import com.cyvolio.channel.xlspeech.query.SpeechResultInfo;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;

/** The encrypted pay query against the telephone-pay stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class SpeechPayJobsTest {

	@Test
	public void encryptedQueryOfAPayment() throws Exception {
		// Started inside the test and stopped in finally, so the port is released even when an
		// assertion fails.
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			String order = "T104" + System.currentTimeMillis();
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/speech/pay",
					"UserID=13000000001&PayID=" + order + "&OrderAmount=12.30&BankCard=6222000000000001");
			// 12.3 matches the posted 12.30 as a number.
			SpeechResultInfo paid = SpeechPayHelper.getQeury("13000000001", order, 12.3);
			assertTrue(paid.getErrmsg(), paid.isIssuccess());
			assertEquals("6222000000000001", paid.getBankcard());
			assertEquals("95", SpeechPayHelper.getQeury("13000000001", order, 12.4).getErrcode());
			assertEquals("25", SpeechPayHelper.getQeury("13000000001", order + "X", 12.3).getErrcode());
		} finally {
			provider.stop(0);
		}
	}
}

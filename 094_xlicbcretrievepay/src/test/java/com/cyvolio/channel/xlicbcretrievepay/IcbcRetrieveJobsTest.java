/*
 * Runs the withholding query through IFacade.INSTANCE against a local provider server on port
 * 18250. The first test registers an executed instruction, then reads the result map for it, for
 * an unknown order and for a different CIS. The second test points IcbcUtil.safeServerIp at a page
 * that lacks the data marker. Each test starts and stops its own server.
 */
package com.cyvolio.channel.xlicbcretrievepay;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlicbcretrievepay.facade.IFacade;
import com.cyvolio.channel.xlicbcretrievepay.util.IcbcUtil;
import com.cyvolio.channel.xlicbcretrievepay.vo.IcbcRetrieveVo;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import org.junit.Test;

/** The withholding query through the facade against the ICBC NC stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class IcbcRetrieveJobsTest {

	@Test
	public void queryOfAnExecutedAndAnUnknownInstruction() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			String order = "T094" + System.currentTimeMillis();
			// Registers an executed withholding of 2500 for the order. Reading the response code
			// makes the request complete before the query runs.
			HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:18250/icbc/withhold?orderNo=" + order + "&amount=2500").openConnection();
			assertEquals(200, conn.getResponseCode());
			Map<String, String> done = IFacade.INSTANCE.retrieveIcbcDudect(vo(order, IcbcUtil.CIS));
			assertEquals("00", done.get("status"));
			assertEquals("2500", done.get("amt"));
			// An order number the server never saw gives status "5". The same order under another
			// CIS gives "16".
			assertEquals("5", IFacade.INSTANCE.retrieveIcbcDudect(vo(order + "X", IcbcUtil.CIS)).get("status"));
			assertEquals("16", IFacade.INSTANCE.retrieveIcbcDudect(vo(order, "999")).get("status"));
		} finally {
			provider.stop(0);
		}
	}

	private static IcbcRetrieveVo vo(String order, String cis) {
		IcbcRetrieveVo vo = new IcbcRetrieveVo();
		vo.setTransCode(IcbcUtil.retrieveTranscode);
		vo.setCIS(cis);
		vo.setBankCode(IcbcUtil.bankCode);
		vo.setID(IcbcUtil.ID);
		vo.setTranDate("20261217");
		vo.setTranTime("100000");
		vo.setfSeqno("Q" + order);
		vo.setQryOrderNo(order);
		return vo;
	}

	@Test
	public void replyWithoutTheDataMarkerGivesStatus14() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		// safeServerIp is a shared static field, so it is saved here and restored in finally.
		// Later tests then see the configured address again.
		String safeServer = IcbcUtil.safeServerIp;
		try {
			// a page that answers without "reqData="
			IcbcUtil.safeServerIp = "http://127.0.0.1:18250/icbc/withhold?";
			assertEquals("14", IFacade.INSTANCE.retrieveIcbcDudect(vo("T094" + System.currentTimeMillis(), IcbcUtil.CIS)).get("status"));
		} finally {
			IcbcUtil.safeServerIp = safeServer;
			provider.stop(0);
		}
	}
}

/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code): the request fields are
 * posted as a form to the 99bill stand-in of stubs/payprovider and its XML reply
 * <response><errCode/><order><orderId/><payResult/><payAmount/></order>...</response> is parsed.
 * The service address is the system property bill99.endpoint (default http://127.0.0.1:18250/99bill/).
 */
package com.cyvolio.monitor.bill99check;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Bill99QueryClient {

	/** the errCode of the reply (empty when none) followed by one {payResult, payAmount} per order */
	public static List<String[]> query(String service, Map<String, Object> fields) throws RemoteException {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> e : fields.entrySet()) {
				if (e.getValue() != null) {
					form.append(form.length() > 0 ? "&" : "").append(e.getKey()).append('=')
							.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				}
			}
			String endpoint = System.getProperty("bill99.endpoint", "http://127.0.0.1:18250/99bill/");
			HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + service).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(body.toByteArray()));
			List<String[]> result = new ArrayList<String[]>();
			result.add(new String[] {text(doc.getDocumentElement(), "errCode")});
			NodeList orders = doc.getElementsByTagName("order");
			for (int i = 0; i < orders.getLength(); i++) {
				Element order = (Element) orders.item(i);
				result.add(new String[] {text(order, "payResult"), text(order, "payAmount")});
			}
			return result;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("99bill query failed", e);
		}
	}

	public static Map<String, Object> fields(String inputCharset, String version, int signType, String merchantAcctId,
			int queryType, int queryMode, String orderId, String signMsg) {
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		fields.put("inputCharset", inputCharset);
		fields.put("version", version);
		fields.put("signType", signType);
		fields.put("merchantAcctId", merchantAcctId);
		fields.put("queryType", queryType);
		fields.put("queryMode", queryMode);
		fields.put("orderId", orderId);
		fields.put("signMsg", signMsg);
		return fields;
	}

	private static String text(Element parent, String name) {
		NodeList list = parent.getElementsByTagName(name);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
	}
}

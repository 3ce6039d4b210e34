/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code): a request is its type and fields, posted as a
 * form to TrustPayServerURL with MerchantID and Signature = MD5 (hex, UTF-8) of the sorted non-empty pairs
 * k=v&... followed by MerchantKey (all three from the class-path bundle TrustMerchant). The reply
 * <MSG><TrxResponse>..</TrxResponse><Signature>..</Signature></MSG> is checked (MD5 of the TrxResponse element's
 * text as sent, followed by the key) and parsed into a TrxResponse.
 */
package com.hitrust.trustpay.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class TrxRequest {

	protected final Map<String, String> fields = new LinkedHashMap<String, String>();

	private final String trxType;

	protected TrxRequest(String trxType) {
		this.trxType = trxType;
	}

	protected void set(String name, Object value) {
		fields.put(name, value == null ? "" : String.valueOf(value));
	}

	public TrxResponse postRequest() {
		try {
			ResourceBundle bundle = ResourceBundle.getBundle("TrustMerchant");
			String key = bundle.getString("MerchantKey");
			TreeMap<String, String> form = new TreeMap<String, String>(fields);
			form.put("TrxType", trxType);
			form.put("MerchantID", bundle.getString("MerchantID"));
			form.put("Signature", md5(join(form) + key));
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> e : form.entrySet()) {
				body.append(body.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(bundle.getString("TrustPayServerURL")).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			String reply = new String(bytes.toByteArray(), "UTF-8");
			int from = reply.indexOf("<TrxResponse>");
			int to = reply.indexOf("</TrxResponse>") + "</TrxResponse>".length();
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(bytes.toByteArray())).getDocumentElement();
			if (from < 0 || !md5(reply.substring(from, to) + key).equalsIgnoreCase(text(root, "Signature"))) {
				return new TrxResponse("1999", "reply signature is not valid", new LinkedHashMap<String, String>());
			}
			Map<String, String> values = new LinkedHashMap<String, String>();
			Element trx = (Element) root.getElementsByTagName("TrxResponse").item(0);
			for (Node n = trx.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					values.put(n.getNodeName(), n.getTextContent());
				}
			}
			return new TrxResponse(values.get("ReturnCode"), values.get("ErrorMessage"), values);
		} catch (Exception e) {
			return new TrxResponse("1999", String.valueOf(e), new LinkedHashMap<String, String>());
		}
	}

	private static String join(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (e.getValue() != null && e.getValue().length() > 0) {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return sb.toString();
	}

	private static String text(Element root, String name) {
		Node n = root.getElementsByTagName(name).item(0);
		return n == null ? "" : n.getTextContent();
	}

	static String md5(String s) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}

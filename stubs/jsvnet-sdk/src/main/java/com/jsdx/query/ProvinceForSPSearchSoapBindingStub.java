/*
 * Stand-in for the vnet order-query SOAP client (com.jsdx.query): posts the searchOrder call as a SOAP 1.1 envelope
 * (parameters in0..in5) and reads result and massage from the reply.
 */
package com.jsdx.query;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;

class ProvinceForSPSearchSoapBindingStub implements ProvinceForSPSearch {

	private final URL endpoint;

	ProvinceForSPSearchSoapBindingStub(URL endpoint) {
		this.endpoint = endpoint;
	}

	/**
	 * Only searchOrder is carried. The reply is searched for the first elements named result and
	 * massage anywhere in it, where a client generated from the service's WSDL binds the reply by
	 * its schema. A missing or non-numeric result becomes RemoteException "searchOrder failed".
	 */
	public ProvinceForSPSearchResult searchOrder(String in0, String in1, String in2, String in3, int in4, int in5) throws RemoteException {
		Object[] args = { in0, in1, in2, in3, in4, in5 };
		StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope"
				+ " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><searchOrder xmlns=\"http://query.jsdx.com\">");
		for (int i = 0; i < args.length; i++) {
			body.append("<in").append(i).append('>').append(escape(String.valueOf(args[i] == null ? "" : args[i]))).append("</in").append(i).append('>');
		}
		body.append("</searchOrder></soapenv:Body></soapenv:Envelope>");
		try {
			HttpURLConnection conn = (HttpURLConnection) endpoint.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"\"");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				byte[] buf = new byte[4096];
				for (int n; in != null && (n = in.read(buf)) > 0;) {
					reply.write(buf, 0, n);
				}
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(reply.toByteArray()));
			if (doc.getElementsByTagNameNS("*", "Fault").getLength() > 0) {
				throw new RemoteException("SOAP fault: " + doc.getElementsByTagName("faultstring").item(0).getTextContent());
			}
			ProvinceForSPSearchResult result = new ProvinceForSPSearchResult();
			result.setResult(Integer.parseInt(doc.getElementsByTagNameNS("*", "result").item(0).getTextContent().trim()));
			if (doc.getElementsByTagNameNS("*", "massage").getLength() > 0) {
				result.setMassage(doc.getElementsByTagNameNS("*", "massage").item(0).getTextContent());
			}
			return result;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("searchOrder failed", e);
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

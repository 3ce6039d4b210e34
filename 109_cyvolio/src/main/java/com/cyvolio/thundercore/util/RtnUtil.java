/*
 * Writes error replies as a small XML document, with root xlaccount and children rtnCode and
 * applyId, encoded as UTF-8 and written in one buffer. sendError and writeResponse each come in
 * two overloads with identical bodies, one for each HttpResponse type. Write failures are only
 * logged, so callers cannot tell whether the reply went out.
 */
package com.cyvolio.thundercore.util;

import com.cyvolio.stat.util.net.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 系统正常错误信息输出
 */
public class RtnUtil {
	
	private static Logger logger = Logger.getLogger(RtnUtil.class);

	/**
	 * Example: code 05 with applyId A1 yields
	 * <xlaccount><rtnCode>05</rtnCode><applyId>A1</applyId></xlaccount> after the XML declaration.
	 */
	public static void sendError(HttpResponse httpResp, String errorCode, String applyId) {

		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("xlaccount");

		Element e = root.addElement("rtnCode");
		e.setText(errorCode);

		e = root.addElement("applyId");
		e.setText(applyId);
		
		writeResponse(doc, httpResp);
		
		// Also logs the end-of-request marker, because callers in PageViewAdapter return right
		// after sending an error.
		logger.info("rtncode: " + errorCode);
		logger.info("=========over request=========");
	}

	private static void writeResponse(Document doc, HttpResponse httpResp) {
		try {
			httpResp.doWrite(ByteBuffer.wrap(doc.asXML().getBytes("utf-8")));
		} catch (UnsupportedEncodingException e) {
			logger.error("UnsupportedEncodingException: " + e.getMessage());
		} catch (IOException e) {
			logger.error("IOException: " + e.getMessage());
		}
	}

	/**
	 * Produces the same output for the other HttpResponse type.
	 */
	public static void sendError(com.cyvolio.netty.stat.util.net.HttpResponse httpResp, String errorCode, String applyId) {

		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("xlaccount");

		Element e = root.addElement("rtnCode");
		e.setText(errorCode);

		e = root.addElement("applyId");
		e.setText(applyId);
		
		writeResponse(doc, httpResp);
		
		logger.info("rtncode: " + errorCode);
		logger.info("=========over request=========");
	}

	private static void writeResponse(Document doc, com.cyvolio.netty.stat.util.net.HttpResponse httpResp) {
		try {
			httpResp.doWrite(ByteBuffer.wrap(doc.asXML().getBytes("utf-8")));
		} catch (UnsupportedEncodingException e) {
			logger.error("UnsupportedEncodingException: " + e.getMessage());
		} catch (IOException e) {
			logger.error("IOException: " + e.getMessage());
		}
	}	

	public static void main(String[] args) {
		
		String service = "/directPay";
		System.out.println(service);
		// For /directPay, lastIndexOf gives 0, so substring(1) prints directPay.
		int start = service.lastIndexOf("/");
		service = service.substring(start+1);
		System.out.println(service);
	}
}

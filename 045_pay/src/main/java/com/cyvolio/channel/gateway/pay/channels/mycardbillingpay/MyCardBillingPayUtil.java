/*
 * Static helpers for the provider's HTTP endpoints. Each call formats a URL template with
 * String.format, issues a GET through HttpUtils, parses the XML reply with parseXml and reads the
 * root element's text as pipe-separated fields. getBillingServiceAuthResult propagates errors to
 * its caller, while queryOrderResult and paymentConfirm log them and return the list they built.
 * getXmlResponse handles a different reply shape: a Records element holding one child per record.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardbillingpay;

import com.cyvolio.channel.gateway.common.utils.HttpUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class MyCardBillingPayUtil {

	private static final Logger logger = LoggerFactory.getLogger(MyCardBillingPayUtil.class);

	
	public static BillingServiceAuthResponse getBillingServiceAuthResult(String authServiceUrl, BillingServiceAuthRequest auth) throws Exception{
		// The template must hold three placeholders taking service id, trade sequence and amount
		// in that order. The amount is an int, so a %d or %s slot fits it.
		String reqUrl = String.format(authServiceUrl, auth.getServiceId(), auth.getTradeSeq(), auth.getPaymentAmount());
		logger.info("auth req url:{}", reqUrl);
		
		String resp = HttpUtils.doGet(reqUrl);
		logger.info("auth resp:{}", resp);
		Document dom = parseXml(resp);
		Element element = dom.getRootElement();
		// split takes a regex, so the pipe is escaped. A reply of four or more fields fills all
		// four constructor arguments; otherwise only the first two are used and the rest are null.
		String[] respValue = element.getStringValue().split("\\|");
		if(respValue.length >= 4)
			return new BillingServiceAuthResponse(respValue[0], respValue[1], respValue[2], respValue[3]);
		else
			return new BillingServiceAuthResponse(respValue[0], respValue[1], null, null);
	}

	public static String getBillingUrl(String billingUrl, String authCode) {
		return String.format(billingUrl, authCode);
	}

	public static List<String> queryOrderResult(String queryUrl,String authCode){
		String url = String.format(queryUrl,authCode);
		logger.info("query url:{}",url);
		// Every failure happens before any element is added, so a caller sees an empty list on
		// error. An empty root text still yields a list holding one empty string.
		List<String> returnList = new ArrayList<String>();
		try {
			String queryResp = HttpUtils.doGet(url);
			logger.info("query resp:{}",queryResp);
			
			Document dom = parseXml(queryResp);
			Element element = dom.getRootElement();
			String[] respValue = element.getStringValue().split("\\|");
			for (int i = 0; i < respValue.length; i++) {
				returnList.add(respValue[i]);
			}
		}catch (Exception e) {
			logger.error("", e);
		}
		
		return returnList;
		
	}
	
	public static List<String> paymentConfirm(String confirmUrl,String cPMemberId,String authCode){
		// The template takes the member id first and the auth code second.
		String url = String.format(confirmUrl,cPMemberId,authCode);
		logger.info("paymentconfirm url:{}",url);
		List<String> returnList = new ArrayList<String>();
		try {
			String queryResp = HttpUtils.doGet(url);
			logger.info("query resp:{}",queryResp);
			
			Document dom = parseXml(queryResp);
			Element element = dom.getRootElement();
			String[] respValue = element.getStringValue().split("\\|");
			for (int i = 0; i < respValue.length; i++) {
				returnList.add(respValue[i]);
			}
		}catch (Exception e) {
			logger.error("", e);
		}
		
		return returnList;
		
	}
	
	public static  List<Map<String, String>> getXmlResponse(String xmlMessage) throws DocumentException {
		Document document = parseXml(xmlMessage);
		Element rootElement = document.getRootElement();

		Element records = rootElement.element("Records");
		// Children of Records are read in document order and kept in that order by the LinkedList.
		// A record missing one of the three child elements gets a null value for that key.
		Iterator<Element> iterator = records.elementIterator();

		List<Map<String, String>> recordsList = new LinkedList<Map<String, String>>();

		while (iterator.hasNext()) {
			Element record = iterator.next();
			String returnMsgNo = record.elementText("ReturnMsgNo");
			String returnMsg = record.elementText("ReturnMsg");
			String tradeSeq = record.elementText("TradeSeq");
			
			Map<String, String> recordMap = new HashMap<String, String>();
			recordMap.put("ReturnMsgNo", returnMsgNo);
			recordMap.put("ReturnMsg", returnMsg);
			recordMap.put("TradeSeq", tradeSeq);
			
			recordsList.add(recordMap);
		}

		return recordsList;
	}

	// 解析外部返回的XML，不加载外部实体和外部DTD
	public static Document parseXml(String text) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// Wrapping the SAXException lets callers handle a single DocumentException type for
			// both configuration and parse failures.
			throw new DocumentException(e.getMessage(), e);
		}
		return reader.read(new StringReader(text));
	}
}

/*
 * Sends signed form POSTs to the card payment gateway and turns its XML replies into result
 * objects, for a merchant balance check and for an order lookup by order ID, payment ID or both.
 * Each public method gets the signed parameter list and target URL from CardNewPayCheckUtil. It
 * passes them to query for one HTTP round trip, then reads the root element's children with dom4j.
 * The isSuccess child picks the branch: "Y" fills the data fields, and anything else fills errcode
 * and errmsg. Reply or parse failures come back as a null return.
 */
package com.cyvolio.channel.xlcardpay.newquery;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class CardNewPayCheck {
	private static final Logger log = Logger.getLogger(CardNewPayCheck.class);

	/**
	 * 查询商户余额接口
	 * @param bizproxyid 点卡商户号
	 * @param orderamt 订单总金额
	 * @return
	 */
	public static CardNewCheckRtn checkBalance(String bizproxyid,
			double orderamt) {
		log.info("bizproxyid:" + bizproxyid + ",orderamt:" + orderamt);
		CardNewCheckRtn rtnData = new CardNewCheckRtn();
		List<NameValuePair> nvps = CardNewPayCheckUtil.genCardCheckBalanceSignMsg(bizproxyid, orderamt);
		// retXml is null when the status is not 200 or the request failed.
		String retXml = query(CardNewPayCheckUtil.CHECK_BALANCE_URL, nvps);
		System.out.println("retXml=="+retXml);
		log.info("retXml==" + retXml);
		Document document = null;
		try {
			document = DocumentHelper.parseText(retXml);
			Element root = document.getRootElement();
			// dom4j's element() gives null for a missing child, so a reply without isSuccess
			// throws here and ends in the catch.
			String is_success = root.element("isSuccess").getText();
			if ("Y".equals(is_success)) {
				rtnData.setBizsysno(root.element("bizsysno").getText());
				// On success only bizsysno and the flag are copied; errcode and errmsg stay unset.
				rtnData.setIsSuccess(is_success);
			} else {
				// Any value other than the exact string "Y", including "y" or " Y", takes this
				// branch.
				rtnData.setIsSuccess(is_success);
				rtnData.setErrcode(root.element("errcode").getText());
				rtnData.setErrmsg(root.element("errmsg").getText());
			}
		} catch (Exception e) {
			log.info("parse retxml:" + retXml + " with exception");
			log.info("exception message:" + e.getMessage());
			// Returns null rather than a partly filled object, so callers must check for null.
			return null;
		}

		return rtnData;
	}

	/**
	 * 查询订单
	 * @param orderid
	 * @param payid
	 * @return
	 */
	public static CardNewPayRtn queryOrder(String orderid, String payid) {
		// If one of the two IDs is blank, only the other is posted; see genCardpayQuerySignMsg.
		List<NameValuePair> nvps = CardNewPayCheckUtil
				.genCardpayQuerySignMsg(orderid, payid);
		String retXml = query(CardNewPayCheckUtil.QUERY_PAY, nvps);
		log.info("retXml==" + retXml);
		// Besides null and empty, the literal text "null" also counts as no reply.
		if (retXml == null || "".equals(retXml) || "null".equals(retXml)) {
			return null;
		}
		Document document = null;
		CardNewPayRtn cardPayRet = new CardNewPayRtn();
		try {
			document = DocumentHelper.parseText(retXml);
			Element root = document.getRootElement();
			String is_success = root.element("isSuccess").getText();
			// Trimmed, so whitespace around Y still counts as success; the object's flag is then
			// set to exactly "Y" or "N".
			if ("Y".equals(is_success.trim())) {
				cardPayRet.setIsSuccess("Y");
				cardPayRet.setVersion(root.element("version").getText());
				cardPayRet.setBizsysno(root.element("bizsysno").getText());
				cardPayRet.setOrderid(root.element("orderid").getText());
				cardPayRet.setPaytype(root.element("paytype").getText());
				// ext1 takes rtnparam2 and fareamt takes rtnparam1; amounts are parsed as sent,
				// with no scaling, so "15.00" becomes 15.0.
				cardPayRet.setExt1(root.element("rtnparam2").getText());
				cardPayRet.setOrderamt(Double.valueOf(root.element("orderamt").getText()));
				cardPayRet.setOrdertime(root.element("ordertime").getText());
				cardPayRet.setCardpayid(root.element("payid").getText());
				// Reshapes yyyyMMddHHmmss into yyyy-MM-dd HH:mm:ss; an unparsable time gives null
				// here instead of failing the whole parse.
				cardPayRet.setPaytime(CardNewPayCheckUtil.getFormatTime(root.element("paytime").getText()));
				cardPayRet.setFareamt(Double.valueOf(root.element("rtnparam1").getText()));
			} else {
				cardPayRet.setIsSuccess("N");
				cardPayRet.setErrcode(root.element("errcode").getText());
				cardPayRet.setErrmsg(root.element("errmsg").getText());
			}
		} catch (Exception e) {
			log.info("parse retxml:" + retXml + " with exception");
			log.info("exception message:" + e.getMessage());
			// Any missing element or bad number discards the partial result, and null is returned.
			cardPayRet = null;
			e.printStackTrace();
		}

		return cardPayRet;
	}
	
	/**
	 * query内部方法
	 * @param url
	 * @param nvps
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private static String query(String url, List<NameValuePair> nvps) {

		// A fresh client per call, shut down in finally so its connections are released; finally
		// also runs on the early null return.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		String retXml = null;
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			// EntityUtils对象解析响应结果
			HttpEntity httpEntity = response.getEntity();
			StatusLine status = response.getStatusLine();
			// Any non-200 status returns null without reading the body.
			if (status.getStatusCode() != 200) {
				return null;
			}
			if (httpEntity != null) {
				retXml = EntityUtils.toString(httpEntity);
			}

		} catch (Exception e) {
			// Failures are logged and swallowed, so the method returns null.
			log.info("query with exection:query url=" + url);
			log.info("exception message:" + e.getMessage());
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return retXml;
	}
	
	/**
	 * Looks up by payment ID alone; the blank order ID is left out of the posted form.
	 */
	public static CardNewPayRtn queryOrder(String payid) {
		return queryOrder("",payid);
    }
	
	/**
	 * Looks up by order ID alone; the blank payment ID is left out of the posted form.
	 */
	public static CardNewPayRtn queryOrderByOrderid(String orderid) {
		return queryOrder(orderid,"");
    }
	
}

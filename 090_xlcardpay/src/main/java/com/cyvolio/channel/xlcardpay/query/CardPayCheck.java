/*
 * Checks a recorded card payment against the caller's data, and looks up a card by number or a
 * payment by order ID at the gateway. check reads the stored payment through IFacade, compares its
 * card number and paid value with the caller's, and reports the outcome as a status code.
 * queryCard and queryPay sign with an MD5 over a fixed field string, post through query, and parse
 * dom4j XML whose success flag is the is_success element. Settings come from the same cardpay2
 * bundle that CardNewPayCheckUtil reads, copied into this class's own static fields when the class
 * is initialised.
 */
package com.cyvolio.channel.xlcardpay.query;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class CardPayCheck {
	private static final Logger log = Logger.getLogger(CardPayCheck.class);
	private static String QUERY_CARD = "";
	private static String QUERY_PAY = "";
	private static String BIZ_SYS_NO = "";
	private static String BIZ_KEY = "";
	/**
	 * Shared with sdf2 by getFormatTime, which is synchronized because SimpleDateFormat is not
	 * thread-safe.
	 */
	private static SimpleDateFormat sdf1 = new SimpleDateFormat(
			"yyyyMMddHHmmss");
	private static SimpleDateFormat sdf2 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	static {
		init();
	}

	private static void init() {
		// Reads only the four keys this class needs; a missing key fails class initialisation.
		ResourceBundle resource = ResourceBundle.getBundle("cardpay2");
		QUERY_CARD = resource.getString("query_card");
		QUERY_PAY = resource.getString("query_pay");
		BIZ_SYS_NO = resource.getString("biz_sys_no");
		BIZ_KEY = resource.getString("biz_key");
	}

	/**
	 * 查询点卡的点卡面值
	 * 
	 * @param xunleipayid
	 *            支付流水
	 * @param cardno
	 *            点卡卡号
	 * @param orderamt
	 *            订单金额
	 * @return
	 */
	public static CardPayCheckRet check(String xunleipayid, String cardno,
			double orderamt) {
		log.info("cardpaycheck xunleipayid:" + xunleipayid);
		CardPayCheckRet rtnData = new CardPayCheckRet();
		Cardpayed query = new Cardpayed();
		// The stored payment is looked up by its trade serial, which is set from the payment ID
		// passed in.
		query.setTradesn(xunleipayid);

		try {
			Cardpayed result = IFacade.INSTANCE.findCardpayed(query);
			// No stored record gives status "01".
			if (result == null) {
				rtnData.setStatus("01");
				return rtnData;
			}

			// 判断卡号更改
			String cardPayedCardNo = result.getCardno();
			// A null or different card number on record gives "04", and the recorded number is
			// returned so the caller can see it.
			if (cardPayedCardNo == null || !cardPayedCardNo.equals(cardno)) {
				rtnData.setStatus("04");
				rtnData.setCardno(result.getCardno());
				return rtnData;
			}

			// 判断金额是否一致
			double sub = Arith.sub(result.getPayedvalue(), orderamt);
			if (Math.abs(sub) < 0.01) {
				rtnData.setStatus("02");
				return rtnData;
			}
			rtnData.setStatus("05");
			// The recorded value is copied back only when the amounts differ.
			rtnData.setPayedvalue(result.getPayedvalue());

		} catch (Exception ex) {
			log.info("查询点卡状态出错,xunleipayid:" + xunleipayid + "\tmessage:"
					+ ex.getMessage());
			// Any exception thrown from the lookup or the comparison maps to "03" instead of
			// propagating.
			rtnData.setStatus("03");
		}

		return rtnData;
	}

	/**
	 * 查询点卡信息
	 * 
	 * @param cardno
	 * @return
	 */
	public static CardQueryRet queryCard(String cardno) {
		StringBuffer signContent = new StringBuffer();
		signContent.append("bizsysno=").append(BIZ_SYS_NO);
		// The sign text is "bizsysno=" plus the system number, "&cardno=" plus the card number,
		// then the key appended directly with no separator, hashed with MD5; the key is not
		// posted.
		signContent.append("&").append("cardno=").append(cardno).append(BIZ_KEY);
		String sign = Md5Encrypt.md5(signContent.toString());
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("bizsysno", BIZ_SYS_NO));
		nvps.add(new BasicNameValuePair("cardno", cardno));
		nvps.add(new BasicNameValuePair("sign", sign));
		log.info("queryCard url=" + QUERY_CARD);
		log.info("params=bizsysno=" + BIZ_SYS_NO + "&cardno=" + cardno + "&sign=" + sign);
		String retXml = query(QUERY_CARD, nvps);
		log.info("retXml==" + retXml);
		// A null from query (a non-200 status or a failed request) and an empty body both give a
		// null result.
		if (retXml == null || "".equals(retXml)) {
			return null;
		}

		Document document = null;
		CardQueryRet cardQueryRet = new CardQueryRet();
		try {
			document = DocumentHelper.parseText(retXml);
			Element root = document.getRootElement();
			// This API names the flag is_success, unlike the isSuccess element read by
			// CardNewPayCheck.
			String is_success = root.element("is_success").getText();
			if ("Y".equals(is_success.trim())) {
				cardQueryRet.setIsSuccess("Y");
				cardQueryRet.setCardno(root.element("cardno").getText());
				cardQueryRet.setPrice(root.element("price").getText());
				cardQueryRet.setEndtime(root.element("endtime").getText());
				cardQueryRet
						.setCardstatus(root.element("cardstatus").getText());
				// The reply element is useno; its text is stored as userno.
				cardQueryRet.setUserno(root.element("useno").getText());
				cardQueryRet.setUsetime(root.element("usetime").getText());
			} else {
				// On failure only errcode is read; the other fields stay null.
				cardQueryRet.setIsSuccess("N");
				cardQueryRet.setErrcode(root.element("errcode").getText());
			}
		} catch (Exception e) {
			log.info("parse retxml:" + retXml + " with exception");
			log.info("exception message:" + e.getMessage());
			// Bad XML or any missing element turns the whole result into null.
			cardQueryRet = null;
			e.printStackTrace();
		}
		log.info("cardQueryRet is null?" + (cardQueryRet == null));
		return cardQueryRet;
	}

	/**
	 * 查询支付信息
	 * 
	 * @param orderid
	 * @return
	 */
	public static CardPayRet queryPay(String orderid) {
		StringBuffer signContent = new StringBuffer();
		signContent.append("bizsysno=").append(BIZ_SYS_NO);
		// Same sign layout as queryCard, with orderid in place of cardno.
		signContent.append("&").append("orderid=").append(orderid).append(BIZ_KEY);
		String sign = Md5Encrypt.md5(signContent.toString());
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("bizsysno", BIZ_SYS_NO));
		nvps.add(new BasicNameValuePair("orderid", orderid));
		nvps.add(new BasicNameValuePair("sign", sign));
		log.info("querypay url=" + QUERY_PAY);
		log.info("params=bizsysno=" + BIZ_SYS_NO + "&orderid=" + orderid + "&sign=" + sign);
		String retXml = query(QUERY_PAY, nvps);
		log.info("retXml==" + retXml);
		// The literal text "null" also counts as no reply.
		if (retXml == null || "".equals(retXml) || "null".equals(retXml)) {
			return null;
		}

		Document document = null;
		CardPayRet cardPayRet = new CardPayRet();
		try {
			document = DocumentHelper.parseText(retXml);
			Element root = document.getRootElement();
			String is_success = root.element("is_success").getText();
			if ("Y".equals(is_success.trim())) {
				cardPayRet.setIsSuccess("Y");
				cardPayRet.setCardno(root.element("cardno").getText());
				cardPayRet.setOrderId(root.element("orderid").getText());
				// orderamt and fareamt are divided by 100 here, e.g. "1550" becomes 15.5.
				cardPayRet.setOrderAmt(Double.valueOf(
						root.element("orderamt").getText()) / 100);
				cardPayRet.setCardpayId(root.element("cardpayid").getText());
				// The time is reshaped from yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss; an unparsable
				// value becomes null, not an error.
				cardPayRet.setCardpayTime(getFormatTime(root.element(
						"cardpaytime").getText()));
				cardPayRet.setFareamt(Double.valueOf(
						root.element("fareamt").getText()) / 100);
				cardPayRet.setPayresult(root.element("payresult").getText());
			} else {
				cardPayRet.setIsSuccess("N");
				cardPayRet.setErrcode(root.element("errcode").getText());
			}
		} catch (Exception e) {
			log.info("parse retxml:" + retXml + " with exception");
			log.info("exception message:" + e.getMessage());
			cardPayRet = null;
			e.printStackTrace();
		}

		return cardPayRet;
	}

	@SuppressWarnings("deprecation")
	private static String query(String url, List<NameValuePair> nvps) {

		// A new client per call, released in finally, even on the early null return.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		String retXml = null;
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			// EntityUtils对象解析响应结果
			HttpEntity httpEntity = response.getEntity();
			StatusLine status = response.getStatusLine();
			// A non-200 status returns null without reading the body.
			if (status.getStatusCode() != 200) {
				return null;
			}

			if (httpEntity != null) {
				retXml = EntityUtils.toString(httpEntity);
			}

		} catch (Exception e) {
			// Errors are logged and swallowed, leaving retXml null.
			log.info("query with exection:query url=" + url);
			log.info("exception message:" + e.getMessage());
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return retXml;
	}

	/**
	 * Parses a fixed sample card reply and prints which branch its is_success flag selects; it
	 * makes no gateway call.
	 */
	public static void main(String[] args) {
		String retXml = "<?xml version='1.0' encoding='UTF-8'?><card><is_success>N</is_success><cardno>点卡卡号</cardno><price>点卡面值</price><endtime>点卡有效期</endtime><cardstatus>点卡状态</cardstatus><useno>充值帐号</useno><usetime>充值时间</usetime></card >";
		Document document = null;
		CardQueryRet cardQueryRet = new CardQueryRet();
		try {
			document = DocumentHelper.parseText(retXml);
			Element root = document.getRootElement();
			Element result = root.element("card");
			String is_success = root.element("is_success").getText();
			if ("Y".equals(is_success.trim())) {
				System.out.println(is_success);
				cardQueryRet.setIsSuccess("Y");
			} else {
				System.out.println("here");
				cardQueryRet.setIsSuccess("N");
				cardQueryRet.setErrcode(result.element("errcode").toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 转换时间格式
	 * 
	 * @param oldTime
	 * @return
	 */
	public static synchronized String getFormatTime(String oldTime) {
		try {
			Date date = sdf1.parse(oldTime);
			return sdf2.format(date);
		} catch (ParseException e) {
			log.info("parse with exception,message:" + e.getMessage());
		}
		return null;
	}

}

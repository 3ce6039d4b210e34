/*
 * Builds outbound requests for the Ext19 pay channel and checks its synchronous XML reply.
 * generatePayUrl turns a parameter map into a GET URL, and createPostParams turns
 * Ext19PayChannelData into a form-parameter map; each signs a fixed, ordered
 * "key=value&...&merchant_key=" string with MD5. getReturnCodeFromSyncResp parses the reply and
 * recomputes its MD5 over a different fixed field order, using the same merchant key. It then
 * compares that digest with the returned verifystring, and the returned order and merchant ids
 * with the channel data. The class keeps no state besides its logger, so calls may come in any
 * order, but the data passed to the reply check must carry the merchant key and ids used for the
 * request.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19pay;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.utils.DESEncrypt;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.common.utils.UnitArith;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ext19PayUtil {
	private static final Logger logger = LoggerFactory.getLogger(Ext19PayUtil.class);

	private Ext19PayUtil() {
	}

	/**
	 * Returns null when a required field is empty. Otherwise it returns payUrl, then "?", the
	 * signed field string, its MD5 as verifystring, the notify URL, the encoded product fields and
	 * four empty user fields. Each lookup calls trim on the map value, so a missing key throws
	 * NullPointerException out of this method before the emptiness check runs.
	 */
	public static String generatePayUrl(String payUrl,String notifyUrl,Map<String, String> params, String md5Key)
			throws Exception {

		String versionId = params.get("version_id").trim();
		String merchantId = params.get("merchant_id").trim();
		String orderDate = params.get("order_date").trim();
		String orderId = params.get("order_id").trim();
		String amount = params.get("amount").trim();
		String currency = params.get("currency").trim();
		String retUrl = params.get("ret_url").trim();
		String pmId = params.get("pm_id").trim();
		String pcId = params.get("pc_id").trim();
		String orderPname = params.get("order_pname").trim();
		String orderPdesc = params.get("order_pdesc").trim();
		String merchantKey = md5Key.trim();
		
		
		// pm_id, pc_id and the product fields may be empty; an empty pm_id just yields "&pm_id=&"
		// inside the signed string.
		boolean anyNullStr = StringUtils.isAnyNullOrEmpty(new String[] { versionId, merchantId, orderDate, orderId,
				amount, currency, retUrl });
		if (anyNullStr) {
			logger.error(
					"version_id:{},merchant_id:{},order_date:{},order_id:{},amount:{},currency:{},ret_url:{} any is null,create pay url failed",
					versionId, merchantId, orderDate, orderId, amount, currency, retUrl);
			return null;
		}
		// The names and order here are exactly what gets hashed, so reordering fields or renaming
		// returl changes the signature; the merchant key is always the last term.
		String verifystring = new StringBuilder("version_id=").append(versionId).append("&merchant_id=")
				.append(merchantId).append("&order_date=").append(orderDate).append("&order_id=").append(orderId)
				.append("&amount=").append(amount).append("&currency=").append(currency).append("&returl=")
				.append(retUrl).append("&pm_id=").append(pmId).append("&pc_id=").append(pcId).append("&merchant_key=")
				.append(merchantKey).toString();

		// Unlike createPostParams, the digest is used as returned, with no null check and no
		// lowercasing.
		String signMsg = MD5Utils.getMD5Str(verifystring, "UTF-8");
		logger.debug("signMsg:{}", signMsg);

		// product name and description are sent GB2312-encoded
		String gb_pname = "";
		String gb_pdesc = "";
		// An empty name or description stays "", so the URL still carries "order_pname=" with no
		// value.
		if (!Strings.isNullOrEmpty(orderPname)) {
			gb_pname = URLEncoder.encode(orderPname, "GB2312");
		}

		if (!Strings.isNullOrEmpty(orderPdesc)) {
			gb_pdesc = URLEncoder.encode(orderPdesc, "GB2312");
		}
		logger.debug("gb_pname:{},gb_pdesc:{}",gb_pname,gb_pdesc);

		// Apart from the two product fields, nothing appended here is URL-encoded, including
		// notifyUrl.
		String reqUrl = new StringBuilder(payUrl)
				.append("?")
				.append(verifystring)
				.append("&verifystring=").append(signMsg)
				.append("&notify_url=").append(notifyUrl)
				.append("&order_pname=").append(gb_pname)
				.append("&order_pdesc=").append(gb_pdesc)
				.append("&user_name=")
				.append("&user_phone=").append("&user_mobile=").append("&user_email=")
				.toString();
		logger.info("pay url created, order_id:{}", orderId);
		return reqUrl;
	}

	/**
	 * Returns null when any of nine required fields is null or empty, when the digest is null, or
	 * when anything in the try block throws. Otherwise it returns a fresh map of twenty form
	 * fields, where amount and select_amount pass through UnitArith.fenToyuan from the order
	 * amount and the card amount respectively.
	 */
	public static Map<String, String> createPostParams(Ext19PayChannelData ext19PayChannelData) {

		String orderDate = ext19PayChannelData.getOrderDate();
		String pmId = ext19PayChannelData.getPmId();
		String pcId = ext19PayChannelData.getPcId();
		String cardAmt = ext19PayChannelData.getCardAmt();
		String versionId = ext19PayChannelData.getVersionId();
		String merchantId = ext19PayChannelData.getMerchantId();
		String merchantKey = ext19PayChannelData.getMerchantKey();
		String currency = ext19PayChannelData.getCurrency();
		String orderId = ext19PayChannelData.getOrderId();

		// Card number, card password, order amount, return URL, return mode and notify URL are not
		// checked here.
		if (Strings.isNullOrEmpty(orderDate) || Strings.isNullOrEmpty(versionId) || Strings.isNullOrEmpty(merchantId)
				|| Strings.isNullOrEmpty(merchantKey) || Strings.isNullOrEmpty(currency)
				|| Strings.isNullOrEmpty(pmId) || Strings.isNullOrEmpty(pcId)|| Strings.isNullOrEmpty(cardAmt)||Strings.isNullOrEmpty(orderId)
				) {
			logger.info(
					"orderDate:{},versionId:{},merchantId:{},merchantKey:{},currency:{},pmId:{},pcId:{},cardAmt:{},payUrl:{},orderId:{} is null,createPayUrl failed,return",
					orderDate, versionId, merchantId, Strings.isNullOrEmpty(merchantKey) ? merchantKey : "******",
					currency, pmId, pcId, cardAmt, orderId);
			return null;
		}

		try {
			// card number and password are DES-encrypted with the first 8 chars of the merchant key
			String cardNum1Des = DESEncrypt.encryptData(ext19PayChannelData.getCardNo(), merchantKey.substring(0, 8));
			
			// A merchant key shorter than 8 characters makes substring throw, and the catch below
			// turns that into a null result.
			String cardNum2Des = DESEncrypt.encryptData(ext19PayChannelData.getCardPwd(), merchantKey.substring(0, 8));

			StringBuffer md5Str = new StringBuffer();

			// The hashed string uses the DES outputs rather than the raw card data, and the
			// fenToyuan result of the order amount, which is the same value later put into the map
			// as amount.
			md5Str.append("version_id=").append(versionId).append("&merchant_id=").append(merchantId)
					.append("&order_date=").append(orderDate).append("&order_id=").append(orderId).append("&amount=")
					.append(UnitArith.fenToyuan(ext19PayChannelData.getOrderAmt())).append("&currency=").append(currency).append("&cardnum1=").append(cardNum1Des)
					.append("&cardnum2=").append(cardNum2Des).append("&pm_id=")
					.append(pmId).append("&pc_id=").append(pcId)
					.append("&merchant_key=").append(merchantKey);
			
			String sign = MD5Utils.getMD5Str(md5Str.toString(), "UTF-8");
			logger.info("after md5 sign:{}", sign);
			if (null == sign) {
				return null;
			}
			// Lowercasing makes the form carry a lowercase signature whatever case MD5Utils
			// returns.
			sign = sign.toLowerCase();

			String retUrl = ext19PayChannelData.getRetUrl();
			String retMode = ext19PayChannelData.getRetMode();
			String notifyUrl = ext19PayChannelData.getNotifyUrl();

			Map<String, String> paramMap = new HashMap<>();
			paramMap.put("version_id", versionId);
			paramMap.put("merchant_id", merchantId);
			paramMap.put("verifystring", sign);
			paramMap.put("order_date", orderDate);
			paramMap.put("order_id", orderId);
			paramMap.put("amount", UnitArith.fenToyuan(ext19PayChannelData.getOrderAmt()));
			paramMap.put("currency", currency);
			paramMap.put("cardnum1", cardNum1Des);
			paramMap.put("cardnum2", cardNum2Des);
			paramMap.put("pm_id", ext19PayChannelData.getPmId());
			paramMap.put("pc_id", ext19PayChannelData.getPcId());
			paramMap.put("returl", retUrl);
			paramMap.put("notify_url", notifyUrl);
			paramMap.put("retmode", retMode);
			// select_amount comes from the card amount while amount comes from the order amount,
			// so the two can differ.
			paramMap.put("select_amount", UnitArith.fenToyuan(cardAmt));
			// These keys are always present in the map, with empty values.
			paramMap.put("order_pdesc", "");
			paramMap.put("user_name", "");
			paramMap.put("user_phone", "");
			paramMap.put("user_mobile", "");
			paramMap.put("user_email", "");

			return paramMap;

		} catch (Exception e) {
			// Any exception, including a DES failure, is logged with its stack trace and reaches
			// the caller only as the null below.
			logger.error("", e);
		}

		return null;

	}

	/**
	 * Returns a map holding only result and resultstr once the reply passes both checks. It
	 * returns null on a signature mismatch, an id mismatch, or any parse or runtime failure; the
	 * amount is not compared here.
	 */
	public static Map<String, String> getReturnCodeFromSyncResp(String xmlStr, Ext19PayChannelData data) {
		Map<String, String> map = new HashMap<>();

		try {
			SAXReader reader = new SAXReader();
			// With this Xerces feature set, a reply containing a DOCTYPE declaration fails to
			// parse and the method returns null.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = reader.read(new StringReader(xmlStr));
			Element root = doc.getRootElement();

			// Missing elements become "", so they enter the signed string as "name=" rather than
			// "name=null".
			String versionIdResp = getNotEmptyStr(root.elementText("version_id"));
			String merchantIdResp = getNotEmptyStr(root.elementText("merchant_id"));
			String verifyStringResp = getNotEmptyStr(root.elementText("verifystring"));
			String orderDateResp = getNotEmptyStr(root.elementText("order_date"));
			String orderIdResp = getNotEmptyStr(root.elementText("order_id"));
			String amountResp = getNotEmptyStr(root.elementText("amount"));
			String currencyResp = getNotEmptyStr(root.elementText("currency"));
			String paySqResp = getNotEmptyStr(root.elementText("pay_sq"));
			String payDateResp = getNotEmptyStr(root.elementText("pay_date"));
			String pcIdResp = getNotEmptyStr(root.elementText("pc_id"));
			String resultResp = getNotEmptyStr(root.elementText("result"));
			String resultStrResp = getNotEmptyStr(root.elementText("resultstr"));

			// The reply signature covers pay_sq, pay_date and result but not resultstr, and ends
			// with the merchant key taken from data.
			String md5Str = new StringBuffer().append("version_id=").append(versionIdResp).append("&merchant_id=")
					.append(merchantIdResp).append("&order_date=").append(orderDateResp).append("&order_id=")
					.append(orderIdResp).append("&amount=").append(amountResp).append("&currency=")
					.append(currencyResp).append("&pay_sq=").append(paySqResp).append("&pay_date=").append(payDateResp)
					.append("&pc_id=").append(pcIdResp).append("&result=").append(resultResp)
					.append("&merchant_key=").append(data.getMerchantKey()).toString();
			String sign = MD5Utils.getMD5Str(md5Str.toString(), "UTF-8").toLowerCase();
			// The returned verifystring must match exactly, so an uppercase digest in the reply
			// fails here.
			if (!sign.equals(verifyStringResp)) {
				logger.error("localsign:{} is not equals respSign:{},parseSynRespXmlToMap failed", sign,verifyStringResp);
				return null;
			}

			// Only the reply ids are trimmed. A null order id in data throws NullPointerException,
			// which the catch turns into null, while a null merchant id in data just fails the
			// comparison.
			if(!(data.getOrderId().equals(orderIdResp.trim()))||!(merchantIdResp.trim().equals(data.getMerchantId()))){
				logger.error("orderId/merchantId/orderamt is not same with the request");
				return null;
			}
			
			map.put("result", resultResp);
			map.put("resultstr", resultStrResp);

			return map;
		} catch (Exception e) {
			logger.error("", e);
		}

		return null;
	}

	/**
	 * Maps null to "" and returns any other string unchanged, including blank ones.
	 */
	public static String getNotEmptyStr(String s) {
		if (null == s) {
			return "";
		}
		return s;
	}



}

/*
 * Builds the form parameters for the Ext19 wireless pay channel and checks its synchronous XML
 * reply, following the same flow as the non-wireless utility. createPostParams signs a fixed,
 * ordered field string ending in the merchant key with MD5 and sends the lowercased digest as
 * verifystring. getReturnCodeFromSyncResp recomputes the reply's MD5, then checks order id,
 * merchant id and amount against the channel data. Amounts are used exactly as stored, and the
 * class keeps no state besides its logger.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19paywireless;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.utils.Arith;
import com.cyvolio.channel.gateway.common.utils.DESEncrypt;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ext19PayWirelessUtil {
	private static final Logger logger = LoggerFactory.getLogger(Ext19PayWirelessUtil.class);

	/**
	 * Returns null when a required field is empty, when the digest is null, or when anything
	 * throws; otherwise it returns a fresh map of twenty form fields. Unlike the non-wireless
	 * version, amount and select_amount are the stored order and card amounts with no unit
	 * conversion.
	 */
	public static Map<String, String> createPostParams(Ext19PayWirelessChannelData ext19WirelessPayChannelData) {

		String orderDate = ext19WirelessPayChannelData.getOrderDate();
		String pmId = ext19WirelessPayChannelData.getPmId();
		String pcId = ext19WirelessPayChannelData.getPcId();
		String cardAmt = ext19WirelessPayChannelData.getCardAmt();
		String versionId = ext19WirelessPayChannelData.getVersionId();
		String merchantId = ext19WirelessPayChannelData.getMerchantId();
		String merchantKey = ext19WirelessPayChannelData.getMerchantKey();
		String currency = ext19WirelessPayChannelData.getCurrency();
		String orderId = ext19WirelessPayChannelData.getOrderId();

		// A merchant key shorter than 8 characters passes this check, but the substring call below
		// then throws, which ends in a null result.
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
			// only the card number is DES-encrypted; the card password is sent as is
			String cardNum1Des = DESEncrypt.encryptData(ext19WirelessPayChannelData.getCardNo(), merchantKey.substring(0, 8));
			
			// The password is not checked above, so a null one is not rejected: it is hashed as
			// the text "null" and stored as a null map value.
			String cardNum2Des = ext19WirelessPayChannelData.getCardPwd();

			StringBuffer md5Str = new StringBuffer();

			// The order amount string is hashed exactly as stored and sent unchanged as amount, so
			// "10.00" and "10" produce different signatures.
			md5Str.append("version_id=").append(versionId).append("&merchant_id=").append(merchantId)
					.append("&order_date=").append(orderDate).append("&order_id=").append(orderId).append("&amount=")
					.append(ext19WirelessPayChannelData.getOrderAmt()).append("&currency=").append(currency).append("&cardnum1=").append(cardNum1Des)
					.append("&cardnum2=").append(cardNum2Des).append("&pm_id=")
					.append(pmId).append("&pc_id=").append(pcId)
					.append("&merchant_key=").append(merchantKey);
			
			String sign = MD5Utils.getMD5Str(md5Str.toString(), "UTF-8");
			logger.info("after md5 sign:{}", sign);
			if (null == sign) {
				return null;
			}
			// Lowercased before sending, as in the non-wireless utility.
			sign = sign.toLowerCase();

			String retUrl = ext19WirelessPayChannelData.getRetUrl();
			String retMode = ext19WirelessPayChannelData.getRetMode();
			String notifyUrl = ext19WirelessPayChannelData.getNotifyUrl();

			Map<String, String> paramMap = new HashMap<>();
			paramMap.put("version_id", versionId);
			paramMap.put("merchant_id", merchantId);
			paramMap.put("verifystring", sign);
			paramMap.put("order_date", orderDate);
			paramMap.put("order_id", orderId);
			paramMap.put("amount", ext19WirelessPayChannelData.getOrderAmt());
			paramMap.put("currency", currency);
			paramMap.put("cardnum1", cardNum1Des);
			paramMap.put("cardnum2", cardNum2Des);
			paramMap.put("pm_id", ext19WirelessPayChannelData.getPmId());
			paramMap.put("pc_id", ext19WirelessPayChannelData.getPcId());
			paramMap.put("returl", retUrl);
			paramMap.put("notify_url", notifyUrl);
			paramMap.put("retmode", retMode);
			// select_amount is the card amount as stored, while amount is the order amount, so the
			// two can differ.
			paramMap.put("select_amount", cardAmt);
			paramMap.put("order_pdesc", "");
			paramMap.put("user_name", "");
			paramMap.put("user_phone", "");
			paramMap.put("user_mobile", "");
			paramMap.put("user_email", "");

			return paramMap;

		} catch (Exception e) {
			// Any exception, including a DES failure, is logged and surfaces only as the null
			// below.
			logger.error("", e);
		}

		return null;

	}

	/**
	 * Returns result and resultstr when the signature, both ids and the amount all match,
	 * otherwise null.
	 */
	public static Map<String, String> getReturnCodeFromSyncResp(String xmlStr, Ext19PayWirelessChannelData data) {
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

			String md5Str = new StringBuffer().append("version_id=").append(versionIdResp).append("&merchant_id=")
					.append(merchantIdResp).append("&order_date=").append(orderDateResp).append("&order_id=")
					.append(orderIdResp).append("&amount=").append(amountResp).append("&currency=")
					.append(currencyResp).append("&pay_sq=").append(paySqResp).append("&pay_date=").append(payDateResp)
					.append("&pc_id=").append(pcIdResp).append("&result=").append(resultResp)
					.append("&merchant_key=").append(data.getMerchantKey()).toString();
			// If MD5Utils returns null, toLowerCase throws, and the catch turns that into null.
			String sign = MD5Utils.getMD5Str(md5Str.toString(), "UTF-8").toLowerCase();
			if (!sign.equals(verifyStringResp)) {
				logger.error("localsign:{} is not equals respSign:{},parseSynRespXmlToMap failed", sign,verifyStringResp);
				return null;
			}

			// Both amounts are parsed with Double.valueOf, so an empty or non-numeric amount in
			// the reply or in data throws NumberFormatException and ends in null. Otherwise the
			// reply is rejected when the absolute value of Arith.sub over the two amounts exceeds
			// 0.01.
			if(!(data.getOrderId().equals(orderIdResp.trim()))||!(merchantIdResp.trim().equals(data.getMerchantId()))||Math.abs(Arith.sub(Double.valueOf(amountResp), Double.valueOf(data.getOrderAmt())))>0.01){
				logger.error("orderId/merchantId/orderamt is not same with the request");
				return null;
			}
			
			// The caller receives only these two fields, with no signature or ids.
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

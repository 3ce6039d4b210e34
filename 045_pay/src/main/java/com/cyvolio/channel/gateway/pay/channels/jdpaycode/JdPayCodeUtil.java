/*
 * Talks to the remote QR service for the JS channel and renders QR images. generateURLOrImgCode
 * builds a parameter set from JdPayCodeChannelData and channel config, signs it with MD5 and the
 * channel key, and posts it as a form to the text or image endpoint chosen by fetchType. It
 * reduces the JSON reply to a map holding either qrcode or errorCode and errorMsg, or returns null
 * when it cannot get that far. generateQCode turns text into a 400 by 400 PNG QR image encoded as
 * Base64. OUTER_CODE_ADAPTER and FETCH_TYPE_SET are filled once at class load and read by the
 * handler.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 京东扫码应答码适配为对外应答码，未知错误为99
 */
public class JdPayCodeUtil {
	private static final Logger logger = LoggerFactory.getLogger(JdPayCodeUtil.class);
	
	/**
	 * Maps the remote fail_code to the outward code; the handler uses 99 for any code that is not
	 * present. Filled only in the static block below.
	 */
	public static Map<String, String> OUTER_CODE_ADAPTER = new HashMap<String, String>();
	
	/**
	 * The fetchType values the handler accepts. generateURLOrImgCode sends URL and CONTENT to one
	 * endpoint and BINARY to another.
	 */
	public static Set<String> FETCH_TYPE_SET = new HashSet<String>();
	
	static {
		OUTER_CODE_ADAPTER.put("000101", "11");
		OUTER_CODE_ADAPTER.put("000102", "12");
		OUTER_CODE_ADAPTER.put("000103", "13");
		OUTER_CODE_ADAPTER.put("000104", "14");
		OUTER_CODE_ADAPTER.put("000105", "15");
		OUTER_CODE_ADAPTER.put("000107", "16");
		OUTER_CODE_ADAPTER.put("000109", "17");
		OUTER_CODE_ADAPTER.put("000110", "18");
		OUTER_CODE_ADAPTER.put("000130", "19");
		OUTER_CODE_ADAPTER.put("000999", "99");
		
		FETCH_TYPE_SET.add("URL");
		FETCH_TYPE_SET.add("CONTENT");
		FETCH_TYPE_SET.add("BINARY");
	}
	
	/**
	 * 根据结果生成二维码
	 * @param content 二维码内容
	 * @return Base64编码的PNG图片，失败时为null
	 */
	public static String generateQCode(String content) {
		if (logger.isDebugEnabled()) {
			logger.debug("generateQCode-content: {}", content);
		}
		String imgBase64Str = null;
		BitMatrix bitMatrix = null;
		byte[] ret = null;

		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
		// A margin of 0 removes the quiet zone, so the code fills the 400-pixel image edge to
		// edge.
		hints.put(EncodeHintType.MARGIN, 0);// 设置二维码边的空度，非负数

		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		try {
			// 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
			bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, 400, 400, hints);
			ret = MatrixToImageWriter.toByteArray(bitMatrix, "PNG");
			// Any exception from encoding or writing is logged and turned into a null return
			// instead of propagating.
			imgBase64Str = Base64.encodeBase64String(ret);
		} catch (Exception e) {
			logger.error("generateQCode error: {}", e.getMessage());
			return null;
		}
		return imgBase64Str;
	}
	
	public static Map<String, String> generateURLOrImgCode(JdPayCodeChannelData data, JdPayCodeChannelInfo jdPayCodeChannelInfo) {
		String notifyUrl = jdPayCodeChannelInfo.getNotifyUrl();
		// TreeMap sorts keys alphabetically, which fixes the pair order in the signed string:
		// amount, expire, merchant_no, notify_url, order_no, trade_describle, trade_name.
		Map<String, String> param = new TreeMap<String, String>();
		// Shifts the decimal point two places left, so 1999 becomes "19.99".
		String amountString = BigDecimal.valueOf(data.getAmount()).movePointLeft(2).toPlainString();
		param.put("order_no", data.getOrderNo());
		param.put("merchant_no", data.getMerchantNo());
		param.put("trade_name", data.getTradeName());
		param.put("amount", amountString);
		param.put("trade_describle", data.getTradeDescrible());
		param.put("expire", jdPayCodeChannelInfo.getQrcodeExpireTime());
		param.put("notify_url", notifyUrl);
		Set<String> sets = param.keySet();
		Iterator<String> it = sets.iterator();
		StringBuilder original = new StringBuilder();
		while (it.hasNext()) {
			String key = it.next();
			String value = param.get(key);
			// A null value, such as an unset config entry, is left out of the signed string.
			if (value == null) {
				continue;
			}
			// Builds pairs like amount=19.99&expire=..., with values not URL-encoded.
			original.append(key).append("=").append(value).append("&");
		}
		// amountString is never null, so the builder always holds at least one pair and the
		// trailing & can be cut safely.
		String sourceString = original.substring(0, original.length() - 1);
		
		String signedString = null;
		try {
			// This is the same MD5Util call the notify handler uses to verify incoming DATA, keyed
			// by the channel KEY.
			signedString = MD5Util.md5LowerCase(sourceString, jdPayCodeChannelInfo.getKEY());
			logger.info("content:{},sign:{}", sourceString, signedString);
		} catch (Exception e1) {
			logger.error("generate sign error", e1);
			return null;
		}
		
		HttpEntity reqEntity = null;
		// The form lists the signed values in a different order plus sign. The order here does not
		// affect the signature, which was computed from the sorted map.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		BasicNameValuePair order_price = new BasicNameValuePair("amount", amountString);
		BasicNameValuePair merchant_no = new BasicNameValuePair("merchant_no", data.getMerchantNo());
		BasicNameValuePair out_trade_no = new BasicNameValuePair("order_no", data.getOrderNo());
		BasicNameValuePair trade_name = new BasicNameValuePair("trade_name", data.getTradeName());
		BasicNameValuePair trade_describle = new BasicNameValuePair("trade_describle", data.getTradeDescrible());
		BasicNameValuePair expire = new BasicNameValuePair("expire", jdPayCodeChannelInfo.getQrcodeExpireTime());
		BasicNameValuePair nPair = new BasicNameValuePair("notify_url", notifyUrl);
		BasicNameValuePair sign = new BasicNameValuePair("sign", signedString);
		list.add(order_price);
		list.add(merchant_no);
		list.add(nPair);
		list.add(trade_name);
		list.add(trade_describle);
		list.add(out_trade_no);
		list.add(expire);
		list.add(sign);
		try {
			// Encodes the pairs as an application/x-www-form-urlencoded body in UTF-8.
			reqEntity = new UrlEncodedFormEntity(list, "utf-8");
		} catch (Exception e) {
			logger.error("error", e);
			return null;
		}
		
		String postUrl = null;
		
		// 根据fetchType判断获取二维码方式
		if ("URL".equals(data.getFetchType()) || "CONTENT".equals(data.getFetchType())) {
			postUrl = jdPayCodeChannelInfo.getJdpayCodeUrl();
		}
		
		if ("BINARY".equals(data.getFetchType())) {
			postUrl = jdPayCodeChannelInfo.getJdpayCodeImg();
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("fetchType: {}, postUrl: {}", data.getFetchType(), postUrl);
		}
		
		if (postUrl == null || "".equals(postUrl)) {
			logger.error("postUrl is null or empty, something surely error!");
			return null;
		}
		
		
		String result = HttpUtils.postJD(postUrl, reqEntity);
		logger.info("xunleiPayId:{},jd response:{}", data.getOrderNo(), result);
		// A null reply returns null, which the handler reports as the generic 99 failure.
		if (result == null) {
			logger.error("response is null!");
			return null;
		} else {
			// A body that is not valid JSON makes parseObject throw; the exception is not caught
			// here and reaches the handler's catch.
			JSONObject resultObj = JSON.parseObject(result);
			String isSuccess = resultObj.getString("is_success");
			// Only is_success exactly "Y" counts as success. A missing or different value takes
			// the error branch, where fail_code and fail_reason may themselves be null.
			if (isSuccess == null || !"Y".equals(isSuccess)) {
				// 说明是失败了
				String errorCode = resultObj.getString("fail_code");
				String errorMsg = resultObj.getString("fail_reason");
				
				Map<String, String> resultMap = new HashMap<String, String>();
				resultMap.put("errorCode", errorCode);
				resultMap.put("errorMsg", errorMsg);
				logger.error("errorCode:{}, errorMsg:{}", errorCode, errorMsg);
				return resultMap;
			} else {
				// 说明是成功了
				JSONObject dataObj = resultObj.getJSONObject("data");
				if (dataObj == null) {
					logger.error("data is null! something wrong!");
					return null;
				}
				String qrcode = dataObj.getString("qrcode");
				logger.info("xunleiPayId:{},qrcode:{}", data.getOrderNo(), qrcode);
				
				Map<String, String> resultMap = new HashMap<String, String>();
				resultMap.put("qrcode", qrcode);
				
				return resultMap;
			}
			
		}
	}
}

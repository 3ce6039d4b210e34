/*
 * Builds and checks the notifications sent to a business system about a paid order.
 * generateUrlParams and buildPageUrlInfo turn order fields into a query string plus a signMsg,
 * computed by SignatureUtils.sign over those fields with the business key, and URL-encode values
 * as GBK when the page charset is "B" and as UTF-8 otherwise. All versions end in the version-one
 * builders. isNoticeSuccess then judges the system's reply: version two expects exactly Y, any
 * other version expects the tagged xlresult form.
 */
package com.cyvolio.channel.gateway.common.utils;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.constants.GatewayCommon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoticeUtils {
	
	private static final Logger logger = LoggerFactory.getLogger(NoticeUtils.class);
	
	/**
	 * 匹配版本v1.0服务器返回,服务器返回的结果必须包含通知成功<xlresult>Y</xlresult>
	 */
	private static final String VERSION_ONE_RESULT = "<xlresult>\\s*(Y)\\s*</xlresult>";
	
	private NoticeUtils() {}
	
	public static boolean isNoticeSuccess(String response, String version) {
		if (Strings.isNullOrEmpty(response) || Strings.isNullOrEmpty(version)) {
			return false;
		}
		if (GatewayCommon.VERSION_TWO.equals(version)) {
			// Version two compares the whole reply, so " Y" or "Y" followed by a newline counts as
			// failure.
			return "Y".equals(response) ;
		} else {
			return isVersionOneResponseSuccess(response);
		}
	}
	
	/**
	 * 判断v1.0业务方返回信息是否正确
	 * @param response
	 * @return
	 */
	public static boolean isVersionOneResponseSuccess(String response) {
		if (Strings.isNullOrEmpty(response)) {
			return false;
		}
		// Takes the first opening tag and the last closing tag, so several xlresult elements
		// collapse into one span that no longer matches the pattern.
		int preIndex = response.indexOf("<xlresult>");
		int endIndex = response.lastIndexOf("</xlresult>");
		if (preIndex < 0 || endIndex < 0 || preIndex > endIndex) {
			return false;
		}
		// 11 is the length of </xlresult>, so the span ends right after the closing tag; for
		// "ok<xlresult> Y </xlresult>" preIndex is 2 and the span "<xlresult> Y </xlresult>"
		// matches.
		String resp = response.substring(preIndex, (endIndex+11));
		Pattern xmlPattern = Pattern.compile(VERSION_ONE_RESULT);
		return xmlPattern.matcher(resp).matches();
	}
	
	/**
	 * 根据不同的版本生成url参数
	 * @param payOrderOk
	 * @param payResult
	 * @param bizKey
	 * @return
	 */
	public static String generateUrlParams(PayOrderOk payOrderOk, String payResult, String bizKey) {
		// A null order or payResult returns an empty string with no signMsg.
		if (null == payOrderOk || null == payResult) {
			logger.info("error,payOrderOk or payResult is null,return empty");
			return "";
		}
		// Every branch, including an unknown version, ends in generateVersionOneUrlParams.
		if (GatewayCommon.VERSION_TWO.equals(payOrderOk.getVersion())) {
			return generateVersionTwoUrlParams(payOrderOk,payResult,bizKey);
		} else if (GatewayCommon.VERSION_ONE.equals(payOrderOk.getVersion())) {
			return generateVersionOneUrlParams(payOrderOk,payResult,bizKey);
		} else {
			return generateVersionOneUrlParams(payOrderOk,payResult,bizKey);
		}
	}
	
	private static String generateVersionOneUrlParams(PayOrderOk payOrderOk, String payResult, String bizKey) {
		logger.debug("generateVersionOneUrlParams");
		if (null == payOrderOk) {
			return "";
		}
		String charset = "UTF-8";
		// "B" selects GBK for URL-encoding the values; any other value, null included, keeps
		// UTF-8.
		if ("B".equals(payOrderOk.getPageCharset())) {
			charset = "GBK";
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", payOrderOk.getVersion());
		map.put("orderId", payOrderOk.getBizOrderId());
		map.put("orderAmt", payOrderOk.getOrderAmt() + "");
		map.put("xlpayId", payOrderOk.getXunleiPayId());
		map.put("xlpayTime", formatOrderTime(payOrderOk.getCreateTime()));
		// bizExt is parsed by StringUtils.StringToMap with the pattern \& (a literal ampersand);
		// only ext1, ext2 and orderTime are read, and an orderTime found there replaces the one
		// formatted from reqTime.
		Map<String, String> extraMap = StringUtils.StringToMap(payOrderOk.getBizExt(), "\\&");
		map.put("ext1", (extraMap.containsKey("ext1")? extraMap.get("ext1") : ""));
		map.put("ext2", (extraMap.containsKey("ext2")? extraMap.get("ext2") : ""));
		map.put("orderTime", (extraMap.containsKey("orderTime")? extraMap.get("orderTime") : formatOrderTime(payOrderOk.getReqTime())));
		// errCode is always empty, so the signature leaves it out.
		map.put("errCode", "");
		map.put("payResult", payResult);
		// fareamt is appended unencoded after the built params and is not in the signed map;
		// signMsg covers only the non-empty values of the ten fields above, with "sign" as the
		// excluded key.
		return UrlUtils.buildUrlParams(map, charset) + "&fareamt=" + payOrderOk.getFareAmt() + "&signMsg=" + SignatureUtils.sign(map, bizKey, "sign");
	}
	
	/**
	 * 时间格式yyyyMMddHHmmss
	 * @param date
	 * @return
	 */
	private static String formatOrderTime(Date date) {
		if (null == date) {
			return "";
		}
		// Formats in the JVM default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(date);
	}
	/**
	 * 时间格式yyyy-MM-dd HH:mm:ss 转化成  yyyyMMddHHmmss
	 * @param orderTime
	 * @return
	 */
	private static String formatOrderTime(String orderTime) {
		if (Strings.isNullOrEmpty(orderTime)) {
			return "";
		}
		// Only strips separators, so "yyyy-MM-dd HH:mm:ss" becomes yyyyMMddHHmmss; any other
		// layout passes through with just those characters removed.
		return orderTime.replace("-", "").replace(":", "").replace(" ", "");
	}
	
	/**
	 * 生成2.0.0版本的请求参数
	 * @param payOrderOk
	 * @param payResult
	 * @param bizKey
	 * @return
	 */
	private static String generateVersionTwoUrlParams(PayOrderOk payOrderOk, String payResult, String bizKey) {
		logger.debug("generateVersionTwoUrlParams");
		// Version two shares the version-one parameter set and signature.
		return generateVersionOneUrlParams(payOrderOk, payResult, bizKey);
	}
	
	/**
	 * 生成给业务系统的通知信息
	 * @param pageCharset
	 * @param pageUrl
	 * @param version
	 * @param orderId
	 * @param orderAmt
	 * @param ext1
	 * @param ext2
	 * @param orderTime
	 * @param xunleiPayId
	 * @param payTime
	 * @param payResult
	 * @param errCode
	 * @param bizKey
	 * @return
	 */
	public static String buildVersionOnePageUrl(String pageCharset, String pageUrl,
			String version, String orderId, int orderAmt, String orderTime, String xunleiPayId, Date payTime, 
			String ext1, String ext2, String payResult, String errCode,
			String bizKey, int fareAmt) {
		if (Strings.isNullOrEmpty(pageUrl)) {
			return "";
		}
		String charset = "UTF-8";
		if ("B".equals(pageCharset)) {
			charset = "GBK";
		}
		// map holds the signed fields; map2 repeats them plus fareamt and becomes the query
		// string, so fareamt travels in the URL without being signed.
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("orderId", orderId);
		map.put("orderAmt", orderAmt + "");
		map.put("orderTime", formatOrderTime(orderTime));
		map.put("xlpayId", xunleiPayId);
		map.put("xlpayTime", formatOrderTime(payTime));
		// ext1, ext2 and errCode may be null here; null or empty values are skipped when the
		// signature text is built.
		map.put("ext1", ext1);
		map.put("ext2", ext2);
		map.put("errCode", errCode);
		map.put("payResult", payResult);
		
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("version", version);
		map2.put("orderId", orderId);
		map2.put("orderAmt", orderAmt + "");
		map2.put("orderTime", formatOrderTime(orderTime));
		map2.put("xlpayId", xunleiPayId);
		map2.put("xlpayTime", formatOrderTime(payTime));
		map2.put("ext1", ext1);
		map2.put("ext2", ext2);
		map2.put("errCode", errCode);
		map2.put("payResult", payResult);
		map2.put("fareamt", fareAmt+"");
		
		String urlJoin = "?";
		// Uses & when pageUrl already carries a query, otherwise ?.
		if (pageUrl.indexOf("?") >= 0) {
			urlJoin = "&";
		}
		return pageUrl + urlJoin + UrlUtils.buildUrlParams(map2, charset) + "&signMsg=" + SignatureUtils.sign(map, bizKey, "sign");
		
	}
	/**
	 * 构建给业务系统的请求URL
	 * @param pageCharset
	 * @param pageUrl
	 * @param version
	 * @param bizOrderId
	 * @param orderAmt
	 * @param payTime
	 * @param bizExtra
	 * @param payResult
	 * @param errorCode
	 * @param bizKey
	 * @return
	 */
	public static String buildPageUrlInfo(String pageCharset, String pageUrl, String version, 
			String bizOrderId, int orderAmt, String orderTime, String xunleiPayId, Date payTime,
			String bizExtra, String payResult,
			String errorCode, String bizKey,int fareAmt){
		
		// Both branches parse bizExtra the same way, default a missing ext1 or ext2 to an empty
		// string and call buildVersionOnePageUrl; they differ only in the log line.
		if (GatewayCommon.VERSION_TWO.equals(version)) {
			logger.info("Version2 page url...");
			Map<String, String> extraMap = StringUtils.StringToMap(bizExtra, GatewayCommon.EXTRA_SPLIT_REGEX);
			String ext1 = (null == extraMap.get("ext1") ? "" : extraMap.get("ext1"));
			String ext2 = (null == extraMap.get("ext2") ? "" : extraMap.get("ext2"));
			return buildVersionOnePageUrl(pageCharset, pageUrl, version, bizOrderId, orderAmt, orderTime, xunleiPayId,payTime, ext1, ext2, payResult, errorCode,bizKey,fareAmt);
		} else {
			logger.info("Version1 page url...");
			Map<String, String> extraMap = StringUtils.StringToMap(bizExtra, GatewayCommon.EXTRA_SPLIT_REGEX);
			String ext1 = (null == extraMap.get("ext1") ? "" : extraMap.get("ext1"));
			String ext2 = (null == extraMap.get("ext2") ? "" : extraMap.get("ext2"));
			return buildVersionOnePageUrl(pageCharset, pageUrl, version, bizOrderId, orderAmt, orderTime, xunleiPayId, payTime,ext1, ext2, payResult, errorCode,bizKey,fareAmt);
		}
	}
	
}

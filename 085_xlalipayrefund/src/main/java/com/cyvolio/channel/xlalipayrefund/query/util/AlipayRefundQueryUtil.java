/*
 * Reads alipayrefundquery.xml from the classpath once, at class load, into public static settings
 * that AlipayRefundQuery uses to build requests. These are the query URL, service name, input
 * charset, sign type and a map of partners keyed by seller email. buildSign joins the parameters
 * with mapToString, appends the partner's key and returns the MD5 of the result.
 */
package com.cyvolio.channel.xlalipayrefund.query.util;

import com.cyvolio.channel.xlalipayrefund.query.PartnerInfo;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlipayRefundQueryUtil {

	private static final Logger				log				= LoggerFactory.getLogger(AlipayRefundQueryUtil.class);
	public static String					PAYQUERYURL;
	public static String					SERVICE;
	public static String					INPUTCHARSET;
	public static String					SIGNTYPE;
	public static Map<String, PartnerInfo>	PARTNERS		= new HashMap<String, PartnerInfo>();

	static {

		try {
			SAXReader saxReader = new SAXReader();
			// The reader resolves no external entities and loads no external DTD.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = saxReader.read(AlipayRefundQueryUtil.class.getClassLoader()
					.getResource("alipayrefundquery.xml"));
			Element root = document.getRootElement();
			PAYQUERYURL = root.elementText("payqueryurl");
			SERVICE = root.elementText("service");
			INPUTCHARSET = root.elementText("inputcharset");
			SIGNTYPE = root.elementText("signtype");
			List<Element> partnerElements = root.element("partners").elements("partner");
			for (Element ele : partnerElements) {
				String sellerEmail = ele.elementText("email");
				String md5Key = ele.elementText("key");
				String sellerId = ele.elementText("id");
				// A partner missing its email, key or id is skipped; a repeated email replaces the
				// earlier entry.
				if (StringUtils.isEmpty(sellerEmail) || StringUtils.isEmpty(md5Key) || StringUtils.isEmpty(sellerId)) {
					log.error("some parameter is empty,continue");
					continue;
				}
				PartnerInfo partnerInfo = new PartnerInfo();
				partnerInfo.setMd5Key(md5Key);
				partnerInfo.setSellerEmail(sellerEmail);
				partnerInfo.setSellerId(sellerId);
				PARTNERS.put(sellerEmail, partnerInfo);
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	public static String buildSign(TreeMap<String, String> param, String bizKey) {
		String paramString = AlipayRefundQueryUtil.mapToString(param);
		if (paramString == null) {
			return null;
		}

		try {
			// For {a=1, b=2} and key K this hashes "a=1&b=2K".
			return Md5Encrypt.encode(paramString + bizKey);
		} catch (Exception e) {
			log.error("", e);
		}
		return null;
	}

	public static String mapToString(Map<String, String> map) {
		if (map == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			String value = entry.getValue();
			// Null or empty values are left out with no separator, so {a=1, b="", c=3} gives
			// "a=1&c=3".
			if (StringUtils.isEmpty(value)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(value);
		}
		return sb.toString();

	}

}

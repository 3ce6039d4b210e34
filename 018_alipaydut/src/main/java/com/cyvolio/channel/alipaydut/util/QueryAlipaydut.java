/*
 * Queries the user signing record for one external_sign_no. It builds a signed GET URL through
 * SignUtil, sends it, parses the XML reply and returns its fields as a string map. When is_success
 * is T, the userSignInfo fields are signed again with SignUtil.sign and md5Key and compared with
 * the returned sign: a match adds success=T and a mismatch gives null. Otherwise the map holds
 * success=F, the error text and the external_sign_no. An empty reply, unparseable XML, or an I/O
 * or encoding failure also yields null.
 */
package com.cyvolio.channel.alipaydut.util;

import com.cyvolio.payproxy.util.HttpGetAndPostSender;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class QueryAlipaydut {
	
	private static final Logger log = Logger.getLogger(QueryAlipaydut.class);

	/**
	 * genarateAlipayUrl signs these six parameters and also writes sign into dataMap itself.
	 */
	public static Map<String, String> dealRequest(String external_sign_no){
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("service", SignUtil.service4query);
		dataMap.put("partner", SignUtil.partner);
		dataMap.put("_input_charset", SignUtil._input_charset);
		dataMap.put("item_code", SignUtil.itemcode);
		dataMap.put("protocol_code", SignUtil.protocol_code);
		dataMap.put("external_sign_no", external_sign_no);
		
		try {
			// URL-encoding throws UnsupportedEncodingException when _input_charset is not a
			// supported charset name, and the outer catch turns this into null.
			String queryUrl = SignUtil.genarateAlipayUrl(SignUtil.paygateway, dataMap);
			log.info("QueryAlipaydut-----queryUrl= " + queryUrl);
			try {
				String result = HttpGetAndPostSender.sendGet(queryUrl);
		
				// A null or empty body is treated like a failed call and returns null.
				if( result != null && !"".equals(result) ){
					log.info("query result-->" + result);
					Document document = null;
					try {
						// 不接受DOCTYPE, 防止外部实体注入
						SAXReader reader = new SAXReader();
						// A reply that carries a DOCTYPE therefore fails to parse and ends in
						// null.
						reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
						document = reader.read(new StringReader(result));
					} catch (DocumentException | SAXException e) {
						return null;
					}
					Element root = document.getRootElement();
					String is_success = root.element("is_success").getText();
					String sign = root.element("sign").getText();
					
					Map<String, String> resultMap = new HashMap<String, String>();
					
					if("T".equals(is_success)){
						Element response = root.element("response");
						Element userSignInfo = response.element("userSignInfo");
						
						// getElementValue turns each missing child into an empty string, so none
						// of these map values is null.
						String alipay_user_id = getElementValue(userSignInfo, "alipay_user_id");
						String amount_calculate_method = getElementValue(userSignInfo,"amount_calculate_method");
						String external_user_id = getElementValue(userSignInfo,"external_user_id");
						String fixed_amount = getElementValue(userSignInfo,"fixed_amount");
						String item_code = getElementValue(userSignInfo,"item_code");
						String protocol_code = getElementValue(userSignInfo,"protocol_code");
						String sign_date = getElementValue(userSignInfo,"sign_date");
						String status = getElementValue(userSignInfo,"status");
						String mobile = getElementValue(userSignInfo,"mobile");
						String user_account_no = getElementValue(userSignInfo,"user_account_no");
						String user_pay_type = getElementValue(userSignInfo,"user_pay_type");
						String user_logon_id = getElementValue(userSignInfo,"user_logon_id");
						String user_sign_no = getElementValue(userSignInfo,"user_sign_no");
						String modify_date = getElementValue(userSignInfo, "modify_date");
						
						resultMap.put("alipay_user_id", alipay_user_id);
						resultMap.put("amount_calculate_method", amount_calculate_method);
						// This value comes from the request argument, not from the reply, yet it
						// is still part of the signed map.
						resultMap.put("external_sign_no", external_sign_no);
						resultMap.put("external_user_id", external_user_id);
						resultMap.put("fixed_amount", fixed_amount);
						resultMap.put("item_code", item_code);
						resultMap.put("protocol_code", protocol_code);
						resultMap.put("sign_date", sign_date);
						resultMap.put("status", status);
						resultMap.put("mobile", mobile);
						resultMap.put("user_account_no", user_account_no);
						resultMap.put("user_pay_type", user_pay_type);
						resultMap.put("user_logon_id", user_logon_id);
						resultMap.put("user_sign_no", user_sign_no);
						resultMap.put("modify_date", modify_date);
						// unsign_date is added only when the reply carries it, so it is signed
						// only in that case.
						if(userSignInfo.element("unsign_date") != null){
							resultMap.put("unsign_date", getElementValue(userSignInfo, "unsign_date"));
						}
						
						// If signing throws, signMsg stays empty and the comparison below runs
						// with that value.
						String signMsg = "";
						try {
							signMsg = SignUtil.sign(resultMap, SignUtil.md5Key);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						 
						// The signature covers the sorted, non-empty entries gathered above.
						// success is added only after the check, so it is never part of the signed
						// string.
						if(signMsg.equals(sign)){
							resultMap.put("success", "T");
							return resultMap;
						}else{
							log.info("query-->" + external_sign_no + " signMsg is error");
							return null;
						}
					}else{
						// Here the error text is read with getText, untrimmed, unlike the fields
						// read through getElementValue.
						String error = root.element("error").getText();
						resultMap.put("success", "F");
						resultMap.put("error", error);
						resultMap.put("external_sign_no", external_sign_no);
						log.info("query-->" + external_sign_no + "  with error:" + error);
						return resultMap;
					}
					
				}else{
					return null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 取子节点去除首尾空白后的文本, 节点不存在时返回空串
	 */
	private static String getElementValue(Element userSignInfo,String key) {
		return userSignInfo.element(key) == null ? "" : userSignInfo.element(key).getTextTrim();
	}
	
	/**
	 * Runs one query for a fixed external_sign_no, then prints the whole map and four of its
	 * entries.
	 */
	public static void main(String[] args) {
		String external_sign_no = "121018054619589710";
		Map<String, String> map = dealRequest(external_sign_no);
		
		System.out.println(map);
		System.out.println("is_success=" + map.get("success") + ", xunleiid=" + map.get("external_user_id")
				+ ", external_sign_no=" + map.get("external_sign_no")+ ", status=" + map.get("status"));
	}
	
}

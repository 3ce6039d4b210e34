/*
 * Single-order query: createUrl signs the user name and order number with MD5 and builds the
 * request URL, and dealResult parses the XML reply and checks it against the order the caller
 * asked about. The server's code is kept unless it reported success ("1"). In that case the code
 * becomes 3 to 6 when the reply lacks an item or differs in order number, card number or amount,
 * and 2 when parsing fails.
 */
package com.cyvolio.channel.xlthcardpay.http;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;
import com.cyvolio.channel.xlthcardpay.vo.ReturnData;
import com.cyvolio.channel.xlthcardpay.vo.ThcardRtn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;

public class HttpRequestSingle extends AbstractHttpRequest {
	private static Logger log = Logger.getLogger(HttpRequestSingle.class);

	/**
	 * Returns a new object on each call; init runs when any field this class needs is still null.
	 */
	public static HttpRequestSingle getInstance() {
		if (userName == null || single_query_url == null || enc_key == null
				|| charset == null) {
			init();
		}
		return new HttpRequestSingle();
	}

	@Override
	protected String createUrl(Map<String, String> param) {
		StringBuffer content = new StringBuffer("");
		content.append("userName=").append(userName).append("&orderNum=")
				.append(param.get("orderNum"));
		// The signed text is the query string joined to the key with "||", e.g.
		// "userName=U&orderNum=O||K"; a null orderNum is appended as the text "null".
		String md5toself = Md5Encrypt.md5(content.toString() + "||" + enc_key);
		log.debug("单笔查询，签名字符串md5toself=" + md5toself);
		String querySeparator = "?";
		// A configured URL that already ends in "?" gets no second one.
		if (single_query_url.charAt(single_query_url.length() - 1) == '?') {
			querySeparator = "";
		}
		String url = single_query_url + querySeparator + content.toString()
				+ "&md5toself=" + md5toself;
		log.debug("单笔查询，请求Url=" + url);
		return url;
	}

	@Override
	protected ReturnData dealResult(String resp, String orderNum, String cardno, double buyNum) {
		ReturnData returnData = new ReturnData();
		try {
	        Document doc = parseXml(resp);

	        Element root = doc.getRootElement();
	        // 判断结果是否成功
	        Element state = root.element("state");
	        returnData.setRtncode(state.elementText("code"));
	        returnData.setRtnmsg(state.elementText("msg"));
	        
	        // Any code other than "1" is returned exactly as the server gave it, with no item
	        // data.
	        if (!"1".equals(returnData.getRtncode())) {
	        	return returnData;
	        }
	        
	        // A missing items element throws here and is reported as code 2 by the catch below; an
	        // items element without an item gives code 3.
	        Element item = root.element("items").element("item");
	        if (item == null) {
	        	returnData.setRtncode("3");
		        returnData.setRtnmsg("订单支付未成功。");
	        	log.debug(returnData.getRtnmsg());
	        	return returnData;
	        }
	        
	        ThcardRtn data = new ThcardRtn();
	        data.setUserName(item.elementText("userName"));
	        data.setECardNum(item.elementText("eCardNum"));
	        data.setOrderNum(item.elementText("orderNum"));
	        // A missing or non-numeric buyNum throws and ends as code 2.
	        data.setBuyNum(Double.parseDouble(item.elementText("buyNum")));
	        data.setPayDate(item.elementText("payDate"));
	        data.setProcductID(item.elementText("productID"));
	        data.setAddition(item.elementText("addition"));
	        data.setReturnUrl(item.elementText("returnUrl"));
	        List<ThcardRtn> list = new ArrayList<ThcardRtn>();
	        list.add(data);
	        returnData.setThcardrtn(list );
	        
	        // The item list is attached before these checks, so mismatch results still carry the
	        // returned data. A null orderNum or cardno throws and ends as code 2.
	        if (!orderNum.equals(data.getOrderNum())) {
	        	returnData.setRtncode("4");
		        returnData.setRtnmsg("返回结果的订单号不一致。");
	        	log.debug(returnData.getRtnmsg());
	        	return returnData;
	        }
	        
	        if (!cardno.equals(data.getECardNum())) {
	        	returnData.setRtncode("5");
		        returnData.setRtnmsg("返回结果的卡号不一致。");
	        	log.debug(returnData.getRtnmsg());
	        	return returnData;
	        }
	        
	        // Amounts count as equal when the absolute value of Arith.sub on the requested and
	        // returned amounts is at most 0.01.
	        if (Math.abs(Arith.sub(buyNum, data.getBuyNum())) > 0.01) {
	        	returnData.setRtncode("6");
		        returnData.setRtnmsg("返回结果的订单金额不一致。");
	        	log.debug(returnData.getRtnmsg());
	        	return returnData;
	        }
	        log.debug("订单["+orderNum+"]支付成功");
		} catch (Exception e) {
			log.debug("解析返回结果XML异常："+ e.getMessage());
			returnData.setRtncode("2");
	        returnData.setRtnmsg("解析请求结果异常。");
		}
        return returnData;
	}
}

/*
 * Fetches an order's status from the Baidu Wallet query endpoint and checks the reply before
 * trusting it. BaiduWalletUtils.generateQueryUrl builds the request string and its sign. dom4j
 * reads the XML reply into a BaiduWalletRtn, and BaiduWalletUtils.getOurSign recomputes the
 * reply's sign for comparison. Callers get null when nothing usable came back; otherwise they get
 * a BaiduWalletRtn whose payStatus this method sets to 1 only after the sign, merchant and order
 * checks pass and pay_result is 1.
 */
package com.cyvolio.channel.baiduwallet;

import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 百度钱包的查询接口
 */
public class BaiduWalletQuery {

	private static Logger logger = LoggerFactory.getLogger(BaiduWalletQuery.class);
	
	/**
	 * 从百度钱包查询，并返回
	 */
	public static BaiduWalletRtn queryByOrderNo(String orderNo){
		return queryByOrderNo(orderNo, BaiduWalletUtils.SP_NO);
	}
	
	/**
	 * 从百度钱包查询，并返回
	 */
	public static BaiduWalletRtn queryByOrderNo(String orderNo,String spNo){
		logger.info("queryByOrderNo...orderNo:{},spNo:{}",orderNo,spNo);
		// An empty order or merchant number returns null before any network call.
		if(StringUtils.isEmpty(orderNo) || StringUtils.isEmpty(spNo)){
			return null;
		}
		String parames = BaiduWalletUtils.generateQueryUrl(orderNo,spNo);
		logger.info("query_url:{}",parames);
		SAXReader reader = new SAXReader();  
        reader.setEncoding("gbk");
		Document document;
		BaiduWalletRtn rtn = new BaiduWalletRtn();
		try {
			// 禁止DOCTYPE，防止外部实体注入
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// Fetches the URL and parses the XML in one step, so network, encoding and parse
			// errors all land in the catch below.
			document = reader.read(new URL(BaiduWalletUtils.BAIDU_QUERY_URL+"?"+parames));
			Element root = document.getRootElement();
			logger.info("result:{}",root.asXML());
			String queryStatus = root.elementText("query_status");
			// A non-zero status returns early with only queryStatus set, so payStatus stays 0 and
			// errorMsg holds the text setQueryStatus chose for that code.
			if(!"0".equals(queryStatus)){
				logger.info("uncorrect queryStatus...orderNo:{},queryStatus:{}",orderNo,queryStatus);
				rtn.setQueryStatus(queryStatus);
				return rtn;
			}
			String sign = root.elementText("sign");
			// A reply without a sign returns null, which BaiduWalletMonitor reports as a timeout.
			if(StringUtils.isEmpty(sign)){
				logger.info("unfound parameter sign...");
				return null;
			}
			rtn.setBankNo(root.elementText("bank_no"));
			rtn.setBfbOrderCreateTime(root.elementText("bfb_order_create_time"));
			rtn.setBfbOrderNo(root.elementText("bfb_order_no"));
			rtn.setBuyerSpUserName(root.elementText("buyer_sp_username"));
			rtn.setCurrency(root.elementText("currency"));
			rtn.setFeeAmount(root.elementText("fee_amount"));
			rtn.setGoodsName(root.elementText("goods_name"));
			rtn.setOrderNo(root.elementText("order_no"));
			rtn.setPayResult(root.elementText("pay_result"));
			rtn.setPayTime(root.elementText("pay_time"));
			rtn.setPayType(root.elementText("pay_type"));
			// setQueryStatus overwrites errorMsg, so it must run before any setErrorMsg call
			// below, or that message would be lost.
			rtn.setQueryStatus(queryStatus);
			rtn.setSignMethod(root.elementText("sign_method"));
			rtn.setSpNo(root.elementText("sp_no"));
			rtn.setTransportAmount(root.elementText("transport_amount"));
			rtn.setTotalAmount(root.elementText("total_amount"));
			rtn.setUnitAmount(root.elementText("unit_amount"));
			rtn.setUnitCount(root.elementText("unit_count"));
			
			String mySign = BaiduWalletUtils.getOurSign(rtn);
			// Case is ignored. A null mySign, from an unknown merchant or sign method, never
			// matches, so the reply is returned with payStatus still 0.
			if(!sign.equalsIgnoreCase(mySign)){
				logger.info("mismatch...sign:{},mySign:{}",sign,mySign);
				rtn.setErrorMsg("双方签名不匹配");
				return rtn;
			}
			// The sign check alone does not tie the reply to this query, so the merchant and order
			// numbers in the reply must also equal the ones requested.
			if(!spNo.equals(rtn.getSpNo())){
				logger.error("sp_no mismatch...ourSpNo:{},baiduSpNo:{}",spNo,rtn.getSpNo());
				rtn.setErrorMsg("商户号不一致");
				return rtn;
			}
			if(!orderNo.equals(rtn.getOrderNo())){
				logger.info("order_no mismatch...ourOrderNo:{},baidu's orderNo:{}",orderNo,rtn.getOrderNo());
				rtn.setErrorMsg("订单号不一致");
				return rtn;
			}
			// pay_result 1 gives payStatus 1, and 2 gives 2; any other value leaves payStatus at
			// 0.
			if("0".equals(rtn.getQueryStatus())){
				if("1".equals(rtn.getPayResult())){
					rtn.setPayStatus(1);
				} else if("2".equals(rtn.getPayResult())){
					rtn.setPayStatus(2);
				}
			}
			return rtn;
		} catch (Exception e) {
			// Any exception, including a failed setFeature, is logged and turned into null.
			logger.error(e.getMessage(),e);
			return null;
		}
	}
}

/*
 * Fetches an order's payment status from the configured query URL as GBK XML, checks the response
 * and converts it into a BaiduWalletRtn. BaiduWalletUtils supplies the signed request parameters
 * and recomputes the response signature. The method returns null on an empty order id, a missing
 * sign or any exception. When a check fails it returns the object early, holding only the status
 * code or an error message. payStatus is set only after the status, signature, merchant number and
 * order number all pass.
 */
package com.cyvolio.channel.baiduwallet;

import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaiduWalletQuery {

	private static Logger logger = LoggerFactory
			.getLogger(BaiduWalletQuery.class);
	
	public static BaiduWalletRtn queryByOrderNo(String orderNo){
		logger.info("queryByOrderNo:{}",orderNo);
		if(StringUtils.isEmpty(orderNo)){
			return null;
		}
		String parames=BaiduWalletUtils.generateQueryUrl(orderNo);
		logger.info("query_url:{}",parames);
		SAXReader reader = new SAXReader();
		reader.setEncoding("gbk");

		BaiduWalletRtn rtn =new BaiduWalletRtn();
		
		try {
		//不解析外部实体
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = reader.read(new URL(BaiduWalletUtils.BAIDU_QUERY_URL+"?"+parames));
		//填充返回你需要的一些值
		Element root = document.getRootElement();
		logger.info("result:{}",root.asXML());
		String queryStatus=root.elementText("query_status");
			// A non-zero status stops here with only queryStatus set; its setter fills errorMsg
			// from the code table, and payStatus stays 0.
			if(!"0".equals(queryStatus)){
				logger.info("uncorrect queryStatus...orderNo:{},queryStatus:{}",orderNo,queryStatus);
				rtn.setQueryStatus(queryStatus);
				return rtn;
			}
			String sign=root.elementText("sign");
			if(StringUtils.isEmpty(sign)){//没有签名,失败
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
		// setQueryStatus overwrites errorMsg, so it must run before the checks below set their own
		// messages.
		rtn.setQueryStatus(queryStatus);
		rtn.setSignMethod(root.elementText("sign_method"));
		rtn.setSpNo(root.elementText("sp_no"));
		rtn.setTransportAmount(root.elementText("transport_amount"));
		rtn.setTotalAmount(root.elementText("total_amount"));
		rtn.setUnitAmount(root.elementText("unit_amount"));
		rtn.setUnitCount(root.elementText("unit_count"));
		//计算签名
		String mySign=BaiduWalletUtils.getOurSign(rtn);
		// getOurSign returns null for a missing or unknown sign_method, and null never equals the
		// sign, so such responses count as a mismatch; the comparison ignores case.
		if(!sign.equalsIgnoreCase(mySign)){
			logger.info("mismatch...sign:{},mySign:{}",sign,mySign);
			//若验证签名失败，则设置错误信息
			rtn.setErrorMsg("双方签名不匹配");
			return rtn;
		}
		//check商户号和订单号是否匹配
		if(!BaiduWalletUtils.SP_NO.equals(rtn.getSpNo())||!orderNo.equals(rtn.getOrderNo())){
			logger.info("sp_no or order_no mismatch...");
			//商户号|订单号不一致
			rtn.setErrorMsg("商户号|订单号不一致");
			return rtn;
		}
		//判断是否成功：若返回0，则判断是否成功
		if("0".equals(rtn.getQueryStatus())){
			// Any pay_result other than 1 or 2 leaves payStatus at 0.
			if("1".equals(rtn.getPayResult())){
				rtn.setPayStatus(1);//支付成功
			}else if("2".equals(rtn.getPayResult())){//"2"支付失败
				rtn.setPayStatus(2);
			}
		}
	
		return rtn;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
		return null;
	}
	
}

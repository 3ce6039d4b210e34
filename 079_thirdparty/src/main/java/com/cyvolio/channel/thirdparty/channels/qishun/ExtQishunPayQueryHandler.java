/*
 * Queries the Qishun gateway for one order and maps its XML reply onto a QueryResponse. It fills a
 * configured GET URL template with a per-product cpid, the order id and the order's creation
 * month. A ret_code of 0 means paid, with the amount taken from ret_price. Any other code is a
 * completed query for an unpaid order. An empty reply, or any exception while fetching or parsing,
 * is reported as a failed query.
 */
package com.cyvolio.channel.thirdparty.channels.qishun;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.xlcommons.util.Json.JsonLibUtil;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.io.StringReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.utils.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 齐顺支付
 */
@PayTypeQueryHandler(groupId="gateway_qishun",payType="H",desc="齐顺支付查询")
public class ExtQishunPayQueryHandler extends AbstractQueryHandler {
	private static final Logger logger = LoggerFactory.getLogger(ExtQishunPayQueryHandler.class);

	@Override
	public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
		QueryResponse response = new QueryResponse();
		String orderId = request.getXunleiPayId();

		// The product_type in the request's extra JSON picks the config key
		// qishun_producttype_<type>, and that key holds the cpid.
		java.util.Map<String, String> extraMap = (java.util.Map) JsonLibUtil.jsonToObject(request.getExtraJson(), java.util.Map.class);
		String productType = extraMap.get("product_type");
		
		String queryUrl = configMap.get("query_url"); // 格式参数依次为 cpid、订单号、月份
		String cpId = configMap.get("qishun_producttype_"+productType); // cpid
		// The month is six digits, year then month, taken from the order's creation time, so the
		// query targets the month the order was created in.
		String date = new SimpleDateFormat("yyyyMM").format(request.getCreateTime());

		// The template needs three positional placeholders, filled in the order cpid, order id,
		// month.
		String reqUrl = String.format(queryUrl, cpId, orderId, date);
		try {
			String resp = HttpClientUtil.doGet(reqUrl, new HashMap<String,String>(), null);
			logger.info("queryUrl:{},resp:{}", reqUrl, resp);
			// 返回xml查询结果  	ret_code:0 表示成功。
			if (StringUtils.isEmpty(resp)) {
				logger.error("invalid query resp");
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrMsg("查询订单失败，第三方查询接口异常！");
				return response;
			}

			// 禁止加载外部实体和外部DTD
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = reader.read(new StringReader(resp));
			Element root = doc.getRootElement();
			// If the reply lacks ret_code or ret_price, element() returns null and getText throws,
			// so the catch reports a failed query.
			String retCode = root.element("ret_code").getText();
			String retPrice = root.element("ret_price").getText();
			if ("0".equals(retCode)) {
				// ret_price is in currency units and is turned into cents by moving the decimal
				// point, so "12.50" becomes 1250; intValue drops any digits past the second
				// decimal, so "1.239" gives 123.
				int orderAmt = new BigDecimal(retPrice.trim()).movePointRight(2).intValue();
				response.setQuerySuccess(true);
				response.setOrderPaid(true);
				response.setOrderAmt(orderAmt);
				// The fee comes from the fee_rate config entry through the inherited getFareAmt.
				response.setFeeAmt(getFareAmt(configMap, orderAmt, "fee_rate"));
				response.setErrMsg("支付成功");
				response.setChannelOrderId("");
				return response;
			}

			// 错误码，0表示成功，其它是返回失败
			response.setOrderPaid(false);
			// A non-zero ret_code still marks the query itself as successful; only the paid flag
			// is false, and the gateway's code is passed on as the error code.
			response.setQuerySuccess(true);
			response.setErrCode(retCode); 
			response.setErrMsg("订单支付未成功");
		} catch (Exception e) {
			logger.error("", e);
			response.setOrderPaid(false);
			response.setQuerySuccess(false);
			response.setErrMsg("查询订单失败，第三方查询接口异常！");
		}
		return response;
	}
}

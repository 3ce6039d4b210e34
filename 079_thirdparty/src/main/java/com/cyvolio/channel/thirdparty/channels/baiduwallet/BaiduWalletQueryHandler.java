/*
 * Looks up a Baidu wallet order for pay types E5 and E4. It builds a signed GET URL, reads the XML
 * reply from it and maps the query status and pay result onto a QueryResponse. A BaiduWalletHelper
 * built from the config supplies the merchant number, its key, the endpoint and the reply sign
 * check. Only a query_status of 0 with a valid sign can mark the order paid. Errors while fetching
 * or parsing the reply become a failed query.
 */
package com.cyvolio.channel.thirdparty.channels.baiduwallet;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.utils.MD5Utils;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.net.URL;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = { "E5", "E4" }, groupId = "gateway_baiduwallet", desc = "百度钱包")
public class BaiduWalletQueryHandler extends AbstractQueryHandler {
	private static final Logger logger = LoggerFactory.getLogger(BaiduWalletQueryHandler.class);

	
	// Parameters are appended in alphabetical order by name. "&key=" and the merchant key go only
	// into the hashed text, so the key never appears in the URL. Example:
	// "order_no=P1&…&version=2&key=K" is hashed, and the URL ends "…&version=2&sign=<upper-case
	// MD5>". A null spNo or key is appended as the text null.
	private String createQueryUrl(QueryRequest request, BaiduWalletHelper baiduWalletHelper) {
		String spNo = baiduWalletHelper.getOrderSpNo(request.getExtraJson());
		String spKey = baiduWalletHelper.getSpKey(spNo);
		
		StringBuilder sb = new StringBuilder("order_no=").append(request.getXunleiPayId());
		sb.append("&output_charset=").append("1");
		sb.append("&output_type=").append("1");
		sb.append("&service_code=").append("11");
		sb.append("&sign_method=").append("1");
		sb.append("&sp_no=").append(spNo);
		sb.append("&version=").append("2");
		String preSignMsg = sb.toString() + "&key=" + spKey;
		// Logs the text before the key is added, which keeps the key out of the log.
		logger.info("preSignMsg:{}", sb.toString());
		String sign = MD5Utils.getMD5Str(preSignMsg, "UTF-8").toUpperCase();
		logger.debug("sign:{}", sign);
		sb.append("&sign=").append(sign);
		String queryUrl = baiduWalletHelper.getQueryUrl() + "?" + sb.toString();
		logger.info("queryUrl:{}", queryUrl);
		return queryUrl;
	}

	@Override
	public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
		BaiduWalletHelper baiduWalletHelper = new BaiduWalletHelper(configMap);
		
		QueryResponse response = new QueryResponse();
		
		String queryUrl = createQueryUrl(request, baiduWalletHelper);
		SAXReader reader = new SAXReader();
		reader.setEncoding("GBK");
		try{
			// 禁止 DOCTYPE，防止外部实体注入
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// Fetching and parsing happen in one call. Network errors, parse errors and a rejected
			// DOCTYPE all land in the catch below.
			Document document = reader.read(new URL(queryUrl));
			Element root = document.getRootElement();
			logger.info("query_response:{}", root.asXML());
			
			//查询状态，0 表示查询成功
			String queryStatus = root.elementText("query_status");
			// A parsed response counts as a successful query unless its status code is unknown.
			// An unknown status code, a sign mismatch or an exception sets querySuccess false.
			response.setQuerySuccess(true);
			response.setOrderPaid(false);
			// A reply without query_status makes this equals call throw, and the catch reports a
			// failed query.
			if(queryStatus.equals("0")){
				//MD5签名校验
				if(!baiduWalletHelper.isResponseValid(root)){
					logger.error("invalid MD5 sign");
					response.setOrderPaid(false);
					response.setQuerySuccess(false);
					response.setErrCode("invalid md5");
					response.setErrMsg("百度钱包响应数据MD5签名校验失败");
					return response;
				}
				// A pay_result other than 1, 2 or 3 leaves the order unpaid with querySuccess true
				// and no message.
				String payResult = root.elementText("pay_result"); //1 已支付，2未支付，3已退款
				if("1".equals(payResult)){
					response.setOrderPaid(true);
					// The amounts are parsed as plain integers. A missing or non-numeric
					// total_amount or fee_amount throws here, after the sign has passed, and the
					// catch then reports a failed query.
					response.setOrderAmt(Integer.parseInt(root.elementText("total_amount")));
					response.setFeeAmt(Integer.parseInt(root.elementText("fee_amount")));
					response.setErrMsg("支付成功");
					response.setChannelOrderId(root.elementText("bfb_order_no"));
				}
				else if("2".equals(payResult)){
					response.setErrMsg("等待支付");
				}
				else if("3".equals(payResult)){
					response.setErrMsg("退款成功");
				}
			}
			else if("1002".equals(queryStatus)){
				logger.info("query_status:{},order is not exist!", queryStatus);
				response.setOrderPaid(false);
				response.setErrMsg("订单不存在");
			}
			else{
				response.setQuerySuccess(false);
				response.setErrMsg("查询失败，百度钱包错误码：" + queryStatus);
			}		
		}
		catch(Exception e){
			logger.error("query throws Exception:", e);
			response.setOrderPaid(false);
			response.setQuerySuccess(false);
			response.setErrMsg("查询订单失败，出现异常，请查看后台日志！");
		}
		return response;	
	}

}

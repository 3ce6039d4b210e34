/*
 * Looks up orders for pay types C2, D2 and R2 with a signed GET built by Ext19PayQueryUtil and
 * parses a pipe-separated reply. A reply with fewer than 11 fields is either the known not-found
 * text or a failure. Otherwise the handler rebuilds an MD5 over selected fields plus the merchant
 * key and compares it with field 10. It then maps the result letter Y, F or P to paid, not paid or
 * processing. An empty reply or an exception inside the try gives querySuccess false.
 */
package com.cyvolio.channel.thirdparty.channels.ext19pay;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.utils.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 捷迅PC充值卡查单
 */
@PayTypeQueryHandler(payType = { "C2", "D2", "R2" }, groupId = "gateway_ext19pay", desc = "捷迅PC充值卡支付查询")
public class Ext19PayQueryHandler extends AbstractQueryHandler
{
	private static final Logger	logger	= LoggerFactory.getLogger(Ext19PayQueryHandler.class);

	@Override
	public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap){
		logger.info("query xunleiPayId:{}", request.getXunleiPayId());

		String queryUrl = Ext19PayQueryUtil.createQueryUrl(request, configMap);

		QueryResponse response = new QueryResponse();

		String resp = null;

		try
		{
			resp = HttpClientUtil.doGet(queryUrl, new HashMap<String, String>(), null);
			logger.info("query resp:{}", resp);
			if (StringUtils.isEmpty(resp))
			{
				logger.error("invalid query resp");
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrMsg("查询订单失败，第三方查询接口异常！");
				return response;
			}

			// The pipe is escaped because split takes a regex. String.split drops trailing empty
			// fields, which lowers the count checked next.
			String[] respInfos = resp.split("\\|");
			if (respInfos.length < 11)
			{
				//Notice: 如果订单号不存在，则返回的内容包含"have not this order"，判断是不存在的订单。
				if (resp.contains("have not this order"))
				{
					response.setOrderPaid(false);
					response.setQuerySuccess(true);
					response.setErrCode("");
					response.setErrMsg("订单查询成功，订单不存在！");
				}
				else
				{
					logger.error("invalid query resp");
					response.setOrderPaid(false);
					response.setQuerySuccess(false);
					response.setErrMsg("查询订单失败，第三方查询接口异常！");
				}
				return response;
			}
			
			// Only indexes 0 to 5, 7 and 10 are read; fields 6, 8 and 9 are ignored.
			String versionId = respInfos[0];// 版本号
			String merchantId = respInfos[1];// 商户id
			String orderId = respInfos[2];// 订单号
			String result = respInfos[3];// 订单状态 Y：成功， F：支付未成功， P：正在处理中
			String orderDate = respInfos[4];// 订单日期
			String amount = respInfos[5];// 订单金额
			String paySq = respInfos[7];// 支付通道提供的流水号
			String verifyString = respInfos[10];// MD5签名后的字符串

			// The raw, untrimmed field values are signed in this fixed order with the key last. A
			// missing merchant_key config appends the text null.
			String toSign = new StringBuilder().append("version_id=").append(versionId).append("&merchant_id=").append(merchantId)
					.append("&order_date=").append(orderDate).append("&order_id=").append(orderId).append("&amount=").append(amount)
					.append("&result=").append(result).append("&merchant_key=").append(configMap.get((Ext19PayQueryUtil.MERCHANT_KEY)))
					.toString();

			String signMsg = Md5Encrypt.encode(toSign, "UTF-8");
			// This comparison is case-sensitive, so the reply's hash must use the same hex case
			// that Md5Encrypt produces.
			if (!verifyString.equals(signMsg))
			{
				logger.error("invalid query resp sign");
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrMsg("查询订单失败，第三方查询接口异常！");
			}
			else
			{
				// Y：成功
				if ("Y".equals(result))
				{
					// Shifts the decimal two places and truncates. For example, "12.50" becomes
					// 1250 and "1.239" becomes 123. A non-numeric amount throws, and the catch
					// handles it.
					int respOrderAmt = new BigDecimal(amount.trim()).movePointRight(2).intValue();
					response.setQuerySuccess(true);
					response.setOrderPaid(true);
					response.setOrderAmt(respOrderAmt);
					// The fee comes from the inherited getFareAmt, using the converted amount and
					// the fee_rate config key.
					response.setFeeAmt(getFareAmt(configMap, respOrderAmt, Ext19PayQueryUtil.FEE_RATE));
					response.setErrMsg("支付成功");
					response.setChannelOrderId(paySq);
				}
				// F：支付未成功
				else if ("F".equals(result))
				{
					response.setOrderPaid(false);
					response.setQuerySuccess(true);
					response.setErrCode("");
					response.setErrMsg("订单支付未成功");
				}
				// P：正在处理中
				else if ("P".equals(result))
				{
					response.setOrderPaid(false);
					response.setQuerySuccess(true);
					response.setErrCode("");
					response.setErrMsg("订单正在处理中");
				}
				else
				{
					// result is not in {"Y", "F", "P"}
					logger.error("resp with invalid result:{}", result);
					response.setOrderPaid(false);
					response.setQuerySuccess(false);
					response.setErrCode("");
					response.setErrMsg("查询异常，查询接口返回非法返回值");
				}
			}
		}
		catch (Exception e)
		{
			logger.error("", e);

			response.setOrderPaid(false);
			response.setQuerySuccess(false);
			response.setErrMsg("查询订单失败，出现异常，请查看后台日志！");
			return response;
		}
		
		return response;
	}
	
	// Prints true. It is a stand-alone run of the not-found substring test used above.
	public static void main(String[] args)
	{
		System.out.println("error:have not this order".contains("have not this order"));
	}
}

/*
 * Sends one signed refund query to Alipay and turns the key=value reply into an
 * AlipayRefundQueryReuslt. doQuery needs sellerEmail and at least one of batchNo or tradeNo, and
 * the seller email must be a partner loaded by AlipayRefundQueryUtil. That partner's MD5 key signs
 * the request and its id fills the partner field. The result carries isSuccess "Y" or "N", and
 * refundResult "0" for a successful refund or "1" otherwise.
 */
package com.cyvolio.channel.xlalipayrefund.query;

import com.cyvolio.channel.xlalipayrefund.query.util.AlipayRefundQueryUtil;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlipayRefundQuery {

	private static final Logger	log	= LoggerFactory.getLogger(AlipayRefundQuery.class);

	public static AlipayRefundQueryReuslt doQuery(String batchNo, String tradeNo, String sellerEmail) throws Exception {
		if ((StringUtils.isEmpty(batchNo) && StringUtils.isEmpty(tradeNo)) || StringUtils.isEmpty(sellerEmail)) {
			throw new Exception("some param is empty");
		}
		
		PartnerInfo partnerInfo = AlipayRefundQueryUtil.PARTNERS.get(sellerEmail);
		if (partnerInfo == null) {
			throw new Exception("sellerEmail is invalid");
		}

		// A TreeMap keeps the keys sorted, so buildSign joins them in alphabetical order.
		TreeMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("service", AlipayRefundQueryUtil.SERVICE);
		paramMap.put("partner", partnerInfo.getSellerId());
		paramMap.put("_input_charset", AlipayRefundQueryUtil.INPUTCHARSET);
		// When both numbers are given, only batch_no is sent.
		if (StringUtils.isEmpty(batchNo)) {
			paramMap.put("trade_no", tradeNo);
		} else {
			paramMap.put("batch_no", batchNo);
		}
		// The signature covers only the parameters added so far, because sign_type and sign are
		// added after it is built.
		String sign = AlipayRefundQueryUtil.buildSign(paramMap, partnerInfo.getMd5Key());
		paramMap.put("sign_type", AlipayRefundQueryUtil.SIGNTYPE);
		paramMap.put("sign", sign);
		try {
			log.debug("AlipayRefundQuery req params:{}", paramMap);
			Map<String, String> requestHeaderMap = new HashMap<String, String>();
			requestHeaderMap.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8;text/html");
			String resp = HttpClientUtil.doPost(AlipayRefundQueryUtil.PAYQUERYURL, paramMap, null, requestHeaderMap);
			log.info("AlipayRefundQuery resp:{}", resp);
			Map<String, String> respMap = new HashMap<String, String>();
			// 响应格式为 key=value&key=value,按 & 拆分,每段在第一个 = 处分为键和值
			String[] respParams = resp.split("&");
			for (int i = 0; i < respParams.length; i++) {
				String[] kv = respParams[i].split("=", 2);
				respMap.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
			AlipayRefundQueryReuslt alipayRefundQueryReuslt =  null;
			// String.valueOf turns a missing is_success into "null", which falls to the failure
			// branch; a missing error_code likewise becomes the code "null".
			String isSuccess = String.valueOf(respMap.get("is_success"));
			if ("T".equals(isSuccess)) {
				String result_details = respMap.get("result_details");
				// result_details holds fields separated by "^": batch number, trade number, amount
				// and result code. The amount is scaled to cents and rounded, so 12.50 becomes
				// 1250.
				String[] details = result_details.split("\\^");
				String queryBatchNo = details[0];
				String queryTradeNo = details[1];
				int orderAmt = (int)Math.round(Double.valueOf(details[2])*100);
				String refundResult = details[3];
				// Any result code other than SUCCESS is kept as errCode and looked up for its
				// message.
				if ("SUCCESS".equals(refundResult)) {
					log.info("batchno:{},tradeno:{} query successed,refunded ok", batchNo, tradeNo);
					alipayRefundQueryReuslt = new AlipayRefundQueryReuslt("Y", "0", queryBatchNo, queryTradeNo, orderAmt, "", "");
				} else {
					String errCode = refundResult;
					String errMsg = AlipayRefundQueryErrcode.getErrMsg(errCode);
					log.info("batchno:{},tradeno:{} query successed,refunded failed with errcode:{}", batchNo, tradeNo, errCode);
					alipayRefundQueryReuslt = new AlipayRefundQueryReuslt("Y", "1", queryBatchNo, queryTradeNo, orderAmt, errCode, errMsg);
				}
			} else {
				String errCode = String.valueOf(respMap.get("error_code"));
				log.error("batchno:{},tradeno:{} query failed with errcode:{}", batchNo, tradeNo, errCode);
				String errMsg = AlipayRefundQueryErrcode.getErrMsg(errCode);
				alipayRefundQueryReuslt = new AlipayRefundQueryReuslt("N", "", "", "", 0, errCode, errMsg);
			}
			return alipayRefundQueryReuslt;
		} catch (Exception e) {
			// Failures in the post or the parsing are wrapped in a new Exception, for example no
			// result_details, fewer than four fields or a non-numeric amount. The parameter checks
			// above throw unwrapped.
			throw new Exception(e);
		}
	}

}

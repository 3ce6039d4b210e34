/*
 * Queries one page of consume records from the Xiaomi pay channel and reports the outcome in a
 * PayConsumeRes. The date-range overload fills in a request. The main overload signs it, posts it,
 * Base64-decodes the reply's ret field, verifies Xiaomi's senderSign, parses the JSON and computes
 * the page count. Errors are not thrown: they come back with tradeFlag 1 and a message, and
 * tradeFlag 0 is set only after the signature and errcode both pass.
 */
package com.cyvolio.channel.xlxiaomipay.query;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.RSA_SHA1Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.json.JsonLibUtil;
import com.cyvolio.channel.xlpayproxyutil.common.map.KeyValueUtil;
import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.channel.xlxiaomipay.query.bean.ConsumeDetail;
import com.cyvolio.channel.xlxiaomipay.query.bean.PayConsumeReq;
import com.cyvolio.channel.xlxiaomipay.query.bean.PayConsumeRes;
import com.cyvolio.channel.xlxiaomipay.query.util.XiaomipayPropUtil;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.util.encoders.UrlBase64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XiaomipayConsume {

	private static final Logger LOG = LoggerFactory.getLogger(XiaomipayConsume.class);

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static PayConsumeRes consumeQuery(PayConsumeReq payConsumeReq) {
		PayConsumeRes payConsumeRes = new PayConsumeRes();
		try {
			LOG.info("PayConsumeReq:{}", payConsumeReq);
			// The signed text is built before senderSign is assigned. The same string is reused
			// below as the prefix of the text the reply signature must match.
			String reqParamStrSign = XiaomipayPropUtil.consumeHead + KeyValueUtil.getKeyValueStrTrim(payConsumeReq);
			if (LOG.isDebugEnabled()) {
				LOG.debug("reqParamStrSign:{}", reqParamStrSign);
			}

			String signMsg = RSA_SHA1Encrypt.signByPrivateKey(reqParamStrSign, XiaomipayPropUtil.privateKey);
			payConsumeReq.setSenderSign(signMsg);
			String reqParamStr = KeyValueUtil.getKeyValueStrTrim(payConsumeReq);
			LOG.info("consumeQuery url:{},params:{}", XiaomipayPropUtil.consumeQueryUrl, reqParamStr);
			String resContent = HttpGetAndPostSender.sendPost(XiaomipayPropUtil.consumeQueryUrl, reqParamStr);
			LOG.info("consumeQuery url return successfully!");

			Map<String, Object> returnMap = JsonLibUtil.jsonToMap(resContent);
			if (!returnMap.containsKey("ret")) {
				LOG.error("returnMap:{} does not contains ret!", returnMap);
				payConsumeRes.setTradeFlag("1");
				payConsumeRes.setTradeMsg("returnMap does not contains ret!");
				return payConsumeRes;
			}
			if (LOG.isDebugEnabled()) {
				LOG.debug("returnMap:{}", returnMap);
			}
			String retEncode = (String) returnMap.get("ret");
			// ret holds URL-safe Base64 of the reply JSON. It is decoded with the platform default
			// charset, which is also the charset passed to verification.
			String retJson = new String(UrlBase64.decode(retEncode.getBytes(Charset.defaultCharset())));
			if (LOG.isDebugEnabled()) {
				LOG.debug("retJson:{}", retJson);
			}
			boolean signChecked = false;
			if (returnMap.containsKey("senderSign")) {
				String signMsgRemote = (String) returnMap.get("senderSign");
				// Xiaomi's signature covers the original signed request text joined to the decoded
				// reply, that is reqParamStrSign + "&ret=" + retJson.
				String signContent = reqParamStrSign + "&ret=" + retJson;
				if (LOG.isDebugEnabled()) {
					LOG.info("signContent:{}", signContent);
				}
				boolean signFlag = RSA_SHA1Encrypt.verifySignByPublicKey(signContent, signMsgRemote,
						XiaomipayPropUtil.xiaomipubKey, Charset.defaultCharset().displayName());
				if (!signFlag) {
					LOG.error("consumeQuery,senderSign checkFail!");
					payConsumeRes.setTradeFlag("1");
					payConsumeRes.setTradeMsg("consumeQuery,senderSign checkFail!");
					return payConsumeRes;
				} else {
					if (LOG.isDebugEnabled()) {
						LOG.debug("sign check success!");
					}
					signChecked = true;
				}
			}
			Map<String, Class> classMap = new HashMap<String, Class>();
			classMap.put("tradeList", ConsumeDetail.class);
			payConsumeRes = (PayConsumeRes) JsonLibUtil.jsonToObject(retJson, PayConsumeRes.class, classMap);
			LOG.info("PayConsumeRes[msgId:{},errcode:{},tradeListSize:{}]", payConsumeRes.getMsgId(),
					payConsumeRes.getErrcode(), payConsumeRes.getTradeList().size());
			String errcode = payConsumeRes.getErrcode();
			// errcode is checked before the missing-signature case. An unsigned non-200 reply is
			// therefore reported by its errcode, while a 200 reply succeeds only if senderSign was
			// present and verified.
			if (null == errcode || !"200".equals(errcode)) {
				LOG.error("payConsumeRes errcode:{}", errcode);
				payConsumeRes.setTradeFlag("1");
				payConsumeRes.setTradeMsg("payConsumeRes errcode:" + errcode);
				return payConsumeRes;
			}
			if (!signChecked) {
				LOG.error("consumeQuery,senderSign is missing!");
				payConsumeRes.setTradeFlag("1");
				payConsumeRes.setTradeMsg("consumeQuery,senderSign is missing!");
				return payConsumeRes;
			}
			payConsumeRes.setTradeFlag("0");
			// The page count is the ceiling of totalNum / pageSize. For example, 45 records at 20
			// per page give 45 / 20 + 1 = 3, 40 give 2, and 0 give 0. A non-numeric count or a
			// zero page size throws into the catch, which resets tradeFlag to 1.
			int totalNum = Integer.parseInt(payConsumeRes.getTotalNum());
			int pageSize = Integer.parseInt(XiaomipayPropUtil.consumePageSize);
			int pageNum = 0;
			if (totalNum % pageSize == 0) {
				pageNum = totalNum / pageSize;
			} else {
				pageNum = totalNum / pageSize + 1;
			}
			payConsumeRes.setPageNum(pageNum);
		} catch (Exception e) {
			LOG.error("consumeQuery throws Exception:", e);
			payConsumeRes.setTradeFlag("1");
			payConsumeRes.setTradeMsg(e.getMessage());
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("PayConsumeRes:{}", payConsumeRes);
		}

		return payConsumeRes;
	}

	public static PayConsumeRes consumeQuery(Date fromDate, Date toDate, String pageNo) {
		PayConsumeReq payConsumeReq = new PayConsumeReq();
		payConsumeReq.setMsgId(System.currentTimeMillis() + "");
		payConsumeReq.setSender(XiaomipayPropUtil.sender);
		payConsumeReq.setXiaomiId("-1");
		// Times are sent as whole Unix seconds, so 1500 ms becomes "1". msgId is the current time
		// in milliseconds.
		payConsumeReq.setStartTime((fromDate.getTime() / 1000) + "");
		payConsumeReq.setEndTime(toDate.getTime() / 1000 + "");
		payConsumeReq.setPageSize(XiaomipayPropUtil.consumePageSize);
		payConsumeReq.setPageNo(pageNo);
		payConsumeReq.setMarketType(XiaomipayPropUtil.sender);
		return consumeQuery(payConsumeReq);
	}

}

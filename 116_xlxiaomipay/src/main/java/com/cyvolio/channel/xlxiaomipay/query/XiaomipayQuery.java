/*
 * Asks the Xiaomi pay channel whether one order was paid and condenses the answer into a map
 * holding payRes, payMsg, and either payAmt or exception. The request fields are signed with the
 * private key and posted. The reply's ret field is Base64-decoded and checked against Xiaomi's
 * public key before its errcode is read. Only a caught exception sets exception to true; every
 * other negative outcome sets it false, which lets MonitorResult tell a broken query from a
 * refused one.
 */
package com.cyvolio.channel.xlxiaomipay.query;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.RSA_SHA1Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.json.JsonLibUtil;
import com.cyvolio.channel.xlpayproxyutil.common.map.KeyValueUtil;
import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.channel.xlxiaomipay.query.bean.PayQueryRes;
import com.cyvolio.channel.xlxiaomipay.query.util.XiaomipayPropUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.bouncycastle.util.encoders.UrlBase64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XiaomipayQuery {

	private static final Logger LOG = LoggerFactory.getLogger(XiaomipayQuery.class);

	public static Map<String, Object> orderQuery(String xiaomiId, String orderId) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			if (StringUtils.isEmpty(xiaomiId) || StringUtils.isEmpty(orderId)) {
				LOG.info("xiaomiId or orderId is Empty!");
				resultMap.put("payRes", false);
				resultMap.put("payMsg", "查询接口调用异常,小米ID或订单号为空!");
				resultMap.put("exception", false);
				return resultMap;
			}
			// The TreeMap iterates keys in alphabetical order: orderId, sender, xiaomiId, and once
			// sign is added, orderId, sender, sign, xiaomiId.
			Map<String, Object> reqParam = new TreeMap<String, Object>();
			reqParam.put("xiaomiId", xiaomiId);
			reqParam.put("orderId", orderId);
			reqParam.put("sender", XiaomipayPropUtil.sender);

			// The signature is computed before sign is put into the map, so it covers only
			// queryHead and the three request fields.
			String reqParamStrSign = XiaomipayPropUtil.queryHead + KeyValueUtil.getKeyValueStrTrim(reqParam); 
			LOG.info("xiaomiId:{},orderId:{},reqParamStrSign:{}",xiaomiId,orderId,reqParamStrSign);

			String signMsg = RSA_SHA1Encrypt.signByPrivateKey(reqParamStrSign, XiaomipayPropUtil.privateKey);
			reqParam.put("sign", signMsg);

			String reqParamStr = KeyValueUtil.getKeyValueStrTrim(reqParam);
			LOG.info("orderId:{},orderQuery url:{},params:{}", orderId, XiaomipayPropUtil.payQueryUrl, reqParamStr);
			String resContent = HttpGetAndPostSender.sendPost(XiaomipayPropUtil.payQueryUrl, reqParamStr);
			LOG.info("orderId:{},orderQuery url return:{}", orderId, resContent);

			Map<String, Object> returnMap = JsonLibUtil.jsonToMap(resContent);
			if (!returnMap.containsKey("ret")) {
				LOG.error("orderId:{},returnMap does not contains ret!", orderId);
				resultMap.put("payRes", false);
				resultMap.put("payMsg", "查询接口异常,小米未返ret!");
				resultMap.put("exception", false);
				return resultMap;
			}
			String retEncode = (String) returnMap.get("ret");
			String retJson = new String(UrlBase64.decode(retEncode.getBytes()));
			boolean signChecked = false;
			if (returnMap.containsKey("senderSign")) {
				String signMsgRemote = (String) returnMap.get("senderSign");
				// Here the signature covers only the decoded reply JSON, unlike the consume query,
				// which includes the request text.
				boolean signFlag = RSA_SHA1Encrypt.verifySignByPublicKey(retJson, signMsgRemote,
						XiaomipayPropUtil.xiaomipubKey);
				if (!signFlag) {
					LOG.error("orderId:{},senderSign checkFail!", orderId);
					resultMap.put("payRes", false);
					resultMap.put("payMsg", "查询接口异常,签名信息未通过!");
					resultMap.put("exception", false);
					return resultMap;
				}
				signChecked = true;
			}
			Map<String, Object> retMap = JsonLibUtil.jsonToMap(retJson);
			LOG.info("orderId:{},retMap:{}", orderId, retMap);
			if (!retMap.containsKey("errcode")) {
				LOG.error("orderId:{},retMap does not contains errCode!", orderId);
				resultMap.put("payRes", false);
				resultMap.put("payMsg", "查询接口异常,小米未返回结果码!");
				resultMap.put("exception", false);
				return resultMap;
			}
			// Appending "" accepts errcode as either a number or a string, so both 200 and "200"
			// equal "200".
			String errCode = retMap.get("errcode") + "";
			if ("200".equals(errCode)) {
				// A missing senderSign blocks only success. A non-200 reply without a signature
				// still reports the channel's error message through PayQueryRes.getErrMsg.
				if (!signChecked) {
					LOG.error("orderId:{},senderSign is missing!", orderId);
					resultMap.put("payRes", false);
					resultMap.put("payMsg", "查询接口异常,签名信息未通过!");
					resultMap.put("exception", false);
					return resultMap;
				}
				// orderFee is passed on unconverted, and MonitorResult.analysisQueryRes converts
				// it with PriceUtil.Fen2Yuan.
				String payAmt = retMap.get("orderFee") + "";
				resultMap.put("payRes", true);
				resultMap.put("payMsg", "支付成功!");
				resultMap.put("payAmt", payAmt);
			} else {
				resultMap.put("payRes", false);
				resultMap.put("payMsg", PayQueryRes.getErrMsg(errCode));
				resultMap.put("exception", false);
			}
		} catch (Exception e) {
			LOG.error("orderQuery throws Exception:", e);
			resultMap.put("payRes", false);
			resultMap.put("payMsg", "查询接口异常!");
			resultMap.put("exception", true);
		}
		return resultMap;
	}

}

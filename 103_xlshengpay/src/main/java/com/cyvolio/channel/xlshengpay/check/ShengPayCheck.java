/*
 * Queries the payment gateway's web service for the state of a single order, looked up either by
 * the merchant order id or by the gateway's own transaction number. Each public entry point
 * rejects empty input with a failed result and then passes to queryshengpay. That method builds
 * the parameter map and its signature through ShengPayUtil, turns them into an Axiom element tree,
 * sends it, and parses the XML reply with dom4j into a ShengPayRtn. Any exception along this path
 * yields null instead of a result, and callers treat null as a separate outcome.
 */
package com.cyvolio.channel.xlshengpay.check;

import com.cyvolio.channel.xlshengpay.util.WebServiceInvoke;

import java.util.Map;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询圣付通接口
 */
public class ShengPayCheck {
	private static Logger logger = LoggerFactory.getLogger(ShengPayCheck.class);

	/**
	 * 按圣付通交易号查询
	 */
	public static ShengPayRtn queryByTransNo(String transNo) {
		logger.info("Query sheng_fu_tong by tranno:{}", transNo);

		if (StringUtils.isEmpty(transNo)) {
			return new ShengPayRtn(false, "invalid transNo");
		}
		// The empty order id still goes into the map as OrderNo, so the request carries an empty
		// orderNo element, but the signature skips it because empty values are not signed.
		return queryshengpay("", transNo);
	}

	/**
	 * 按订单号查询
	 */
	public static ShengPayRtn queryByOrderId(String orderId) {
		logger.info("Query sheng_fu_tong by orderid:{}", orderId);

		if (StringUtils.isEmpty(orderId)) {
			return new ShengPayRtn(false, "invalid orderId");
		}
		// Passing an empty transaction number makes ShengPayUtil.getParams leave TransNo out of
		// the map entirely, so it takes no part in the signature.
		return queryshengpay(orderId, "");
	}

	private static ShengPayRtn queryshengpay(String orderId, String tranNo) {
		OMElement xml = createPrams(orderId, tranNo);

		WebServiceInvoke wsi = new WebServiceInvoke("",
				ShengPayUtil.QUERY_URL, ShengPayUtil.QUERY_METHOD);

		try {
			String resultXml = wsi.invokeWebService(xml);
			logger.info("get sheng_fu_tong result:{}", resultXml);
			// dealResult can throw DocumentException on a malformed reply; it is caught below
			// together with any network failure from the invocation.
			return dealResult(resultXml);
		} catch (Exception e) {
			logger.error("Query shengfutong Order Excetpion:", e);
			// Null is the only signal of an exception; ShengPayMonitor.query maps it to a timeout
			// result rather than a failed check.
			return null;
		}
	}

	private static OMElement createPrams(String orderId, String tranNo) {
		// The signature must be computed before SignMsg is added, and signQueryReqParams never
		// reads SignMsg, so the signed string covers only the request fields.
		Map<String, String> params = ShengPayUtil.getParams(orderId, tranNo);
		String sign = ShengPayUtil.signQueryReqParams(params);
		params.put("SignMsg", sign);
		return createXml(params);
	}

	// 解析查询结果：根节点下的 return 节点含 transStatus，失败时含 returnInfo
	private static ShengPayRtn dealResult(String xmlresult)
			throws DocumentException {
		// dom4j throws DocumentException here if the reply is not well-formed XML, which aborts
		// the whole query.
		Document document = DocumentHelper.parseText(xmlresult);
		if (document != null) {
			ShengPayRtn data = new ShengPayRtn();
			Element rtnInfo = document.getRootElement().element("return");
			String transStatus = rtnInfo.elementText("transStatus");
			data.setTransStatus(transStatus);
			// A reply without transStatus is an error reply; the gateway's error code and message
			// are then read from returnInfo when it is present.
			if (null == transStatus) {
				data.setSuccess(false);
				Element returnInfo = rtnInfo.element("returnInfo");
				if (null != returnInfo) {
					data.setErrorCode(returnInfo.elementText("errorCode"));
					data.setErrMsg(returnInfo.elementText("errorMsg"));
				} else {
					data.setErrMsg("errorMsg unfound");
				}
			} else {
				// Only status "01" sets success to true and fills the order fields; the amounts
				// are parsed as doubles, and transTime (yyyyMMddHHmmss) is reformatted by
				// getFormatTime to yyyy-MM-dd HH:mm:ss.
				if ("01".equals(transStatus)) {
					data.setSuccess(true);
					data.setOrderId(rtnInfo.elementText("orderNo"));
					data.setOrderAmt(Double.parseDouble(rtnInfo
							.elementText("orderAmount")));
					data.setFactAmt(Double.parseDouble(rtnInfo
							.elementText("transAmoumt")));
					data.setOrderStatus("Y");
					data.setTransNo(rtnInfo.elementText("transNo"));
					data.setSuccessTime(ShengPayUtil.getFormatTime(rtnInfo
							.elementText("transTime")));
					data.setTraceNo(rtnInfo.element("header").elementText(
							"traceNo"));
				} else if ("00".equals(transStatus)) {
					// For "00" (mapped to order status "W") and "02" (mapped to "N"), the raw
					// status code becomes the error message, which the monitor reports as the
					// failure reason.
					data.setOrderStatus("W");
					data.setErrMsg(transStatus);
				} else if ("02".equals(transStatus)) {
					data.setOrderStatus("N");
					data.setErrMsg(transStatus);
				} else {
					logger.info("unknow sheng_fu_tong transStatus:{}", transStatus);
					data.setErrMsg(transStatus);
				}
			}
			return data;
		} else {
			return null;
		}
	}

	/**
	 * The request root arg0 holds these children in order: extension, header (charset, sendTime,
	 * sender, service), merchantNo, orderNo, signature, transNo. The empty namespace leaves every
	 * element unqualified, and each text value comes from the parameter key of the same name with
	 * an initial capital.
	 */
	private static OMElement createXml(Map<String, String> params) {
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace nameSubspaceOM = fac.createOMNamespace("", "");
		OMElement arg0 = fac.createOMElement("arg0", nameSubspaceOM);

		OMElement extension = fac.createOMElement("extension", nameSubspaceOM);
		OMElement ext1 = fac.createOMElement("ext1", nameSubspaceOM);
		ext1.setText(params.get("Ext1"));
		extension.addChild(ext1);
		arg0.addChild(extension);

		OMElement header = fac.createOMElement("header", nameSubspaceOM);
		OMElement charset = fac.createOMElement("charset", nameSubspaceOM);
		charset.setText(params.get("Charset"));
		OMElement sendTime = fac.createOMElement("sendTime", nameSubspaceOM);
		sendTime.setText(params.get("SendTime"));

		OMElement sender = fac.createOMElement("sender", nameSubspaceOM);
		OMElement senderId = fac.createOMElement("senderId", nameSubspaceOM);
		senderId.setText(params.get("SenderId"));
		sender.addChild(senderId);

		OMElement service = fac.createOMElement("service", nameSubspaceOM);
		OMElement serviceCode = fac.createOMElement("serviceCode",
				nameSubspaceOM);
		serviceCode.setText(params.get("ServiceCode"));
		OMElement version = fac.createOMElement("version", nameSubspaceOM);
		version.setText(params.get("Version"));
		service.addChild(serviceCode);
		service.addChild(version);

		header.addChild(charset);
		header.addChild(sendTime);
		header.addChild(sender);
		header.addChild(service);

		arg0.addChild(header);

		OMElement merchantNo = fac.createOMElement("merchantNo", nameSubspaceOM);
		merchantNo.setText(params.get("MerchantNo"));
		arg0.addChild(merchantNo);

		OMElement orderNo = fac.createOMElement("orderNo", nameSubspaceOM);
		orderNo.setText(params.get("OrderNo"));
		arg0.addChild(orderNo);

		OMElement signature = fac.createOMElement("signature", nameSubspaceOM);
		OMElement signMsg = fac.createOMElement("signMsg", nameSubspaceOM);
		signMsg.setText(params.get("SignMsg"));
		OMElement signType = fac.createOMElement("signType", nameSubspaceOM);
		signType.setText(params.get("SignType"));
		signature.addChild(signMsg);
		signature.addChild(signType);
		arg0.addChild(signature);

		OMElement transNo = fac.createOMElement("transNo", nameSubspaceOM);
		transNo.setText(params.get("TransNo"));
		arg0.addChild(transNo);

		return arg0;
	}
}

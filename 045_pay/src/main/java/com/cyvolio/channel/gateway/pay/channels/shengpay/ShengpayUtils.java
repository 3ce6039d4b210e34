/*
 * Builds and checks MD5 signatures for Shengpay requests and callbacks, maps callback and
 * refund-notify parameters into a ShengpayChannelData, fetches a server timestamp for a merchant,
 * and computes channel fees. Each signature is formed the same way: fields are appended with no
 * separators in a fixed order, the business key is appended, and the MD5 hex is upper-cased. Field
 * order and the choice of optional fields must therefore match the channel's rules exactly. The
 * two parse methods and convertCharset catch their own exceptions, so callers always get an object
 * or a string back, though it may be only partly filled.
 */
package com.cyvolio.channel.gateway.pay.channels.shengpay;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc 升付通交易所需的工具类
 * 
 */
public class ShengpayUtils {

	private static final Logger logger = LoggerFactory.getLogger(ShengpayUtils.class);
	private final static String SEND_TIME_URL = "http://api.shengpay.com/mas/v1/timestamp?merchantNo=";
	
	// 生成回调时需要验证的签名串
	public static String genShengpayRespSignMsg(ShengpayChannelData PRs,
			String bizKey) throws UnsupportedEncodingException {
		// All seventeen callback fields are appended whether or not they are empty; StringBuilder
		// renders a null field as the text null, so a missing parameter still changes the signed
		// string.
		StringBuilder signdata = new StringBuilder();
		signdata.append(PRs.getVname()).append(PRs.getVersion())
				.append(PRs.getCharset()).append(PRs.getTraceNo());
		signdata.append(PRs.getMsgSender()).append(PRs.getSendTime())
				.append(PRs.getInstCode());
		signdata.append(PRs.getOrderId()).append(PRs.getOrderAmount())
				.append(PRs.getTransNo());
		signdata.append(PRs.getTransAmount()).append(PRs.getTransStatus())
				.append(PRs.getPayType());
		signdata.append(PRs.getTransTime()).append(PRs.getMerchantNo())
				.append(PRs.getErrCode());
		signdata.append(PRs.getErrMsg()).append(PRs.getExt1())
				.append(PRs.getSignType());

		logger.info("sdf_notify_response:{}", signdata.toString());
		// The key goes after the data, so the digest covers data followed by key; upper-casing
		// gives the hex form this code produces and compares against.
		String signMsg = MD5Utils.getMD5Str(signdata.toString() + bizKey)
				.toUpperCase();
		logger.info("signMsg:{}", signMsg);

		return signMsg;
	}

	public static ShengpayChannelData parseNotifyData(HttpServletRequest request) {

		// A new object is filled field by field, so one that throws part way through returns with
		// the later fields still unset.
		ShengpayChannelData data = new ShengpayChannelData();

		try {			
			
			// 信息类型
			data.setVname(request.getParameter("Name"));
			// 版本号
			data.setVersion(request.getParameter("Version"));
			// 字符集
			data.setCharset(request.getParameter("Charset"));
			// 交易流水号
			data.setTraceNo(request.getParameter("TraceNo"));
			// 消息发送方
			data.setMsgSender(request.getParameter("MsgSender"));
			// 发送时间
			data.setSendTime(request.getParameter("SendTime"));
			// 接口类型
			data.setInstCode(request.getParameter("InstCode"));
			// 订单号
			data.setOrderId(request.getParameter("OrderNo"));
			// 订单金额
			data.setOrderAmount(request.getParameter("OrderAmount"));
			// 升付通交易流水号
			data.setTransNo(request.getParameter("TransNo"));
			// 实际支付金额
			data.setTransAmount(request.getParameter("TransAmount"));
			// 交易状态
			data.setTransStatus(request.getParameter("TransStatus"));
			// 交易渠道
			data.setPayType(request.getParameter("TransType"));
			// 交易时间
			data.setTransTime(request.getParameter("TransTime"));
			// 商户号
			data.setMerchantNo(request.getParameter("MerchantNo"));
			// 错误码
			data.setErrCode(request.getParameter("ErrorCode"));
			// 错误信息
			data.setErrMsg(request.getParameter("ErrorMsg"));
			// 商户附加数据
			data.setExt1(convertCharset(request, "Ext1", data.getCharset(), "UTF-8"));
			// 签名类型
			data.setSignType(request.getParameter("SignType"));			
		
			logger.info("orderid:{},orderamt:{},ordertime:{},transtime:{},order_status:{},trantype:{}", data.getOrderId(),
					data.getOrderAmount(), data.getOrderTime(), data.getTransTime(), data.getTransStatus(),
					data.getPayType());

		} catch (Exception e) {
			// Any exception is only logged, and the partly filled object is still returned below.
			logger.error(e.getMessage(), e);
		}

		return data;
	}
	
	/**
	 * 解析请通知参数并转换编码
	 * 
	 * @param request
	 * @param name
	 *            参数名
	 * @param fromCharset
	 *            原编码
	 * @param charset
	 *            转成目标编码
	 * @return 转换后的参数值，参数为空时返回空串
	 */
	public static String convertCharset(HttpServletRequest request, String name, String fromCharset, String charset) {
		// Both an absent or empty parameter and any failure return this empty string, so callers
		// cannot tell those cases apart.
		String param = "";
		try {
			String value = request.getParameter(name);
			if(StringUtils.isEmpty(value)){
				return param;
			}
			// Re-decodes the value by taking its bytes in fromCharset and reading them as charset;
			// a null or unknown fromCharset throws, is caught below, and the result stays empty.
			param = new String(value.getBytes(fromCharset), charset);
			logger.debug("param:{},value:{}",name,param);
		} catch (Exception e) {
			logger.error("解析通知参数失败", e);
		}
		return param;
	}
	
	/**
	 * 根据商户号获取升付通接口的时间戳
	 * 
	 * @return 时间戳，获取失败时返回null
	 */
	public static String getSendTimeFromSft(String senderId) {
		String timestamp = null;
		try {
			// The merchant number is appended to the query string without URL encoding.
			String result = HttpUtils.doGet(SEND_TIME_URL + senderId);
			ShengpayTimeData timeData = JSON.parseObject(result,
					ShengpayTimeData.class);
			// Only status code 200 yields a timestamp; any other code, a missing body or status,
			// or any exception leaves the result null.
			if (timeData.getResponseStatus().getStatusCode() == 200) {
				timestamp = timeData.getTimestamp();
			} else {
				logger.info("failed to get timestamp from shengfutong,responseStatus is {}",
								timeData.getResponseStatus().getStatusCode());
			}
		} catch (Exception e) {
			logger.error("Exception occurs when getting timestamp from shengfutong", e);
		}
		return timestamp;
	}
	
	public static ShengpayChannelData parseRefundData(HttpServletRequest request) {

		ShengpayChannelData data = new ShengpayChannelData();

		try {	
			
			// Refund notifications reuse the payment data object: ServiceCode is stored as the
			// name, SenderId as the message sender, OriginalOrderNo as the order id and Status as
			// the transaction status.
			data.setVname(request.getParameter("ServiceCode"));
			data.setVersion(request.getParameter("Version"));
			data.setCharset(request.getParameter("Charset"));
			data.setTraceNo(request.getParameter("TraceNo"));
			data.setMsgSender(request.getParameter("SenderId"));
			data.setSendTime(request.getParameter("SendTime"));
			data.setRefundOrderNo(request.getParameter("RefundOrderNo"));
			data.setOrderId(request.getParameter("OriginalOrderNo"));
			data.setTransStatus(request.getParameter("Status"));
			data.setRefundAmount(request.getParameter("RefundAmount"));
			data.setRefundTransNo(request.getParameter("RefundTransNo"));
			data.setExt1(convertCharset(request, "Ext1", data.getCharset(), "UTF-8"));
			data.setSignType(request.getParameter("SignType"));	
			

			logger.info("refundOrderId:{},refundOrderAmount:{},refundStatus:{}", data.getRefundOrderNo(),
					data.getRefundAmount(), data.getTransStatus());

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return data;
	}
	
	public static String genShengpayReqSignMsg(ShengpayChannelData data, String bizKey) {
		StringBuilder signdata = new StringBuilder();

		// These four fields are always appended, and so are the order, page, notify, buyer-IP and
		// sign-type fields below; only the fields checked with isNullOrEmpty are left out when
		// empty.
		signdata.append(data.getVname()).append(data.getVersion()).append(data.getCharset()).append(data.getMsgSender());
		
		// sendTime 可选
		if (!Strings.isNullOrEmpty(data.getSendTime())) {
			signdata.append(data.getSendTime());
		}
		signdata.append(data.getOrderId()).append(data.getOrderAmount());
		signdata.append(data.getOrderTime()).append(data.getPayType());
		
		// instCode 可选
		if (!Strings.isNullOrEmpty(data.getInstCode())) {
			signdata.append(data.getInstCode());
		}
		
		signdata.append(data.getPageUrl()).append(data.getNotifyUrl());
		
		// productName 可选
		if (!Strings.isNullOrEmpty(data.getProductName())) {
			signdata.append(data.getProductName());
		}
		
		// buyerContact 可选
		if (!Strings.isNullOrEmpty(data.getBuyerContact())) {
			signdata.append(data.getBuyerContact());
		}
		
		signdata.append(data.getBuyerIp());
		
		// ext 可选
		if(!Strings.isNullOrEmpty(data.getExt1())){
			signdata.append(data.getExt1());
		}
		
		signdata.append(data.getSignType());
		
		logger.debug("sft_origin={}", signdata.toString());
		// Same digest rule as the callback signature: data first, then key, then upper-cased hex.
		String signMsg = MD5Utils.getMD5Str(signdata.toString() + bizKey).toUpperCase();
		logger.debug("sft_signMsg={}", signMsg);

		return signMsg;
	}

	// 根据升付通渠道的费率计算手续费，金额不大于0时返回0
	public static int getFareAmt(String shengpayType, int orderMoney) {
		// Zero and negative amounts return 0 without reading the rate.
		if(orderMoney<=0){
			return 0;
		}
		double fareFee =  ShengpayChannelInfo.gateFare(shengpayType);
		// The rate times the amount is rounded to the nearest integer, for example rate 0.01 on
		// 1050 gives 10.5, which rounds to 11.
		return (int) Math.round(fareFee * orderMoney);
	}
}

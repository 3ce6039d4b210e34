/*
 * Builds the JD payment redirect. A UnitedPayRequest is turned into a signed JdPayOrderRequest,
 * which is flattened into a parameter map with the order endpoint URL added. The map is handed to
 * the channels/jdPayRequest page as a RedirectPostResult. The merchant number, callback URLs and
 * RSA private key come from JdPayChannelInfo, keyed by the request's bizNo. A token stored on the
 * user's last successful JD order is reused when present. Any exception while building yields a
 * FAIL result with no params or page.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay;

import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectPostResult;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.SignUtil;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayOrderRequest;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@PayType(value = JdPayChannelHandler.PAY_TYPE, desc = "京东支付")
public class JdPayChannelHandler extends AbstractChannelHandler<RedirectPostResult> {

	/**
	 * Pay type under which OK orders are looked up here and in JdPayChannelOrderQueryService, so
	 * both see the same orders.
	 */
	public static final String PAY_TYPE = "JD";
	
	private static final Logger logger = LoggerFactory.getLogger(JdPayChannelHandler.class);
	/**
	 * The view rendered with the params map to post the order onward.
	 */
	private static final String ORDER_REQUEST_PAGE = "channels/jdPayRequest";
	
	@Autowired
	private JdPayChannelInfo channelInfo;
	
	@Autowired
	private PayOrderOkDAO payOrderOkDAO;
	
	@Override
	public RedirectPostResult generateChannelResult(
			UnitedPayRequest unitedPayRequest) {
		
		RedirectPostResult result;
		try {
			// 根据统一支付请求构造,京东支付请求订单对象
			JdPayOrderRequest orderRequest = buildOrderRequestByUnitPayRequest(unitedPayRequest);
			// 构造请求参数
			Map<String, String> params = buildParams(orderRequest);
			result = new RedirectPostResult(InterfaceReqResult.SUCCESS, null, null, null, params, ORDER_REQUEST_PAGE);
		} catch (Exception e) {
			logger.error("generateChannelResult... caught exception when generateChannelResult!" , e  );
			// Errors from the DAO, key reading, signing or map conversion are logged and reported
			// as FAIL rather than thrown to the caller.
			result = new RedirectPostResult(InterfaceReqResult.FAIL, null, null, null, null, null);
		}
		return result;
	}
	
	@Override
	public RedirectPostResult validateSpecialParams(
			UnitedPayRequest unitedPayRequest) {
		// Adds no JD-specific checks; the base class rules apply unchanged.
		return super.validateSpecialParams(unitedPayRequest);
	}

	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
		String bizNo = unitedPayRequest.getBizNo();
		String merchantNum = channelInfo.getMerchantNumByBizNo(bizNo);
		
		// The JSON is built by string concatenation, e.g. merchant number 123 gives
		// {"merchantNum":"123"}.
		return "{\"merchantNum\":\"" + merchantNum + "\"}";
	}
	
	/**
	 * 创建订单请求参数,由请求对象转成的Map再加上创建订单请求地址
	 * @param orderRequest 创建订单请求对象
	 * @return 创建订单请求参数
	 * @throws IllegalAccessException 
	 */
	private Map<String, String> buildParams(JdPayOrderRequest orderRequest) throws IllegalAccessException {
		
		String orderRequestUrl = channelInfo.getOrderRequestUrl();
		
		Map<String, String> params = SignUtil.objectToMap(orderRequest);
		// Added after objectToMap, so the endpoint URL travels in the map but is not a field of
		// the signed request.
		params.put("orderRequestUrl", orderRequestUrl);
		
		return params;
	}
	
	/**
	 * 构造京东支付请求订单对象
	 * @param unitedPayRequest 统一支付请求对象
	 * @return 京东支付统一订单对象
	 * @throws Exception
	 */
	private JdPayOrderRequest buildOrderRequestByUnitPayRequest( UnitedPayRequest unitedPayRequest) throws Exception {
		JdPayOrderRequest request = new JdPayOrderRequest();

		// 获取用户迅雷号,以便于获取上次支付成功时,保存的token
		String xunleiId = unitedPayRequest.getXunleiId();
		// The last OK JD order stores the JD token as its channelOrderId (JdPayChannelData returns
		// the token from getChannelOrderId), so that value is sent back as this request's token;
		// users with no such order send none.
		PayOrderOk lastPayOrderOk = payOrderOkDAO.getLastPayOrderOkByXunleiIdAndPayType(xunleiId, PAY_TYPE);
		if(lastPayOrderOk!=null && lastPayOrderOk.getChannelOrderId()!=null ){
			String channelOrderId = lastPayOrderOk.getChannelOrderId();
			logger.debug("buildOrderRequestByUnitPayRequest... xunleiId: {}, get token: {}", xunleiId, channelOrderId);
			request.setToken(channelOrderId);
		}
		
		// 版本号
		request.setVersion(JdPayUtil.DEFAULT_VERSION);
		// 商户号
		String bizNo = unitedPayRequest.getBizNo();
		String merchantNum = channelInfo.getMerchantNumByBizNo(bizNo);
		request.setMerchantNum(merchantNum);
		// 订单号
		String xunleiPayId = unitedPayRequest.getXunleiPayId();
		request.setTradeNum(xunleiPayId);
		// 商品名称
		String productName = unitedPayRequest.getProductName();
		request.setTradeName(productName);
		// 商品描述
		String productDesc = unitedPayRequest.getProductDesc();
		request.setTradeDescription(productDesc);
		// 交易时间
		DateFormat format = new SimpleDateFormat(JdPayUtil.DEFAULT_DATE_FORMAT);
		Date date = new Date();
		String formattedDate = format.format(date);
		request.setTradeTime(formattedDate);
		// 交易金额
		int orderAmt = unitedPayRequest.getOrderAmt();
		// orderAmt is passed through unchanged as an int, in the same unit UnitedPayRequest uses.
		request.setTradeAmount(orderAmt);
		// 交易币种
		request.setCurrency(JdPayUtil.DEFAULT_CURRENCY);
		// 前台通知地址
		request.setSuccessCallbackUrl(channelInfo.getSuccessCallBackUrl());
		// 设置异步回调地址
		request.setNotifyUrl(channelInfo.getNotifyUrl());
		// ip
		String clientIp = unitedPayRequest.getClientIp();
		request.setIp(clientIp);
		
		// 以上字段组装完毕之后通过签名工具类生成sign字符串
		// 私钥字符
		String rsaPrivateKey = channelInfo.getMerchantRsaPrivateKey() ;
		// The sign is computed from the filled-in request, so any field set after this call is not
		// seen by it.
		String sign = JdPayUtil.generateOrderRequestSign(request, rsaPrivateKey);
		request.setMerchantSign(sign);
		
		if( logger.isDebugEnabled() ){
			logger.debug("buildOrderRequestByUnitPayRequest... UnitedPayRequest: {}, generate JdPayOrderRequest: {}", unitedPayRequest, request  );
		}
		return request;
	}

}

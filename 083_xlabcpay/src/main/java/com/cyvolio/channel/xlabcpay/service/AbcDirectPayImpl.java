/*
 * Builds a bank payment order from the caller's order data, posts it through the payment client
 * and turns the reply into a query-style result string. The timestamps and the order and notify
 * URLs come from ABCUtil, so its configuration has to load before any request can be built.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.Order;
import com.hitrust.trustpay.client.b2c.OrderItem;
import com.hitrust.trustpay.client.b2c.PaymentRequest;
import com.cyvolio.channel.xlabcpay.util.ABCUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 *农行请求
 *
 */
@Service
public class AbcDirectPayImpl implements AbcDirectPay {
	private static Logger log = LoggerFactory.getLogger(AbcDirectPayImpl.class);
	/**
	 * 调用农行接口请求支付
	 * @param orderNo 订单号
	 * @param orderAmount 订单金额
	 * @param clientip 买方IP
	 * @param productId 商品编号
	 * @param productDesc 商品名称
	 * @return 成功时为ret=1&url=支付地址，失败时为ret=0&msg=错误信息
	 *
	 */
	public String abcDirectPayRequest(String orderNo,double orderAmount,String clientip,String productId,String productDesc){
		  log.debug("农行请求");
			// Taken once so the order date and order time below describe the same instant.
			Date nowDate = new Date();
			Order order = new Order();
			order.setOrderAmount(orderAmount);
			order.setOrderNo(orderNo);
			log.debug("ABCUtil初始化");
			order.setOrderDate(ABCUtil.getDateYYYYMMDD(nowDate));
			order.setOrderTime(ABCUtil.getDateHHMMSS(nowDate));
			order.setBuyIP(clientip); // 买方IP
			order.setOrderURL(ABCUtil.TrustPayIETrxURL);
		log.debug(ABCUtil.TrustPayIETrxURL);
			log.debug("orderAmount:{},orderid:{},orderDate:{},orderTime:{},orderIp:{},buyIP:{},orderURL:{},",new Object[]{orderAmount,orderNo,ABCUtil.getDateYYYYMMDD(nowDate),ABCUtil.getDateHHMMSS(nowDate),clientip,ABCUtil.TrustPayIETrxURL});
			PaymentRequest request = new PaymentRequest();
			request.setOrder(order);

			// Product, payment and notify types are fixed codes of "1" for every request; result
			// notices go to the configured resultNotifyURL.
			request.setProductType("1");//产品类型
			request.setPaymentType("1");//支付类型
			request.setNotifyType("1");//支付平台返回通知类型
			request.setResultNotifyURL(ABCUtil.resultNotifyURL);

			// A single line item carries the whole order amount with quantity 1, so an order of
			// 99.5 becomes one item of 99.5 and the item total matches the order total.
			OrderItem orderItem = new OrderItem(productId,productDesc,orderAmount,1);
			order.addOrderItem(orderItem);

			request.setMerchantRemarks("");

			/**
			 * b2c商户合作方式：
			 * 1：农行直联
			 * 2：综合前置
			 */
			request.setPaymentLinkType("1");
			// Blocks until the reply arrives. Success gives ret=1&url= plus the PaymentURL value;
			// anything else gives ret=0&msg= plus the error text, and the return code is only
			// logged.
			TrxResponse response = request.postRequest();
			if (response.isSuccess()) {
				return "ret=1&url="+response.getValue("PaymentURL");
			}else{
				log.info(response.getReturnCode()+" "+response.getErrorMessage());
				return "ret=0&msg="+response.getErrorMessage();
			}

	}

}

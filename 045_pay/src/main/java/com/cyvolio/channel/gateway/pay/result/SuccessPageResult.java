/*
 * Success page result that sends order details to the default pay-success JSP. Each of the five
 * fields becomes a model attribute with the same name.
 */
package com.cyvolio.channel.gateway.pay.result;

import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

import java.util.HashMap;
import java.util.Map;

public class SuccessPageResult extends AbstractPageResult{
	
	/**
	 * 统一支付订单中order_id
	 */
	private   String bizOrderId;
	/**
	 * 订单总价
	 */
	private   int orderAmt;
	
	private   String productName;
	
	private   String redirectUrl;
	
	private   String userShow;
	
	
	/**
	 * The argument order differs from the field order: userShow comes first and redirectUrl last.
	 * Swapping two String arguments still compiles.
	 */
	public SuccessPageResult(String userShow, String bizOrderId, String productName, int orderAmt,String redirectUrl){
		this.bizOrderId = bizOrderId;
		this.orderAmt = orderAmt;
		this.productName = productName;
		this.redirectUrl = redirectUrl;
		this.userShow = userShow;
	}
	
	
	@Override
	public String getJspPath(){
		return JspPathConstants.DEFAULT_PAY_SUCCESS_PAGE_PATH;
	}
	
	@Override
	public Map<String, ?> getModelAttributeMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("redirectUrl", redirectUrl);
		map.put("bizOrderId", bizOrderId);
		// orderAmt is autoboxed to Integer, so the view gets a number while the other four entries
		// are Strings.
		map.put("orderAmt", orderAmt);
		map.put("productName", productName);
		map.put("userShow", userShow);
		return map;
	}

}

/*
 * Carries one order into a query handler: its identifiers, pay type, amount, extra data and the
 * channel's own order id. Every field except orderStatus is set through the constructor, and only
 * channelOrderId and orderStatus can change afterwards. ThirdpartyQueryClient routes on payType,
 * and the handlers shown read channelOrderId, orderAmt and the pay id.
 */
package com.cyvolio.channel.thirdparty.vo;

import java.util.Date;

/**
 * 第三方支付渠道订单对象
 * 
 */
public class QueryRequest {

	private String xunleiPayId;
	private String payType;
	private String xunleiId;
	private String userShow;
	private String bizOrderId;
	private String phone;
	
	@Deprecated
	private String orderGroup;
	
	// 充值金额
	private int orderAmt;
	private String extraJson;
	private Date createTime;

	
	/**
	 * 第三方的订单号
	 */
	private String channelOrderId;

	/**
	 * 我方订单状态 (pay_order.status)
	 */
	private String orderStatus;

	/**
	 * The argument order differs from the field order. orderAmt comes third, before the user
	 * fields, and orderGroup and channelOrderId come last. orderStatus is not a parameter and
	 * starts as null.
	 */
	public QueryRequest(String xunleiPayId, String payType, int orderAmt,
			String xunleiId, String userShow, String phone,
			String bizOrderId, String extraJson, Date createTime,String orderGroup,String channelOrderId) {
		this.xunleiPayId = xunleiPayId;
		this.payType = payType;
		this.orderAmt = orderAmt;
		this.xunleiId = xunleiId;
		this.userShow = userShow;
		this.phone = phone;
		this.bizOrderId = bizOrderId;
		this.extraJson = extraJson;
		this.createTime = createTime;
		this.orderGroup = orderGroup;
		this.channelOrderId = channelOrderId;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public String getPayType() {
		return payType;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public String getUserShow() {
		return userShow;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public String getPhone() {
		return phone;
	}

	public String getOrderGroup() {
		return orderGroup;
	}

	/**
	 * UnicomMobilePayQueryHandler copies this int amount into the response and multiplies it by
	 * the fee rate.
	 */
	public int getOrderAmt() {
		return orderAmt;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

}

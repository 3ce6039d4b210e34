/*
 * Holds one order's check result (order id, transaction status, notification time) as mutable
 * strings and renders them as one pipe-separated line.
 */
package com.cyvolio.channel.xlicbcpay.check;

public class IcbcCheckRet {
	
	// 订单号
	private String orderId;
	/**
	 * Starts empty, so toString prints nothing here when it is unset, while an unset id or status
	 * prints as null.
	 */
	private String orderNotifyTime = "";
	
	// 订单状态
	private String orderTranStat;

	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	
	/**
	 * 支付系统通知时间
	 */
	public String getOrderNotifyTime() {
		return orderNotifyTime;
	}

	public void setOrderNotifyTime(String orderNotifyTime) {
		this.orderNotifyTime = orderNotifyTime;
	}

	/**
	 * 订单状态
	 */
	public String getOrderTranStat() {
		return orderTranStat;
	}

	public void setOrderTranStat(String orderTranStat) {
		this.orderTranStat = orderTranStat;
	}
	
	@Override
	public String toString() {
		return orderId + "|" + orderTranStat + "|" + orderNotifyTime;
	}

}

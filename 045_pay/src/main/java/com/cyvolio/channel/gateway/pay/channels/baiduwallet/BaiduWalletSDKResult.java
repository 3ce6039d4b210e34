/*
 * Serializable holder for a single order-info string, fixed at construction and exposed only
 * through its getter.
 */
package com.cyvolio.channel.gateway.pay.channels.baiduwallet;

import java.io.Serializable;

public class BaiduWalletSDKResult implements Serializable{
	
	private static final long serialVersionUID = 9117066332974103991L;
	private String orderInfo;
	public BaiduWalletSDKResult(String orderInfo) {
		this.orderInfo=orderInfo;
	}
	public String getOrderInfo() {
		return orderInfo;
	}
	
}

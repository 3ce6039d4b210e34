/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

public class OrderItem {

	final String productId;
	final String productName;
	final double unitPrice;
	final int qty;

	public OrderItem(String productId, String productName, double unitPrice, int qty) {
		this.productId = productId;
		this.productName = productName;
		this.unitPrice = unitPrice;
		this.qty = qty;
	}
}

/*
 * Stand-in for the billing client's balance of a user (com.cyvolio.xlol.proxy).
 */
package com.cyvolio.xlol.proxy;

public class BillBalanceModel {

	private final float bill;

	BillBalanceModel(float bill) {
		this.bill = bill;
	}

	public float getBill() {
		return bill;
	}
}

/*
 * Carries eight interchangeable string slots, numbered 01 to 08, each with a getter and setter
 * that store and return the value unchanged. Nothing checks or converts the values and no slot is
 * required, so an unset slot stays null.
 */
package com.cyvolio.channel.xluniononlinepayservice.dictonary;

public class CustomerInfo {

	/**
	 * The class gives the slots no meaning or order beyond their number.
	 */
	private String customerInfo01;
	private String customerInfo02;
	private String customerInfo03;
	private String customerInfo04;
	private String customerInfo05;
	private String customerInfo06;
	private String customerInfo07;
	private String customerInfo08;

	public String getCustomerInfo01() {
		return customerInfo01;
	}

	/**
	 * Replaces any earlier value, and passing null clears the slot.
	 */
	public void setCustomerInfo01(String customerInfo01) {
		this.customerInfo01 = customerInfo01;
	}

	public String getCustomerInfo02() {
		return customerInfo02;
	}

	public void setCustomerInfo02(String customerInfo02) {
		this.customerInfo02 = customerInfo02;
	}

	public String getCustomerInfo03() {
		return customerInfo03;
	}

	public void setCustomerInfo03(String customerInfo03) {
		this.customerInfo03 = customerInfo03;
	}

	public String getCustomerInfo04() {
		return customerInfo04;
	}

	public void setCustomerInfo04(String customerInfo04) {
		this.customerInfo04 = customerInfo04;
	}

	public String getCustomerInfo05() {
		return customerInfo05;
	}

	public void setCustomerInfo05(String customerInfo05) {
		this.customerInfo05 = customerInfo05;
	}

	public String getCustomerInfo06() {
		return customerInfo06;
	}

	public void setCustomerInfo06(String customerInfo06) {
		this.customerInfo06 = customerInfo06;
	}

	public String getCustomerInfo07() {
		return customerInfo07;
	}

	public void setCustomerInfo07(String customerInfo07) {
		this.customerInfo07 = customerInfo07;
	}

	public String getCustomerInfo08() {
		return customerInfo08;
	}

	public void setCustomerInfo08(String customerInfo08) {
		this.customerInfo08 = customerInfo08;
	}

	/**
	 * Prints all eight slots in declaration order, with unset ones shown as null.
	 */
	@Override
	public String toString() {
		return "CustomerInfo [customerInfo01=" + customerInfo01
				+ ", customerInfo02=" + customerInfo02 + ", customerInfo03="
				+ customerInfo03 + ", customerInfo04=" + customerInfo04
				+ ", customerInfo05=" + customerInfo05 + ", customerInfo06="
				+ customerInfo06 + ", customerInfo07=" + customerInfo07
				+ ", customerInfo08=" + customerInfo08 + "]";
	}

}

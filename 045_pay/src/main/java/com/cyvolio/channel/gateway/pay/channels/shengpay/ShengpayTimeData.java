/*
 * Holds a timestamp string and a nested ResponseStatus with an int statusCode, shaped to bind a
 * response whose status is a nested object.
 */
package com.cyvolio.channel.gateway.pay.channels.shengpay;

/**
 * 盛付通时间戳接口的返回
 */
public class ShengpayTimeData {

	private String timestamp;
	/**
	 * Null until set, so getResponseStatus().getStatusCode() throws NullPointerException then;
	 * statusCode itself defaults to 0.
	 */
	private ShengpayTimeData.ResponseStatus responseStatus;

	public static class ResponseStatus {
		private int statusCode;

		public int getStatusCode() {
			return statusCode;
		}

		public void setStatusCode(int statusCode) {
			this.statusCode = statusCode;
		}
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public ShengpayTimeData.ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ShengpayTimeData.ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

}

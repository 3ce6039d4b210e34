/*
 * Holds a merchant order query request for validation and parameter binding. bizNo must be exactly
 * nine characters and orderId between 1 and 30. @ParamName binds the external names orderId and
 * signMsg onto the fields bizOrderId and sign.
 */
package com.cyvolio.channel.gateway.order.vo;

import com.cyvolio.channel.gateway.common.annotation.ParamName;
import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * 商户订单查询请求：bizNo、orderId以及对二者的签名signMsg
 */
public class UnitedQueryRequest {

	@NotEmpty(message = "invalid bizNo")
	@Length(max = 9, min = 9, message = "invalid bizNo")
	private String bizNo;

	/**
	 * The external parameter is orderId, but the getter and setter use bizOrderId.
	 */
	@ParamName("orderId")
	@NotEmpty(message = "invalid orderId")
	@Length(min = 1, max = 30, message = "invalid orderId")
	private String bizOrderId;

	@ParamName("signMsg")
	@NotEmpty(message = "invalid signMsg")
	private String sign;

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "UnitedQueryRequest [bizNo=" + bizNo + ", bizOrderId=" + bizOrderId + ", sign=" + sign + "]";
	}
}

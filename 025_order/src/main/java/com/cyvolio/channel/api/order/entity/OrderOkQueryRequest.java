/*
 * Request for querying one user's successful orders within a date range. signMsg, beginTime,
 * endTime and xunleiId are each marked @NotEmpty, while payType is an optional filter. The dates
 * are strings tagged with the yyyy-MM-dd pattern, and toString joins every field for logging.
 */
package com.cyvolio.channel.api.order.entity;

import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.format.annotation.DateTimeFormat;

public class OrderOkQueryRequest   {
	@NotEmpty
	@ApiModelProperty("签名(必填参数)")
	private String signMsg;
	/**
	 * Optional filter with no constraint, so null passes validation.
	 */
	@ApiModelProperty("支付方式")
	private String payType;
	@NotEmpty
	@ApiModelProperty("支付开始时间(必填参数),格式：yyyy-MM-dd ")
    @DateTimeFormat(pattern="yyyy-MM-dd")
    private String beginTime;
	@NotEmpty
	@ApiModelProperty("支付结束时间(必填参数) 格式：yyyy-MM-dd")
    @DateTimeFormat(pattern="yyyy-MM-dd")
    private String endTime;
	@NotEmpty
	@ApiModelProperty("用户id(必填参数)")
	private String xunleiId;
	
	
	public String getSignMsg() {
		return signMsg;
	}
	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getXunleiId() {
		return xunleiId;
	}
	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}
	/**
	 * Each label and value are appended with no separator between pairs, so the output runs
	 * together as signMsg:...payType: ...; it includes the signature value as given.
	 */
	@Override
	public String toString() {
		return            "signMsg:"+signMsg +    "payType: " 	+  payType   +	 "beginTime:" 	+ beginTime +  "endTime ："   +  endTime + "xunleiId:" 	+	xunleiId    ;
	}
	
	

}

/*
 * Request body for querying online transfer orders over a date range. Validation requires
 * non-empty begin and end times, Swagger annotations document each field, and both dates are plain
 * strings tagged with the yyyy-MM-dd pattern.
 */
package com.cyvolio.channel.api.order.entity;

import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 在线转账订单
 *
 */
public class OnethingcoinpayTransferOrderWebQueryRequest {
	/**
	 * Both time bounds stay strings, so the pattern is only a binding hint; nothing in this class
	 * parses them or checks that beginTime comes before endTime.
	 */
	@NotEmpty
	@ApiModelProperty("支付开始时间(必填参数),格式：yyyy-MM-dd ")
    @DateTimeFormat(pattern="yyyy-MM-dd")
    private String beginTime;
	@NotEmpty
	@ApiModelProperty("支付结束时间(必填参数) 格式：yyyy-MM-dd")
    @DateTimeFormat(pattern="yyyy-MM-dd")
    private String endTime;
	/**
	 * Neither this field nor signMsg carries a constraint annotation, so validation accepts them
	 * as null.
	 */
	@ApiModelProperty("xunleiid(uid 必填)")
    private String xunleiId;
	@ApiModelProperty("状态")
    private String status;
	@ApiModelProperty("签名(必填)")
	private String signMsg;
	public String getSignMsg() {
		return signMsg;
	}
	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
}

/*
 * Jackson-bound shape of the gateway's JSON reply, mapping status, msg and res onto fields. A
 * helper treats only a status of exactly 0 as success.
 */
package com.cyvolio.channel.sms.client.sp.arcsoft.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ArcSoftMessageResponse {
	
	public static final int STATUS_SUCCESS = 0;

	@JsonProperty("status")
	private Integer status;
	@JsonProperty("msg")
	private String message;
	@JsonProperty("res")
	private ArcSoftMessageResult result;
	
	public Integer getStatus() {
		return status;
	}


	public void setStatus(Integer status) {
		this.status = status;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public ArcSoftMessageResult getResult() {
		return result;
	}


	public void setResult(ArcSoftMessageResult result) {
		this.result = result;
	}

	
	public boolean isStatusSuccess()
	{
		return isStatusSuccess(status);
	}
	/**
	 * A null status, as when the reply omits it, counts as failure rather than throwing on
	 * unboxing.
	 */
	public static boolean isStatusSuccess(Integer status)
	{
		return status != null && status.intValue() == STATUS_SUCCESS;
	}
}

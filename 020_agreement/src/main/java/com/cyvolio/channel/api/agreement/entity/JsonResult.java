/*
 * Extends ReturnResult with an agreementResult map, so a successful query carries its data next to
 * the code, message and describe fields.
 */
package com.cyvolio.channel.api.agreement.entity;

import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.Map;

public class JsonResult extends ReturnResult {

	private Map<String, Object> agreementResult;

	public JsonResult(Integer code, String message, String describe, Map<String, Object> agreementResult) {
		super(code, message, describe);
		this.agreementResult = agreementResult;
	}

	public JsonResult() {
		super();
	}

	public Map<String, Object> getAgreementResult() {
		return agreementResult;
	}

	public void setAgreementResult(Map<String, Object> agreementResult) {
		this.agreementResult = agreementResult;
	}

	/**
	 * Success factory: code 0 with empty message and describe. The controller passes it a map
	 * holding result and status.
	 */
	public static JsonResult getResult(Map<String,Object> result) {
		return new JsonResult(0,"","",result);
	}
}

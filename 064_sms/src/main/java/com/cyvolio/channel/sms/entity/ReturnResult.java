/*
 * Gives a result a numeric code, a short message name and a human-readable describe text, and
 * offers shared ready-made instances for common outcomes. Codes come from ResultCodeConstants,
 * which the class implements so the CODE_ names can be used unqualified. Success is decided only
 * by the code: isSuccess checks it against CODE_SUCCESS, and a null result or a null code counts
 * as failure. InterceptResult extends this class.
 */
package com.cyvolio.channel.sms.entity;

import com.cyvolio.channel.sms.constants.ResultCodeConstants;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * 统一返回结果实体
 */
public class ReturnResult implements Serializable, ResultCodeConstants {

	public static final ReturnResult SUCCESS = new ReturnResult(CODE_SUCCESS, "SUCCESS", "成功");

	public static final ReturnResult SYSTEM_ERROR = new ReturnResult(CODE_SYSTEM_ERROR, "SYSTEM_ERROR", "系统错误");

	public static final ReturnResult CHECK_SIGN_ERROR = new ReturnResult(CODE_CHECK_SIGN_ERROR, "CHECK_SIGN_ERROR", "验证签名失败！");

	public static final ReturnResult VERIFY_CODE_EXPIRED = new ReturnResult(CODE_VERIFY_CODE_EXPIRED, "VERIFY_CODE_EXPIRED", "验证码失效");

	public static final ReturnResult VERIFY_CODE_ERROR = new ReturnResult(CODE_VERIFY_CODE_ERROR, "VERIFY_CODE_ERROR", "验证码错误");

	/**
	 * Boxed, so a result built with the no-arg constructor has a null code until setCode is
	 * called.
	 */
	private Integer code;

	private String message;

	private String describe;

	public ReturnResult() {
	}

	public ReturnResult(Integer code, String message, String describe) {
		this.code = code;
		this.message = message;
		this.describe = describe;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	@JsonIgnore
	public boolean isSuccess() {
		// The null check comes first, so a result whose code was never set reports false.
		return code != null && code == CODE_SUCCESS;
	}

	/**
	 * Null-safe form: a null result returns false instead of throwing.
	 */
	public static boolean isSuccess(ReturnResult returnResult) {
		return returnResult != null && returnResult.isSuccess();
	}

	@Override
	public String toString() {
		return "ReturnResult{" + "code=" + code + ", message='" + message + '\'' + ", describe='" + describe + '\'' + '}';
	}
}

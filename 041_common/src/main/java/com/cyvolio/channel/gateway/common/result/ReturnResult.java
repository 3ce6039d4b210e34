/*
 * Outcome, code and message are fixed at construction and serialized under JSON names of their
 * own. jspPath stays out of JSON and can be set later.
 */
package com.cyvolio.channel.gateway.common.result;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * 接口返回结果：处理结果、错误码、错误信息，以及html方式返回时的jsp路径
 */
@JsonRootName(value = "result")
public class ReturnResult {

	/**
	 * Shared success result: code "00", an empty message and no jsp path.
	 */
	public static final ReturnResult SUCCESS = new ReturnResult(InterfaceReqResult.SUCCESS, "00", "", null);

	private InterfaceReqResult isSuccess;
	private String code;
	private String msg;
	private String jspPath;

	public ReturnResult(InterfaceReqResult isSuccess, String code, String msg, String jspPath) {
		this.isSuccess = isSuccess;
		this.code = code;
		this.msg = msg;
		this.jspPath = jspPath;
	}

	/**
	 * The enum is written by constant name, SUCCESS or FAIL.
	 */
	@JsonProperty("is_success")
	public InterfaceReqResult getIsSuccess() {
		return isSuccess;
	}

	@JsonProperty("error_code")
	public String getCode() {
		return code;
	}

	@JsonProperty("error_msg")
	public String getMsg() {
		return msg;
	}

	@JsonIgnore
	public String getJspPath() {
		return jspPath;
	}

	/**
	 * The only setter, so a result can get its page path after it is built.
	 */
	public void setJspPath(String jspPath) {
		this.jspPath = jspPath;
	}

	@Override
	public String toString() {
		return new StringBuilder("ReturnResult [isSuccess=").append(isSuccess).append(", code=").append(code)
				.append(", msg=").append(msg).append(", jspPath=").append(jspPath).append("]").toString();
	}
}

/*
 * Defines a code, message and describe triple used as a response status, with shared static
 * constants for common outcomes built from the ResultCodeConstants values it inherits. Equality
 * and hash code look at the numeric code alone, so instances with the same code compare equal
 * whatever their texts. The isSuccess checks all compare against the code of SUCCESS, which is 0.
 * Two constants qualify the interface name because their unqualified names would resolve to the
 * field being declared.
 */
package com.cyvolio.channel.api.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cyvolio.channel.api.constants.ResultCodeConstants;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 统一返回结果实体
 */

public class ReturnResult implements Serializable, ResultCodeConstants {

	/**
	 * 成功
	 */
	public static final ReturnResult SUCCESS = new ReturnResult(CODE_SUCCESS, "SUCCESS", "成功");
	/**
	 * 系统错误
	 */
	public static final ReturnResult SYSTEM_ERROR = new ReturnResult(CODE_SYSTEM_ERROR, "SYSTEM_ERROR", "系统错误");
	/**
	 * 验证签名失败
	 */
	public static final ReturnResult CHECK_SIGN_ERROR = new ReturnResult(CODE_CHECK_SIGN_ERROR, "CHECK_SIGN_ERROR", "验证签名失败！");
	/**
	 * 日期格式错误
	 */
	public static final ReturnResult CHECK_DATE_ERROR = new ReturnResult(CODE_DATE_CODE_ERROR, "CHECK_DATE_ERROR", "日期格式错误！");
	/**
	 * 验证码失效
	 */
	public static final ReturnResult VERIFY_CODE_EXPIRED=new ReturnResult(CODE_VERIFY_CODE_EXPIRED,"VERIFY_CODE_EXPIRED","验证码失效");
	/**
	 * 验证码错误
	 */
	public static final ReturnResult VERIFY_CODE_ERROR=new ReturnResult(CODE_VERIFY_CODE_ERROR,"VERIFY_CODE_ERROR","验证码错误");

	/**
	 * 只能查询三个月的消费订单
	 */
	public static final ReturnResult QUERY_DATA_EXPIRED = new ReturnResult(30,"QUERY_DATA_EXPIRED","只能查询三个月的消费订单");
	/**
	 * 开始时间大于结束时间
	 */
	public static final ReturnResult BEGINTIME_OEVER_ENDTIME = new ReturnResult(BEGINTIME_OEVER_ENDTIME_ERROR,"BEGINTIME_OEVER_ENDTIME","开始时间大于结束时间");
	/**
	 * 参数错误
	 */
	public static final ReturnResult PARAM_ERROR_ERR = new ReturnResult(PARAM_ERROR,"PARAM_ERROR","参数错误");

	/**
	 * 签约数据不存在
	 */
	public static final ReturnResult NO_AGREEMENT_DATA = new ReturnResult(CODE_AGREEMENT_RESULT,"CODE_AGREEMENT_RESULT","签约数据不存在");
	/**
	 * 数据已存在
	 */
	public static final ReturnResult DATA_ALREADY_EXISTS =new ReturnResult(ResultCodeConstants.DATA_ALREADY_EXISTS,"DATA_ALREADY_EXISTS_ERROR","已存在！");

    /**
     * 超过最大长度设定
     */
	public static final ReturnResult MORE_THEN_SET_LENGTH =new ReturnResult(ResultCodeConstants.MORE_THEN_SET_LENGTH,"MORE_THEN_SET_LENGTH_ERROR","超过最大长度设定！");
	/**
	 *手机号错误
	 */
	public static final ReturnResult ERROR_MOBILE =new ReturnResult(MOBILE_IS_ERROR,"MOBILE_IS_ERROR","手机号不正确！");
	/**
	 * 无订单数据
	 */
	public static final ReturnResult NO_ORDER_FOUND = new ReturnResult(DATA_NOT_EXISTS,"DATA_NOT_EXISTS","订单不存在");
	/**
	 * 编码
	 */
	@ApiModelProperty(value = "响应码", allowableValues = "range[0, infinity]")
	private Integer code;
	/**
	 * 信息
	 */
	@ApiModelProperty(value = "响应信息")
	private String message;
	/**
	 * 描述
	 */
	@ApiModelProperty(value = "响应描述")
	private String describe;

	/**
	 * Values are stored unchecked; a null code makes the success checks false and hashCode 0.
	 */
	public ReturnResult(Integer code, String message, String describe){
		this.code = code;
		this.message = message;
		this.describe = describe;
	}

	public ReturnResult() {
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

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ReturnResult)) {
			return false;
		}

		ReturnResult that = (ReturnResult) o;

		// Only code decides, so new ReturnResult(0, "OK", "x").equals(SUCCESS) is true, and two
		// null codes also compare equal.
		return code != null ? code.equals(that.code) : that.code == null;
	}

	@Override
	public int hashCode() {
		// Hashing code alone keeps this consistent with equals, using 0 for a null code.
		return code != null ? code.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "ReturnResult{" +
				"code=" + code +
				", message='" + message + '\'' +
				", describe='" + describe + '\'' +
				'}';
	}

	/**
	 * 状态码是否为成功
	 *
	 * @return true成功, false错误码
	 */
	@JsonIgnore
	public boolean isSuccess() {
		// @JsonIgnore keeps Jackson from writing this getter out as a success property; the work
		// is done by the static overload taking a ReturnResult.
		return isSuccess(this);
	}

	/**
	 * 状态码是否为成功
	 *
	 * @param codeValue 状态码值
	 * @return true成功, false错误码
	 */
	public static boolean isSuccess(int codeValue) {
		// Unboxes SUCCESS.code, so isSuccess(0) is true and isSuccess(99) is false.
		return codeValue == SUCCESS.code.intValue();
	}

	/**
	 * 状态码是否为成功
	 *
	 * @param resultCode 响应码
	 * @return true成功, false错误码
	 */
	public static boolean isSuccess(ReturnResult resultCode) {
		// A null argument or a null code returns false, since SUCCESS.code is non-null and
		// equals(null) is false.
		return resultCode != null && SUCCESS.code.equals(resultCode.code);
	}

}

package com.cyvolio.channel.gateway.common.result;

import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * 扫码支付的返回结果：二维码链接及二维码图片
 */
@JsonRootName(value = "xlpay")
public class W2Result {

	private String payResult;
	@JsonRawValue
	private String codeUrl;
	private String codeImg;
	private String errCode;
	private String errMsg;

	public W2Result(String payResult, String codeUrl, String codeImg, String errCode, String errMsg) {
		this.payResult = payResult;
		this.codeUrl = codeUrl;
		this.codeImg = codeImg;
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getPayResult() {
		return payResult;
	}

	public String getCodeUrl() {
		return codeUrl;
	}

	public String getCodeImg() {
		return codeImg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}

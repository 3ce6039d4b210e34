/*
 * Scan-pay result of five strings fixed at construction; only getCodeUrl changes a value on the
 * way out.
 */
package com.cyvolio.channel.gateway.common.result;

import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlCData;

/**
 * 扫码支付的返回结果：二维码链接及二维码图片
 */
@JsonRootName(value = "xlpay")
public class W2Result {

	private String payResult;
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

	/**
	 * 链接以CDATA输出：已带有CDATA包装的值去掉包装后再写出
	 */
	@JacksonXmlCData
	public String getCodeUrl() {
		return codeUrl == null ? null : codeUrl.replaceFirst("^<!\\[CDATA\\[\\s*", "").replaceFirst("\\]\\]>$", "");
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

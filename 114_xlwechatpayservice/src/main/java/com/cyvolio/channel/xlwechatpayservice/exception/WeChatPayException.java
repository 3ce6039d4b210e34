/*
 * A checked exception that carries a result code along with its message. It is built either from a
 * raw code and text or from a WeChatPayResCode constant, whose code and message it copies.
 */
package com.cyvolio.channel.xlwechatpayservice.exception;

import com.cyvolio.channel.xlwechatpayservice.constant.WeChatPayResCode;

/**
 * 此异常通常是本地定义的异常,比如读取配置文件失败,解析通知报文失败是一类的情况,微信方面出现的异常状态不会在此异常抛出
 */
public class WeChatPayException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errCode;// 异常码

	public WeChatPayException(String errCode, String Msg) {
		super(Msg);
		this.errCode = errCode;
	}

	/**
	 * RTN1005 gives errCode "1005" and the message "读取配置文件失败!".
	 */
	public WeChatPayException(WeChatPayResCode resCode) {
		super(resCode.getMsg());
		this.errCode = resCode.getCode();
	}

	public String getErrcode() {
		return errCode;
	}

	@Override
	public String toString() {
		return "WeChatPayException [errCode=" + this.getErrcode() + " errMsg=" + this.getMessage() + "]";
	}

}

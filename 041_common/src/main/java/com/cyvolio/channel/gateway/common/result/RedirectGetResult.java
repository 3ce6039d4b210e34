/*
 * A ReturnResult that also carries the channel URL to redirect to by GET. The URL is fixed at
 * construction, while jspPath can still change through the parent's setter.
 */
package com.cyvolio.channel.gateway.common.result;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;

/**
 * 以GET重定向到渠道地址的返回结果
 */
public class RedirectGetResult extends ReturnResult {

	private String redirectURL;

	public RedirectGetResult(InterfaceReqResult isSuccess, String code, String msg, String jspPath, String redirectURL) {
		super(isSuccess, code, msg, jspPath);
		this.redirectURL = redirectURL;
	}

	public String getRedirectURL() {
		return redirectURL;
	}

	@Override
	public String toString() {
		// Unlike the parent's toString, this one omits msg and jspPath.
		return new StringBuilder("RedirectGetResult [isSuccess=").append(getIsSuccess()).append(", code=").append(getCode())
				.append(", redirectURL=").append(redirectURL).append("]").toString();
	}
}

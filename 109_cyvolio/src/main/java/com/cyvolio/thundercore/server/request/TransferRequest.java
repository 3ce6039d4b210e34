/*
 * Holds the parameters of a transfer command as strings: target user name, target user ID, amount
 * and remark. fillParams reads them from the HTTP request and stores them, and appendMacParams
 * concatenates them onto a builder supplied by the request base class.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TransferRequest extends AbstractCommandRequest {
	private String toUserName;
	private String toUserId;
	private String transValue;
	private String remark;

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getTransValue() {
		return transValue;
	}

	public void setTransValue(String transValue) {
		this.transValue = transValue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 客户方的用户名 客户网站的用户ID 转入金额 备注
	 */
	@Override
	protected String appendMacParams(StringBuilder builder) {
		// Order matters: toUserName, toUserId, transValue and remark are appended with no
		// separator, so the sender must join them in the same order to produce the same text.
		return builder.append(toUserName).append(toUserId).append(transValue).append(remark).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		String toUserName = httpReq.getParameter("toUserName");
		String toUserId = httpReq.getParameter("toUserId");
		String transValue = httpReq.getParameter("transValue");
		String remark = httpReq.getParameter("remark");

		// All four parameters are required; returning false here leaves every field unset.
		if (toUserName == null || toUserId == null || transValue == null || remark== null) {
			return false;
		}
		
		setToUserName(toUserName);
		setToUserId(toUserId);
		setTransValue(transValue);
		
		if (remark != null) {
			try {
				// Only the remark is URL-decoded, using the request's charset; a charset the JVM
				// does not support makes the whole fill return false.
				setRemark(URLDecoder.decode(remark, getCharset()));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		return true;
	}

}

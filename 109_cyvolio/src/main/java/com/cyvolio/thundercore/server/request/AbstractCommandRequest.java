package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * One parsed command request. fill reads the common parameters and then the command's own
 * (fillParams); getMacData gives the text the client signed: service, bizNo, applyId, userName,
 * userId and the command's fields in order, a null one as "null".
 */
public abstract class AbstractCommandRequest {
	private String service;
	private String ip;
	private String charset;
	private String bizNo;
	private String applyId;
	private String userName;
	private String userId;
	private String mac;

	public boolean fill(HttpRequest httpReq) {
		bizNo = httpReq.getParameter("bizNo");
		applyId = httpReq.getParameter("applyId");
		userName = httpReq.getParameter("userName");
		userId = httpReq.getParameter("userId");
		mac = httpReq.getParameter("mac");
		return fillParams(httpReq);
	}

	public String getMacData() {
		StringBuilder builder = new StringBuilder();
		builder.append(service).append(bizNo).append(applyId).append(userName).append(userId);
		return appendMacParams(builder);
	}

	/**
	 * Appends the command's fields to the signed text and returns the whole text.
	 */
	protected abstract String appendMacParams(StringBuilder builder);

	/**
	 * Reads the command's own parameters; false when one is missing.
	 */
	protected abstract boolean fillParams(HttpRequest httpReq);

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}

/*
 * Base for every signed service request. It holds the fields shared by all services, builds the
 * mac over them plus subclass data, and renders the GET URL that the proxy fetches. Subclasses
 * supply data through appendMacData and appendURLData. They must call genarateMac in their own
 * constructors after setting their fields, because the hooks read those fields and the base
 * constructor does not sign.
 */
package com.cyvolio.channel.thundercore.client.request;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.util.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class AbstractRequest {
	
	private String service; //服务名
	private String bizNo;	//业务id
	private String bizKey;  //业务密钥 
	private String applyId; //业务流水号
	private String userName; //用户名
	private String userId;
	/**
	 * Signature sent as the last query parameter; null until genarateMac runs, and no setter
	 * recomputes it.
	 */
	private String mac;
    protected String charset;
	
    /**
     * Created lazily and cached by each subclass's getResponse.
     */
    protected AbstractResponse response;
    
	
	public String getCharset() {
		return charset;
	}



	public void setCharset(String charset) {
		this.charset = charset;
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



	public String getApplyId() {
		return applyId;
	}



	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}



	public String getBizNo() {
		return bizNo;
	}



	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}



	public String getBizKey() {
		return bizKey;
	}



	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}



	protected void setService(String service) {
		this.service = service;
	}



	protected void setMac(String mac) {
		this.mac = mac;
	}



	public String getService() {
		return service;
	}



	public String getMac() {
		return mac;
	}



	public AbstractRequest(String service,String bizNo,String bizKey,String applyId,
    		String userName,String userId,String charset) throws UnsupportedEncodingException{
    	this.service = service;
    	this.bizNo = bizNo;
    	this.bizKey = bizKey;
    	this.applyId = applyId;
    	this.userName = userName;
    	this.userId = userId;
    	this.charset = charset;
    }
    
	
    protected void genarateMac() throws UnsupportedEncodingException{
    	StringBuilder builder = new StringBuilder();
    	// Fields are joined with no separators, and a null field adds the text null; e.g. service
    	// qrybalance, bizNo B1, applyId A1, userName u and userId 7 give qrybalanceB1A1u7 before
    	// any subclass data.
    	builder.append(service).append(bizNo).append(applyId).append(userName).append(userId);
    	appendMacData(builder);	
    	// Both the joined text and bizKey become bytes in the request charset, and an unknown
    	// charset name throws UnsupportedEncodingException here.
    	mac = MD5.getMD5(builder.toString().getBytes(charset), bizKey.getBytes(charset));
    }
    
    protected abstract void appendMacData(StringBuilder builder);
    
    
    public String createURL(String host,int port) throws UnsupportedEncodingException{
    	
    	StringBuilder builder = new StringBuilder();
    	
    	builder.append("http://").append(host).append(":").append(port).append("/").
    		append(service).append("?").append("bizNo").append("=").append(URLEncoder.encode(String.valueOf(this.getBizNo()),charset)).
    		append("&").append("applyId").append("=").append(URLEncoder.encode(String.valueOf(this.getApplyId()),charset)).
    		append("&").append("userName").append("=").append(URLEncoder.encode(this.getUserName(),charset)).
    		append("&").append("userId").append("=").append(URLEncoder.encode(String.valueOf(this.getUserId()),charset));
    	
    	appendURLData(builder);
    	
    	// The mac is appended unencoded and always last, after the subclass parameters.
    	builder.append("&").append("mac").append("=").append(mac);
    	
    	return builder.toString();
    }
    
    protected abstract void appendURLData(StringBuilder builder);
    
    public abstract AbstractResponse getResponse();
    
    
    
    
}

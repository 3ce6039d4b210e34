/*
 * Holds the result of one signing query: a success flag with an error code, plus account and
 * agreement details copied as strings from the gateway reply. QueryForSign fills it on both of its
 * lookup routes, so which fields are set depends on the route taken and on the outcome.
 */
package com.cyvolio.channel.alipaydut;

public class AlipaydutVo {
	/**
	 * True only when the gateway reported a signed user and, on the sign-number route, the echoed
	 * sign number and user id matched the caller's.
	 */
	private boolean success;//是否成功标识
    /**
     * Empty string on success in the sign-number route; otherwise the gateway's errcode or error
     * text, or a fixed message when an echoed value did not match.
     */
    private String errcode;//错误原因码
    
	private String xunleiid;//迅雷id
    private String usershow;//用户名
    private String user_logon_id;//支付宝登录账号
    /**
     * Dates stay exactly as the gateway sent them; nothing here parses or checks their format.
     */
    private String sign_date;//支付宝签约日期
    private String modify_time;//签约更新日期
    private String alipay_userid;//支付宝签约账号id
    private String external_sign_no;//支付宝用户签约号
    private String status;//协议状态
    private String mobile; //手机号
    
    
    
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getErrcode() {
		return errcode;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public String getXunleiid() {
		return xunleiid;
	}
	public void setXunleiid(String xunleiid) {
		this.xunleiid = xunleiid;
	}
	public String getUsershow() {
		return usershow;
	}
	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}
	public String getUser_logon_id() {
		return user_logon_id;
	}
	public void setUser_logon_id(String userLogonId) {
		user_logon_id = userLogonId;
	}
	public String getSign_date() {
		return sign_date;
	}
	public void setSign_date(String signDate) {
		sign_date = signDate;
	}
	public String getModify_time() {
		return modify_time;
	}
	public void setModify_time(String modifyTime) {
		modify_time = modifyTime;
	}
	public String getAlipay_userid() {
		return alipay_userid;
	}
	public void setAlipay_userid(String alipayUserid) {
		alipay_userid = alipayUserid;
	}
	public void setStatus(String status) {
		 this.status = status;
	}
	public String getStatus() {
		 return status;
	}
	public void setExternal_sign_no(String external_sign_no) {
		this.external_sign_no = external_sign_no;
	}
	public String getExternal_sign_no() {
		return external_sign_no;
	}
	
	/**
	 * Used for log lines; usershow is not included.
	 */
	public String toString(){
		return new StringBuilder("success=").append(success).append(",errorcode=").append(errcode)
			.append(", xunleiid=").append(xunleiid).append(", user_logon_id").append(user_logon_id)
			.append(", sign_date=").append(sign_date).append(", modify_time").append(modify_time)
			.append(", alipay_userid=").append(alipay_userid).append(", external_sign_no=").append(external_sign_no)
			.append(", mobile=").append(mobile)
			.append(", status=").append(status).toString();
	}
	
}

/*
 * Holds a web pay answer as String fields plus a map, with getters and setters that only store and
 * return. Its underscored names match the keys of a reply. A map parsed from the reply's XML, such
 * as AnalysisUtil.doXMLParse builds from the root element's children, can fill it through
 * AnalysisUtil.getObjectFromMap. That method sets only String fields whose names equal a key and
 * ignores every other key.
 */
package com.cyvolio.channel.xlwechatpayservice.bean;

/**
 * A web pay answer: its fields, or the redirect form of a pay request.
 */
public class WeChatWebPayRes {

	private String retcode;
	private String retmsg;
	private String sign_type;
	private String input_charset;
	/**
	 * The signature as received; SignUtil.checkSign works on the parsed map, not on this bean, and
	 * compares that value case-insensitively.
	 */
	private String sign;
	private String partner;
	private String out_trade_no;
	private String transaction_id;
	private String trade_state;
	private String trade_mode;
	private String total_fee;
	private String fee_type;
	private String time_end;
	/**
	 * Not a String, so getObjectFromMap leaves it null; only an explicit setRedirectMap fills it,
	 * for the redirect form of a pay request.
	 */
	private java.util.Map<String, String> redirectMap;

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getInput_charset() {
		return input_charset;
	}

	public void setInput_charset(String input_charset) {
		this.input_charset = input_charset;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public String getTrade_state() {
		return trade_state;
	}

	public void setTrade_state(String trade_state) {
		this.trade_state = trade_state;
	}

	public String getTrade_mode() {
		return trade_mode;
	}

	public void setTrade_mode(String trade_mode) {
		this.trade_mode = trade_mode;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getFee_type() {
		return fee_type;
	}

	public void setFee_type(String fee_type) {
		this.fee_type = fee_type;
	}

	public String getTime_end() {
		return time_end;
	}

	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}

	public java.util.Map<String, String> getRedirectMap() {
		return redirectMap;
	}

	public void setRedirectMap(java.util.Map<String, String> redirectMap) {
		this.redirectMap = redirectMap;
	}

	@Override
	public String toString() {
		// Prints sign and the redirect map as well, the map in its own toString form.
		return "WeChatWebPayRes [retcode=" + retcode + ", retmsg=" + retmsg + ", sign_type=" + sign_type + ", input_charset=" + input_charset + ", sign=" + sign + ", partner=" + partner + ", out_trade_no=" + out_trade_no + ", transaction_id=" + transaction_id + ", trade_state=" + trade_state + ", trade_mode=" + trade_mode + ", total_fee=" + total_fee + ", fee_type=" + fee_type + ", time_end=" + time_end + ", redirectMap=" + redirectMap + "]";
	}
}

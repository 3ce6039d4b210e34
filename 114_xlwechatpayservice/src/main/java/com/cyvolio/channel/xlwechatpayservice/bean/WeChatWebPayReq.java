/*
 * Holds one web pay request as String properties whose underscored names are the message's
 * parameter keys, beside faceFileName, which names the face file rather than a parameter. Getters
 * and setters only store and return, so unset fields stay null. Read through
 * AnalysisUtil.getMapFromObject, an instance becomes a sorted map of its non-null String fields,
 * faceFileName included unless it is removed. SignUtil.createSign hashes every non-empty pair of
 * such a map except the signature entry and stores the result back in the map.
 */
package com.cyvolio.channel.xlwechatpayservice.bean;

/**
 * A web pay request: the face file of the message and its parameters (read by name).
 */
public class WeChatWebPayReq {

	private String faceFileName;
	/**
	 * Part of the signed pairs like any other field once it is set; only the signature entry is
	 * left out of the hash.
	 */
	private String sign_type;
	private String service_version;
	private String input_charset;
	/**
	 * SignUtil removes the signature entry before hashing, so whatever this field holds never
	 * feeds into its own value.
	 */
	private String sign;
	private String sign_key_index;
	private String partner;
	private String out_trade_no;
	private String transaction_id;
	private String body;
	private String attach;
	/**
	 * Joined into the signed text exactly as given, so "880" and "880.00" yield different
	 * signatures.
	 */
	private String total_fee;
	private String fee_type;
	private String notify_url;
	private String return_url;
	private String spbill_create_ip;
	private String bank_type;
	private String time_start;
	private String time_expire;
	private String notify_id;

	public String getFaceFileName() {
		return faceFileName;
	}

	public void setFaceFileName(String faceFileName) {
		this.faceFileName = faceFileName;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getService_version() {
		return service_version;
	}

	public void setService_version(String service_version) {
		this.service_version = service_version;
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

	public String getSign_key_index() {
		return sign_key_index;
	}

	public void setSign_key_index(String sign_key_index) {
		this.sign_key_index = sign_key_index;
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

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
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

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getReturn_url() {
		return return_url;
	}

	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}

	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}

	public void setSpbill_create_ip(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
	}

	public String getBank_type() {
		return bank_type;
	}

	public void setBank_type(String bank_type) {
		this.bank_type = bank_type;
	}

	public String getTime_start() {
		return time_start;
	}

	public void setTime_start(String time_start) {
		this.time_start = time_start;
	}

	public String getTime_expire() {
		return time_expire;
	}

	public void setTime_expire(String time_expire) {
		this.time_expire = time_expire;
	}

	public String getNotify_id() {
		return notify_id;
	}

	public void setNotify_id(String notify_id) {
		this.notify_id = notify_id;
	}

	@Override
	public String toString() {
		// Prints sign together with every other field, null as "null", in declaration order rather
		// than the sorted order used for signing.
		return "WeChatWebPayReq [faceFileName=" + faceFileName + ", sign_type=" + sign_type + ", service_version=" + service_version + ", input_charset=" + input_charset + ", sign=" + sign + ", sign_key_index=" + sign_key_index + ", partner=" + partner + ", out_trade_no=" + out_trade_no + ", transaction_id=" + transaction_id + ", body=" + body + ", attach=" + attach + ", total_fee=" + total_fee + ", fee_type=" + fee_type + ", notify_url=" + notify_url + ", return_url=" + return_url + ", spbill_create_ip=" + spbill_create_ip + ", bank_type=" + bank_type + ", time_start=" + time_start + ", time_expire=" + time_expire + ", notify_id=" + notify_id + "]";
	}
}

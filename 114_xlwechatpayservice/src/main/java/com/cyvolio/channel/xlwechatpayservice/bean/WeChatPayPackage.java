/*
 * Carries the order fields of the package in a pay request as String properties whose getters and
 * setters only store and return values. The underscored field names are the parameter keys. Read
 * through AnalysisUtil.getMapFromObject, a filled instance becomes a map of its non-null String
 * fields sorted by name. AnalysisUtil.getKeyValueStr then joins that map as "k=v&k=v" and drops
 * empty values, so an unset field and an empty one both leave no pair.
 */
package com.cyvolio.channel.xlwechatpayservice.bean;

/**
 * The order package of a public-account pay request (signed k=v pairs).
 */
public class WeChatPayPackage {

	private String bank_type;
	private String body;
	private String attach;
	private String partner;
	private String out_trade_no;
	/**
	 * Joined as given with no number formatting, so "880" and "880.00" produce different pair
	 * strings.
	 */
	private String total_fee;
	private String fee_type;
	private String notify_url;
	private String spbill_create_ip;
	private String time_start;
	private String time_expire;
	private String transport_fee;
	private String product_fee;
	private String goods_tag;
	private String input_charset;

	public String getBank_type() {
		return bank_type;
	}

	public void setBank_type(String bank_type) {
		this.bank_type = bank_type;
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

	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}

	public void setSpbill_create_ip(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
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

	public String getTransport_fee() {
		return transport_fee;
	}

	public void setTransport_fee(String transport_fee) {
		this.transport_fee = transport_fee;
	}

	public String getProduct_fee() {
		return product_fee;
	}

	public void setProduct_fee(String product_fee) {
		this.product_fee = product_fee;
	}

	public String getGoods_tag() {
		return goods_tag;
	}

	public void setGoods_tag(String goods_tag) {
		this.goods_tag = goods_tag;
	}

	public String getInput_charset() {
		return input_charset;
	}

	public void setInput_charset(String input_charset) {
		this.input_charset = input_charset;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, null as "null"; this is a plain listing, not
		// the sorted "k=v&k=v" form, so it cannot be used as the package string.
		return "WeChatPayPackage [bank_type=" + bank_type + ", body=" + body + ", attach=" + attach + ", partner=" + partner + ", out_trade_no=" + out_trade_no + ", total_fee=" + total_fee + ", fee_type=" + fee_type + ", notify_url=" + notify_url + ", spbill_create_ip=" + spbill_create_ip + ", time_start=" + time_start + ", time_expire=" + time_expire + ", transport_fee=" + transport_fee + ", product_fee=" + product_fee + ", goods_tag=" + goods_tag + ", input_charset=" + input_charset + "]";
	}
}

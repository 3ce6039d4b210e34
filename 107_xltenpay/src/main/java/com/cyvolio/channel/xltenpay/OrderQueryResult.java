/*
 * Holds the reply to an order query as plain strings, one field per reply element, filled through
 * the setters and read back through the getters. No field is parsed, checked or converted here:
 * amounts, codes and times keep the exact text of the reply, and any field never set stays null.
 * Callers such as the order-query test compare retcode, total_fee and trade_state directly as
 * strings, and toString renders the whole object for logging.
 */
package com.cyvolio.channel.xltenpay;

/**
 * Tenpay's answer to an order query (normalorderquery): the fields of its XML reply, as text.
 */
public class OrderQueryResult {

	private String sign_type;

	private String service_version;

	private String input_charset;

	/**
	 * Signature text as received; nothing in this class verifies it against the other fields.
	 */
	private String sign;

	private String sign_key_index;

	/**
	 * Status code as text: the test expects "0" for the querying merchant's own order and
	 * "88222014" when a different merchant asks about that order, so compare as strings, not
	 * numbers.
	 */
	private String retcode;

	/**
	 * Callers compare this with TenpayUtil.trade_state_SUCC; no mapping to a state type happens
	 * here.
	 */
	private String trade_state;

	private String retmsg;

	private String trade_mode;

	private String partner;

	private String bank_type;

	private String bank_billno;

	private String transaction_id;

	/**
	 * The merchant's order number: the same value the test sends as out_trade_no when building the
	 * pay URL and then passes to queryOrder.
	 */
	private String out_trade_no;

	private String attach;

	private String time_end;

	private String buyer_alias;

	/**
	 * Kept as the reply's digits: the test pays "1234" and reads back "1234", so converting it to
	 * a money amount is left to the caller.
	 */
	private String total_fee;

	private String fee_type;

	private String transport_fee;

	private String product_fee;

	private String discount;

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

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public String getTrade_state() {
		return trade_state;
	}

	public void setTrade_state(String trade_state) {
		this.trade_state = trade_state;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getTrade_mode() {
		return trade_mode;
	}

	public void setTrade_mode(String trade_mode) {
		this.trade_mode = trade_mode;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getBank_type() {
		return bank_type;
	}

	public void setBank_type(String bank_type) {
		this.bank_type = bank_type;
	}

	public String getBank_billno() {
		return bank_billno;
	}

	public void setBank_billno(String bank_billno) {
		this.bank_billno = bank_billno;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getTime_end() {
		return time_end;
	}

	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}

	public String getBuyer_alias() {
		return buyer_alias;
	}

	public void setBuyer_alias(String buyer_alias) {
		this.buyer_alias = buyer_alias;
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

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	@Override
	public String toString() {
		// Lists all 22 fields in declaration order and prints unset ones as "null"; sign and
		// partner are included, so logged output carries them too.
		return "OrderQueryResult [sign_type=" + sign_type + ", service_version=" + service_version + ", input_charset=" + input_charset + ", sign=" + sign + ", sign_key_index=" + sign_key_index + ", retcode=" + retcode + ", trade_state=" + trade_state + ", retmsg=" + retmsg + ", trade_mode=" + trade_mode + ", partner=" + partner + ", bank_type=" + bank_type + ", bank_billno=" + bank_billno + ", transaction_id=" + transaction_id + ", out_trade_no=" + out_trade_no + ", attach=" + attach + ", time_end=" + time_end + ", buyer_alias=" + buyer_alias + ", total_fee=" + total_fee + ", fee_type=" + fee_type + ", transport_fee=" + transport_fee + ", product_fee=" + product_fee + ", discount=" + discount + "]";
	}
}

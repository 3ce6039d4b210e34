/*
 * Holds one PayPal transaction lookup result as strings, in one of two forms. The single-argument
 * constructor records only an error code and leaves every other field null. The full constructor
 * turns null inputs into empty strings, rewrites the transaction time, derives the date from it
 * and leaves errCode null. query in MonitorPaypalHandler uses a non-null errCode to choose the
 * error branch and reads the other fields only when errCode is null. The setters overwrite fields
 * directly with no null handling.
 */
package com.cyvolio.channel.xlpaypal.query;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaypalTransactionDetails {

	private String amt;
	private String currencyCode;
	private String paymentStatus;
	private String orderId;
	private String receiverEmail;

	private String email;             //账户注册邮箱
	private String payerid;           //PayerID
	private String payername;         //PayerName，用户的全名
	private String payerstatus;       //Payer state，表示用户的状态
	private String countrycode;       //用户所在的国家代码
	private String paymenttype;       //付款类型
	private String changerate;        //货币转化率
	private String transtime;         //交易时间，GMT 时间 + 8 小时 当作北京时间
	private String transdate;         //交易日期
	private String feeamt;            //收费费用

	/**
	 * Non-null only when set by the error constructor or setErrCode; it marks the whole object as
	 * an error result.
	 */
	private String errCode;


	public PaypalTransactionDetails(String errCode){
		this.errCode = errCode;
	}

	public PaypalTransactionDetails(String amt, String currencyCode,
			String paymentStatus, String orderId, String receiverEmail,
			String email, String payerid, String payername,
			String payerstatus, String countrycode, String paymenttype,
			String changerate, String transtime, String feeamt) {
		this.amt = getCompelledString(amt);
		this.currencyCode = getCompelledString(currencyCode);
		this.paymentStatus = getCompelledString(paymentStatus);
		this.orderId = getCompelledString(orderId);
		this.receiverEmail = getCompelledString(receiverEmail);
		this.email = getCompelledString(email);
		this.payerid = getCompelledString(payerid);
		this.payername = getCompelledString(payername);
		this.payerstatus = getCompelledString(payerstatus);
		this.countrycode = getCompelledString(countrycode);
		this.paymenttype = getCompelledString(paymenttype);
		this.changerate = getCompelledString(changerate);
		// transtime must be set before transdate, which is its first ten characters: the
		// yyyy-MM-dd part of the time after it has been shifted. Because of the eight-hour shift,
		// this date can be one day later than the date PayPal sent.
		this.transtime = format(transtime);
		this.transdate = this.transtime.substring(0,10);
		this.feeamt = getCompelledString(feeamt);
	}

	@Override
	public String toString() {
		return "PaypalTransactionDetails [amt=" + amt + ", currencyCode="
				+ currencyCode + ", paymentStatus=" + paymentStatus
				+ ", orderId=" + orderId + ", receiverEmail=" + receiverEmail
				+ ", email=" + email + ", payerid=" + payerid + ", payername="
				+ payername + ", payerstatus=" + payerstatus + ", countrycode="
				+ countrycode + ", paymenttype=" + paymenttype + ", changerate="
				+ changerate + ", transtime=" + transtime + ", transdate="
				+ transdate + ", feeamt=" + feeamt + ", errCode=" + errCode
				+ "]";
	}

	/**
	 * Turns a PayPal timestamp of the form yyyy-MM-ddTHH:mm:ssZ into yyyy-MM-dd HH:mm:ss eight
	 * hours later. It replaces every T and Z with a space, parses the text, adds eight hours and
	 * formats the result. For example, a time of 18:30:00 becomes 02:30:00 on the following day.
	 * The trailing space left in place of Z does no harm, because parse reads only from the start
	 * of the text.
	 */
	private String format(String transTime) {
		Pattern p = Pattern.compile("[TZ]");//替换所有的T,Z字母
		Matcher m = p.matcher(transTime);
		if(m.find())
			transTime=m.replaceAll(" ");
		Date d;
		try {
			d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(transTime);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			// Calendar.add carries past midnight into the next day, which is how the date part can
			// change.
			c.add(Calendar.HOUR, 8);
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		} catch (ParseException e) {
		} 
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());//如果转换异常 则用当前时间
	}

	/**
	 * Used for every field except transtime and transdate. A record built by the full constructor
	 * therefore has no null fields other than errCode.
	 */
	private String getCompelledString(String s){
		return s==null?"":s;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReceiverEmail() {
		return receiverEmail;
	}

	public void setReceiverEmail(String receiverEmail) {
		this.receiverEmail = receiverEmail;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPayerid() {
		return payerid;
	}

	public void setPayerid(String payerid) {
		this.payerid = payerid;
	}

	public String getPayername() {
		return payername;
	}

	public void setPayername(String payername) {
		this.payername = payername;
	}

	public String getPayerstatus() {
		return payerstatus;
	}

	public void setPayerstatus(String payerstatus) {
		this.payerstatus = payerstatus;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	public String getPaymenttype() {
		return paymenttype;
	}

	public void setPaymenttype(String paymenttype) {
		this.paymenttype = paymenttype;
	}

	public String getChangerate() {
		return changerate;
	}

	public void setChangerate(String changerate) {
		this.changerate = changerate;
	}

	public String getTranstime() {
		return transtime;
	}

	public void setTranstime(String transtime) {
		this.transtime = transtime;
	}

	public String getTransdate() {
		return transdate;
	}

	public void setTransdate(String transdate) {
		this.transdate = transdate;
	}

	public String getFeeamt() {
		return feeamt;
	}

	public void setFeeamt(String feeamt) {
		this.feeamt = feeamt;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}



}

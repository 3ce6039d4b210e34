/*
 * Mutable holder for one withholding-query request: the header fields and the fields that name the
 * instruction being queried. It has only getters and setters, with no checks. Every field starts
 * null and stays null until set, so the caller must fill whatever the query needs.
 */
package com.cyvolio.channel.xlicbcretrievepay.vo;

/**
 * One ICBC withholding query: the request header (transaction code, group CIS, bank code, ID, date, time,
 * package serial) and the instruction it asks about (its serials or order number, reserved fields).
 */
public class IcbcRetrieveVo {

	/**
	 * Transaction code of the request. The tests set it from IcbcUtil.retrieveTranscode.
	 */
	private String transCode;

	/**
	 * Group CIS number. The tests expect status "16" when it differs from IcbcUtil.CIS.
	 */
	private String CIS;

	private String bankCode;

	private String ID;

	/**
	 * Transaction date, given by the tests as eight digits. The time below is given as six.
	 */
	private String tranDate;

	private String tranTime;

	/**
	 * Serial of this request package. The tests keep it unique per order by putting "Q" in front
	 * of the order number.
	 */
	private String fSeqno;

	private String qryfSeqno;

	private String QrySerialNo;

	/**
	 * First of four reserved request fields. The tests set none of them.
	 */
	private String reqReserved1;

	private String reqReserved2;

	private String reqReserved3;

	private String reqReserved4;

	private String iSeqno;

	private String qryiSeqno;

	/**
	 * Order number of the instruction being queried. The tests set only this query key and leave
	 * the serial fields null.
	 */
	private String qryOrderNo;

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getCIS() {
		return CIS;
	}

	public void setCIS(String CIS) {
		this.CIS = CIS;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTranDate() {
		return tranDate;
	}

	public void setTranDate(String tranDate) {
		this.tranDate = tranDate;
	}

	public String getTranTime() {
		return tranTime;
	}

	public void setTranTime(String tranTime) {
		this.tranTime = tranTime;
	}

	public String getfSeqno() {
		return fSeqno;
	}

	public void setfSeqno(String fSeqno) {
		this.fSeqno = fSeqno;
	}

	public String getQryfSeqno() {
		return qryfSeqno;
	}

	public void setQryfSeqno(String qryfSeqno) {
		this.qryfSeqno = qryfSeqno;
	}

	public String getQrySerialNo() {
		return QrySerialNo;
	}

	public void setQrySerialNo(String QrySerialNo) {
		this.QrySerialNo = QrySerialNo;
	}

	public String getReqReserved1() {
		return reqReserved1;
	}

	public void setReqReserved1(String reqReserved1) {
		this.reqReserved1 = reqReserved1;
	}

	public String getReqReserved2() {
		return reqReserved2;
	}

	public void setReqReserved2(String reqReserved2) {
		this.reqReserved2 = reqReserved2;
	}

	public String getReqReserved3() {
		return reqReserved3;
	}

	public void setReqReserved3(String reqReserved3) {
		this.reqReserved3 = reqReserved3;
	}

	public String getReqReserved4() {
		return reqReserved4;
	}

	public void setReqReserved4(String reqReserved4) {
		this.reqReserved4 = reqReserved4;
	}

	public String getiSeqno() {
		return iSeqno;
	}

	public void setiSeqno(String iSeqno) {
		this.iSeqno = iSeqno;
	}

	public String getQryiSeqno() {
		return qryiSeqno;
	}

	public void setQryiSeqno(String qryiSeqno) {
		this.qryiSeqno = qryiSeqno;
	}

	public String getQryOrderNo() {
		return qryOrderNo;
	}

	public void setQryOrderNo(String qryOrderNo) {
		this.qryOrderNo = qryOrderNo;
	}

}

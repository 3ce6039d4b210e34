/*
 * Carries the filter, sort and paging values for a transfer order search as a mutable bean with no
 * logic of its own. Each field is read and written only through its getter and setter. None of the
 * setters checks or normalises its argument, so whatever a caller stores is exactly what a
 * consumer reads back.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克转账订单查询请求
 */
public class OnethingcoinpayTransferOrderQueryRequest {

	private String sort;
	/**
	 * Primitive int, so a request whose limit was never set reports 0 rather than null; negative
	 * values are accepted unchanged.
	 */
	private int limit;
	private String dir;
	/**
	 * Also a primitive int defaulting to 0; no check here ties it to limit or keeps it
	 * non-negative.
	 */
	private int offset;
	private String status;
	/**
	 * Time bounds are plain strings; no format, and no ordering between beginTime and endTime, is
	 * enforced here.
	 */
	private String beginTime;
	private String endTime;
	private String bizOrderId;
	private String channelOrderId;
	private String bizNo;
	private String xunleiId;
	private String errCode;
	private String addressTo;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getAddressTo() {
		return addressTo;
	}

	public void setAddressTo(String addressTo) {
		this.addressTo = addressTo;
	}

	@Override
	public String toString() {
		// String concatenation prints unset reference fields as the text null, e.g. sort=null,
		// while the int paging fields print 0 until set.
		return "OnethingcoinpayTransferOrderQueryRequest{" + "sort=" + sort + ", " + "limit=" + limit + ", " + "dir=" + dir + ", " + "offset=" + offset + ", " + "status=" + status + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + ", " + "bizOrderId=" + bizOrderId + ", " + "channelOrderId=" + channelOrderId + ", " + "bizNo=" + bizNo + ", " + "xunleiId=" + xunleiId + ", " + "errCode=" + errCode + ", " + "addressTo=" + addressTo + "}";
	}
}

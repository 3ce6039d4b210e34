/*
 * Carries paging, sorting and filter values for a payment order query: direction and sort strings,
 * an int limit and offset, a status, a user id, a time range, and business and channel order ids.
 * It shares dir, limit, offset, sort, beginTime and endTime with
 * OnethingcoinpayOrderPocketRequest, but it filters by order identifiers, not by account. Fields
 * are stored unchecked, and toString prints all ten.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克支付订单查询请求
 */
public class OnethingcoinpayOrderQueryRequest {

	private String dir;
	/**
	 * Primitive ints, so a request built without setting them carries limit=0 and offset=0.
	 */
	private int limit;
	private int offset;
	private String sort;
	private String status;
	private String xunleiId;
	private String beginTime;
	private String endTime;
	/**
	 * bizOrderId and channelOrderId match field names in ExtOneThingCoinPay, so a filter value can
	 * be taken from such a record through the getter of the same name.
	 */
	private String bizOrderId;
	private String channelOrderId;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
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

	@Override
	public String toString() {
		return "OnethingcoinpayOrderQueryRequest{" + "dir=" + dir + ", " + "limit=" + limit + ", " + "offset=" + offset + ", " + "sort=" + sort + ", " + "status=" + status + ", " + "xunleiId=" + xunleiId + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + ", " + "bizOrderId=" + bizOrderId + ", " + "channelOrderId=" + channelOrderId + "}";
	}
}

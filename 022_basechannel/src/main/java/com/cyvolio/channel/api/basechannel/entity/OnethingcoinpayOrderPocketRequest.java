/*
 * Carries paging, sorting and filter values for a wallet record query: direction and sort strings,
 * an int limit and offset, an account, a time range, a business name and a type. Fields are stored
 * unchecked, and toString lists all nine.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克钱包记录查询请求
 */
public class OnethingcoinpayOrderPocketRequest {

	/**
	 * dir and sort are free text, with no allowed values defined here.
	 */
	private String dir;
	/**
	 * limit and offset are primitive ints that default to 0. Nothing here rejects negatives or a
	 * zero limit, so what those values mean is left to whatever reads the request.
	 */
	private int limit;
	private int offset;
	private String sort;
	private String account;
	private String beginTime;
	private String endTime;
	private String bizName;
	private String type;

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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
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

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "OnethingcoinpayOrderPocketRequest{" + "dir=" + dir + ", " + "limit=" + limit + ", " + "offset=" + offset + ", " + "sort=" + sort + ", " + "account=" + account + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + ", " + "bizName=" + bizName + ", " + "type=" + type + "}";
	}
}

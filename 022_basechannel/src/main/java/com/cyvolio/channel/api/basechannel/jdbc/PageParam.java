/*
 * Pagination reads these values as follows: a limit of 0 or less adds no LIMIT and returns
 * everything as one page, a negative offset counts as 0, a sort that does not match [\w.]+ is
 * dropped, and any dir other than desc, in any case, sorts ascending.
 */
package com.cyvolio.channel.api.basechannel.jdbc;

/**
 * 分页参数: 排序字段、排序方向、起始行、每页行数
 */
public class PageParam {

	/**
	 * 排序方向 asc/desc
	 */
	private String dir;
	/**
	 * 排序字段
	 */
	private String sort;
	/**
	 * 起始行(从0开始)
	 */
	private int offset;
	/**
	 * 每页行数
	 */
	private int limit;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}

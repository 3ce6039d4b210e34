package com.cyvolio.common.util;

/**
 * Paging and sort order of a list query. pageNo counts from 1; a page size of 0 or less means no
 * paging.
 */
public class PagedFliper {

	public static int DEFAULTPAGESIZE = 20;

	private int pageSize = DEFAULTPAGESIZE;
	private int pageNo = 1;
	private String sortColumn;

	public PagedFliper() {
	}

	public PagedFliper(int pageSize, int pageNo, String sortColumn) {
		this.pageSize = pageSize;
		this.pageNo = pageNo;
		this.sortColumn = sortColumn;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public boolean isNotEmptySortColumn() {
		return sortColumn != null && sortColumn.trim().length() > 0;
	}

	/** Column names separated by commas, each may be followed by asc or desc (e.g. "inputTime desc"). */
	public static boolean isSafeSortColumn(String sortColumn) {
		return sortColumn.trim().matches("[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*");
	}

	public void setSortColumnIfEmpty(String sortColumn) {
		if (this.sortColumn == null || this.sortColumn.trim().length() == 0) {
			this.sortColumn = sortColumn;
		}
	}

	/**
	 * The MySQL limit clause of the current page for a result of rowcount rows; a page number past
	 * the last page is moved to the last page.
	 */
	public String limitsql(int rowcount) {
		if (pageSize <= 0) {
			return "";
		}
		int pages = (rowcount + pageSize - 1) / pageSize;
		if (pageNo > pages) {
			pageNo = pages;
		}
		if (pageNo < 1) {
			pageNo = 1;
		}
		return " limit " + (pageNo - 1) * pageSize + "," + pageSize;
	}
}

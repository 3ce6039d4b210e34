/*
 * Holds one page of qrytrans results: four counters kept as strings and the page's records as a
 * list of TransRecord.
 */
package com.cyvolio.thundercore.server.response;

import java.util.List;

/**
 * Reply fields of qrytrans: counts and the records of the page.
 */
public class QrytransResponse extends AbstractCommandResponse {
	private String rowCount;
	private String pageSize;
	private String pageNo;
	private String noteCount;
	/**
	 * The setter stores the given list itself, so later changes the caller makes to that list show
	 * in this reply; the field is null until set.
	 */
	private List<TransRecord> transRecordList;

	public String getRowCount() {
		return rowCount;
	}

	public void setRowCount(String rowCount) {
		this.rowCount = rowCount;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getNoteCount() {
		return noteCount;
	}

	public void setNoteCount(String noteCount) {
		this.noteCount = noteCount;
	}

	public List<TransRecord> getTransRecordList() {
		return transRecordList;
	}

	public void setTransRecordList(List<TransRecord> transRecordList) {
		this.transRecordList = transRecordList;
	}

}

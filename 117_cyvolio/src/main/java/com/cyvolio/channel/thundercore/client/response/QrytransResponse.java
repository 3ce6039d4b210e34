/*
 * Parses a paged transaction-history reply. On a "00" code, parse copies the four paging counters
 * as text and turns each record element under trans into a TransRecord, converting its amount and
 * balance with CommonUtil.Fen2Yuan. A fresh list replaces the old one whenever trans is present.
 */
package com.cyvolio.channel.thundercore.client.response;

import com.cyvolio.channel.thundercore.client.util.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class QrytransResponse extends AbstractResponse {
	private String rowCount;
	private String pageSize;
	private String pageNo;
	private String noteCount;
	private List<TransRecord> transRecordList;

	public List<TransRecord> getTransRecordList() {
		return transRecordList;
	}

	public void setTransRecordList(List<TransRecord> transRecordList) {
		this.transRecordList = transRecordList;
	}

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

	@Override
	protected void parse(Element root) {
		rowCount = root.element("rowCount").getText();
		pageSize = root.element("pageSize").getText();
		pageNo = root.element("pageNo").getText();
		noteCount = root.element("noteCount").getText();
		// Without a trans element the list is not created, so a new object returns null rather
		// than an empty list. A trans element with no record children gives an empty list.
		Element trans = root.element("trans");
		if (trans != null) {
			transRecordList = new ArrayList<TransRecord>();

			Iterator<Element> itor = trans.elementIterator("record");
			while (itor.hasNext()) {
				Element one = itor.next();
				TransRecord record = new TransRecord();
				// All six child elements are required in every record. A missing one throws
				// NullPointerException and stops parsing, leaving the records read so far in the
				// list.
				String transType = one.element("transType").getText();
				String transValue = one.element("transValue").getText();
				String transBalance = one.element("transBalance").getText();
				String transtime = one.element("transtime").getText();
				String remark = one.element("remark").getText();
				String oldapplyId = one.element("oldapplyId").getText();
				// Only the two amounts are converted; transtime, remark and oldapplyId are kept as
				// text.
				transValue = CommonUtil.Fen2Yuan(transValue);
				transBalance = CommonUtil.Fen2Yuan(transBalance);

				record.setTransType(transType);
				record.setTransValue(transValue);
				record.setTransBalance(transBalance);
				record.setTranstime(transtime);
				record.setRemark(remark);
				record.setOldapplyId(oldapplyId);
				transRecordList.add(record);
			}

		}

	}

}

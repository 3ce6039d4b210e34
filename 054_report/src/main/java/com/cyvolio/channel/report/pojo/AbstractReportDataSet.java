/*
 * Holds report records plus the id where the next batch starts.
 */
package com.cyvolio.channel.report.pojo;

import java.util.Collection;

public abstract class AbstractReportDataSet implements ReportDataSet {

	protected Collection<ReportData> reportDataSet;

	/**
	 * Stays null until assigned; nothing here sets it.
	 */
	protected Long nextRecordStartId;

	public Collection<ReportData> dataSet() {

		return this.reportDataSet;
	}

	public Long nextRecordStartId() {
		return nextRecordStartId;
	}

}

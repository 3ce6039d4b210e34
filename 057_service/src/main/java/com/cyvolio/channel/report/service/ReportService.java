/*
 * Contract for a report source: hand out the next batch of data, then take back the records that
 * failed to report.
 */
package com.cyvolio.channel.report.service;

import com.cyvolio.channel.report.pojo.ReportData;
import com.cyvolio.channel.report.pojo.ReportDataSet;

import java.util.Set;

public interface ReportService {
	
	ReportDataSet nextDataSet();
	
	void handleFailedRecords(Set<ReportData> failedRecords);
}

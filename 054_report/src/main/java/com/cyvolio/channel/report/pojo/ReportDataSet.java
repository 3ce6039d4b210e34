/*
 * Contract for a batch of report records: the records themselves, where the next batch starts, and
 * a replaceable set of failed records.
 */
package com.cyvolio.channel.report.pojo;

import java.util.Collection;
import java.util.Set;

public interface ReportDataSet {
    Long nextRecordStartId();
    Collection<ReportData> dataSet();
    Set<ReportData> getFailedRecords();
    void setFailedRecords(Set<ReportData> failedRecords);
}

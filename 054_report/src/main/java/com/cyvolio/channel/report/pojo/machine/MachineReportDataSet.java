/*
 * Holds machine report records in a mutable list that both dataSet and its own getter return. It
 * always answers 0 for the next start id and keeps no failed records.
 */
package com.cyvolio.channel.report.pojo.machine;

import com.cyvolio.channel.report.pojo.AbstractReportDataSet;
import com.cyvolio.channel.report.pojo.ReportData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class MachineReportDataSet extends AbstractReportDataSet {
    private Collection<ReportData> machineReportDataCollection = new ArrayList<ReportData>();

    @Override
    public Long nextRecordStartId() {
        // Fixed at 0 rather than null, so callers always get a non-null Long here.
        return 0l;
    }

    @Override
    public Collection<ReportData> dataSet() {
        return machineReportDataCollection;
    }

    public Set<ReportData> getFailedRecords() {
        // No failed-record set is kept, so callers receive null rather than an empty set.
        return null;
    }

    /**
     * The argument is discarded, and a later getFailedRecords still returns null.
     */
    public void setFailedRecords(Set<ReportData> failedRecords) {
    }

    public Collection<ReportData> getMachineReportDataCollection() {
        return machineReportDataCollection;
    }

    /**
     * Replaces the list that dataSet returns, because both accessors read this one field.
     */
    public void setMachineReportDataCollection(Collection<ReportData> machineReportDataCollection) {
        this.machineReportDataCollection = machineReportDataCollection;
    }
}

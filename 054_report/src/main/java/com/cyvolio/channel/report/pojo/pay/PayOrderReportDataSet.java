/*
 * Holds pay order report records and a mutable set of records whose sending failed. dataSet and
 * the getter return the same collection, and no next start id is given.
 */
package com.cyvolio.channel.report.pojo.pay;

import com.cyvolio.channel.report.pojo.AbstractReportDataSet;
import com.cyvolio.channel.report.pojo.ReportData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PayOrderReportDataSet extends AbstractReportDataSet {
    private Collection<ReportData> payOrderReportDatas = new ArrayList<ReportData>();
    // 发送失败的数据，仅保存在内存中
    private Set<ReportData> failedRecords = new HashSet<ReportData>();

    @Override
    public Long nextRecordStartId() {
        // Returns null rather than a number, so a caller that unboxes this Long must check for
        // null first.
        return null;
    }

    @Override
    public Collection<ReportData> dataSet() {
        return payOrderReportDatas;
    }

    public void setPayOrderReportDatas(Collection<ReportData> payOrderReportDatas) {
        // Swaps the collection that dataSet returns, since both read this field.
        this.payOrderReportDatas = payOrderReportDatas;
    }

    public Collection<ReportData> getPayOrderReportDatas() {
        return payOrderReportDatas;
    }

    public Set<ReportData> getFailedRecords() {
        // The default set is a HashSet, so adding the same record twice keeps one entry, as
        // decided by the equals and hashCode of ReportData.
        return failedRecords;
    }

    public void setFailedRecords(Set<ReportData> failedRecords) {
        this.failedRecords = failedRecords;
    }
}

package com.cyvolio.channel.report.record;

import com.cyvolio.channel.report.pojo.ReportData;

import java.util.Set;

/**
 * 当前类作用:  记录失败记录到某一个文件
 */
public interface FailedRecordRepository {
    /**
     * Saving failed records to a file.
     * @param key file name.
     * @param failedRecords records
     */
    void saveFailedRecords(String key, Set<ReportData> failedRecords);

    /**
     * Getting failed records from a file.
     * @param file file name
     * @return records
     */
    Set<ReportData> getFailedRecords(String file);

}

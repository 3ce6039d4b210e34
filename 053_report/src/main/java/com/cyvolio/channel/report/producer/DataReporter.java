package com.cyvolio.channel.report.producer;

import com.cyvolio.channel.report.pojo.ReportDataSet;

/**
 * 当前类作用: 上报数据接口
 */
public interface DataReporter {

    /**
     * 上报
     * @param reportDataSet 待上报的数据集合
     * @return 是否上报成功
     */
    boolean report(ReportDataSet reportDataSet);


}

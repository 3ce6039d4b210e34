/*
 * Builds the month report for these paytypes from month sums in LeiMonthReportDao, writing pay,
 * settle and real amounts with real equal to settle. allStatistics also totals pay and settle over
 * paytypes whose cached "inrealrate" is "1". It stores Arith.div of the settle total by the pay
 * total as the pay-order rate of income paytypes "A" and "A1", then reloads IncomePaytypeinfoCache
 * so later income paytype lookups go through a fresh load. singleStatisticsByPaytype rewrites one
 * paytype and leaves rates untouched.
 */
package com.cyvolio.channel.channelreport.statistics.bo;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.dao.IncomePaytypeinfoDao;
import com.cyvolio.channel.channelreport.dao.LeiMonthReportDao;
import com.cyvolio.channel.channelreport.statistics.cache.IncomePaytypeinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.LeiPaytypeinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.LeiReportsqlCache;
import com.cyvolio.channel.channelreport.util.Arith;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeiMonthReportBo {
    private static final Logger log = LoggerFactory.getLogger(LeiMonthReportBo.class);

    @Autowired
    LeiReportsqlCache leiReportsqlCache;
    @Autowired
    LeiPaytypeinfoCache leiPaytypecCache;

    @Autowired
    LeiMonthReportDao leiMonthReportDao;

    @Autowired
    LeiPaytypeinfoCache leiPaytypeinfoCache;

    @Autowired
    IncomePaytypeinfoDao incomePaytypeinfoDao;

    /**
     * Reloaded at the end of allStatistics, after the rate update through incomePaytypeinfoDao.
     */
    @Autowired
    IncomePaytypeinfoCache incomePaytypeinfoCache;

    public void allStatistics(String balanceMonth) {

        // 删除本月报表已存数据
        leiMonthReportDao.deleteByBalanceMonth(balanceMonth);

        List<HashMap<String, Object>> biznoAndPaytypeAndRealPaytypeList = leiMonthReportDao.getDistinctPaytypeAndRealPaytype(balanceMonth);
        double monthTotalPayAmt = 0;
        double monthTotalSettleAmt = 0;
        for (HashMap<String, Object> paytypeAndRealPaytypeMap : biznoAndPaytypeAndRealPaytypeList) {
            // Each pair has its own try block. A failure before the accumulation step also keeps
            // that pair out of the month totals.
            try {
                String paytype = paytypeAndRealPaytypeMap.get("paytype").toString();

                String realPaytype = paytypeAndRealPaytypeMap.get("realpaytype").toString();
                Map<String, Object> resultMap = leiMonthReportDao.queryMonthSum(balanceMonth, paytype, realPaytype); // 查询月报表汇总结果
                // 计算并插入月报表
                double totalPayAmt = Double.parseDouble(resultMap.get("totalpayamt").toString());

                double totalSettleAmt = Double.parseDouble(resultMap.get("totalsettleamt").toString());
                Double totalRealAmt = 0d;

                totalRealAmt = totalSettleAmt;
                // Only a String "1" under "inrealrate" counts toward the totals. For example,
                // pairs (pay 1000, settle 600, "1") and (pay 500, settle 400, "0") leave totals
                // 1000 and 600, so realpercent is Arith.div(600, 1000, 5).
                if ("1".equals(leiPaytypeinfoCache.getPaytypeinfo(paytype).get("inrealrate"))) {
                    monthTotalPayAmt = Arith.add(monthTotalPayAmt, totalPayAmt);
                    monthTotalSettleAmt = Arith.add(monthTotalSettleAmt, totalSettleAmt);
                }

                leiMonthReportDao.insert(balanceMonth, paytype, realPaytype, totalPayAmt, totalSettleAmt, totalRealAmt);
            } catch (Exception e) {
                log.error("", e);
            }
        }

        double realpercent = 0;
        // 修改父类比例
        if (monthTotalPayAmt != 0) {
            realpercent = Arith.div(monthTotalSettleAmt, monthTotalPayAmt, 5);
        }
        // Both paytypes get the same rate, written after the loop so the totals cover every pair.
        incomePaytypeinfoDao.updateRate("A", ChannelReportStatisticsConstant.ORDERTYPE_PAY, realpercent);
        incomePaytypeinfoDao.updateRate("A1", ChannelReportStatisticsConstant.ORDERTYPE_PAY, realpercent);
        incomePaytypeinfoCache.reload();
    }

    public void singleStatisticsByPaytype(String balanceMonth, String paytype) {
        Map<String, String> reportSqlMap = leiReportsqlCache.getInstance();
        // The SQL check runs before the delete, so an unknown paytype leaves the month's rows in
        // place.
        if (!reportSqlMap.containsKey(paytype)) {
            log.error("cant find a sql for paytype:{}", paytype);
            return;
        }
        // 删除本月报表已存数据
        leiMonthReportDao.deleteByPaytype(balanceMonth, paytype);

        List<String> realPaytypeList = leiMonthReportDao.getDistinctRealPaytypeByPaytype(balanceMonth, paytype);
        log.debug("realPaytypeList size:{}", realPaytypeList.size());
        // Inserts one row per realPaytype found for the paytype, with no totals and no rate
        // update.
        for (String realPaytype : realPaytypeList) {
            Map<String, Object> resultMap = leiMonthReportDao.queryMonthSum(balanceMonth, paytype, realPaytype); // 查询月报表汇总结果
            // 计算并插入月报表
            double totalPayAmt = Double.parseDouble(resultMap.get("totalpayamt").toString());

            double totalSettleAmt = Double.parseDouble(resultMap.get("totalsettleamt").toString());
            Double totalRealAmt = 0d;

            totalRealAmt = totalSettleAmt;

            leiMonthReportDao.insert(balanceMonth, paytype, realPaytype, totalPayAmt, totalSettleAmt, totalRealAmt);
        }

    }

}

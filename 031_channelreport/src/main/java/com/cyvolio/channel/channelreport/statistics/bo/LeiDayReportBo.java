/*
 * Builds the daily report from per-paytype report SQL. Each paytype's SQL sum for the date is its
 * pay amount, and the settle amount is Arith.mul of that amount and the rate of the paytype's
 * realPaytype. Both lookups go through LeiPaytypeinfoCache: first paytype to "realpaytype", then
 * realPaytype to "rate". allStatistics rewrites every paytype for the date, and
 * singleStatisticsByPaytype rewrites one and returns its outcome as a string.
 */
package com.cyvolio.channel.channelreport.statistics.bo;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.dao.LeiDayReportDao;
import com.cyvolio.channel.channelreport.statistics.cache.LeiPaytypeinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.LeiReportsqlCache;
import com.cyvolio.channel.channelreport.util.Arith;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeiDayReportBo {
    private static final Logger log = LoggerFactory.getLogger(LeiDayReportBo.class);

    @Autowired
    LeiReportsqlCache leiReportsqlCache;

    @Autowired
    LeiDayReportDao leiDayReportDao;

    @Autowired
    LeiPaytypeinfoCache leiPaytypeinfoCache;

    /**
     * Every paytype in the report SQL map with a realpaytype and a rate gets a row, including one
     * with an empty SQL, whose pay amount is then 0.
     */
    public void allStatistics(String balanceDate) throws Exception {
        // 删除本日报表已存数据
        leiDayReportDao.deleteByBalanceDate(balanceDate);

        // Keys are paytypes and values are their SQL, so this map decides which paytypes the date
        // gets rows for.
        Map<String, String> reportSqlMap = leiReportsqlCache.getInstance();// 得到所有对帐SQL
        for (Map.Entry<String, String> entry : reportSqlMap.entrySet()) {
            String paytype = entry.getKey();// 网关编码
            double payAmt = 0;
            String paySql = reportSqlMap.get(paytype);// 对帐sql
            log.debug("begin statistics day_lei,balancedate:{},sql:{}", balanceDate, paySql);
            // The sum query runs before the info checks, so a paytype later skipped for a missing
            // realpaytype or rate has still been queried.
            if (!Strings.isNullOrEmpty(paySql)) {
                payAmt = leiDayReportDao.queryOrderAmtSumByBalanceDate(paySql, balanceDate);
            }
            Map<String, Object> paytypeInfo = leiPaytypeinfoCache.getPaytypeinfo(paytype);
            // A skipped paytype writes no row and does not stop the loop.
            if (null == paytypeInfo || null == paytypeInfo.get("realpaytype")) {
                log.warn("invalid paytype or no realpaytype found:{}", paytype);
                continue;
            }
            String realPaytype = paytypeInfo.get("realpaytype").toString();
            Map<String, Object> realPaytypeInfo = leiPaytypeinfoCache.getPaytypeinfo(realPaytype);
            if (null == realPaytypeInfo || null == realPaytypeInfo.get("rate")) {
                log.warn("invalid realPaytype or no rate found:{}", realPaytype);
                continue;
            }
            String rateString = realPaytypeInfo.get("rate").toString();
            double rate = Double.valueOf(rateString);
            double settleAmt = Arith.mul(payAmt, rate);

            leiDayReportDao.insert(balanceDate, paytype, realPaytype, payAmt, settleAmt);
        }
    }

    /**
     * All configuration checks run before the delete. An unknown paytype, a missing realpaytype
     * key or a missing rate key returns a message and leaves the date's existing row in place.
     * Returns "success" after the insert.
     */
    public String singleStatisticsByPaytype(String balanceDate, String paytype) throws Exception {
        Map<String, Object> paytypeInfo = leiPaytypeinfoCache.getPaytypeinfo(paytype);
        if (null == paytypeInfo) {
            log.warn("invalid paytype:{}", paytype);
            return "invalid paytype";
        }
        if (!paytypeInfo.containsKey("realpaytype")) {
            log.info("cannot find realpaytype param of paytype:{}", paytype);
            return "no realpaytype found";
        }
        String realPaytype = paytypeInfo.get("realpaytype").toString();

        Map<String, Object> realPaytypeInfo = leiPaytypeinfoCache.getPaytypeinfo(realPaytype);
        if (null == realPaytypeInfo) {
            log.warn("invalid realPaytype:{}", realPaytype);
            return "invalid realPaytype";
        }
        if (!realPaytypeInfo.containsKey("rate")) {
            log.warn("no rate found for realPaytype:{}", realPaytype);
            return "not rate found for realPaytype:" + realPaytype;
        }
        String rateString = realPaytypeInfo.get("rate").toString();
        // 删除本日报表已存数据
        leiDayReportDao.deleteByPaytype(balanceDate, paytype);

        Map<String, String> reportSqlMap = leiReportsqlCache.getInstance();// 得到所有对帐SQL

        double payAmt = 0;
        double settleAmt = 0;
        // A paytype with no SQL or empty SQL still gets a row, with pay amount 0.
        String paySql = reportSqlMap.get(paytype);// 对帐sql
        if (!Strings.isNullOrEmpty(paySql)) {
            payAmt = leiDayReportDao.queryOrderAmtSumByBalanceDate(paySql, balanceDate);
        }

        double rate = Double.valueOf(rateString);
        settleAmt = Arith.mul(payAmt, rate);

        leiDayReportDao.insert(balanceDate, paytype, realPaytype, payAmt, settleAmt);
        return "success";
    }

}

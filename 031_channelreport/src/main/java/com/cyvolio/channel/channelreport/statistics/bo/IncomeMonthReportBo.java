/*
 * Rebuilds the income month report for a month, either for the whole month or for one bizno, one
 * paytype, or one bizno/paytype pair. Each entry point first deletes the rows it will rewrite,
 * then computes pay, settle, refund and real amounts per bizno, paytype and realPaytype. The
 * paytype's "stasticsamtfrom" value in IncomePaytypeinfoCache, looked up under the paytype joined
 * with the pay order type, picks the source. "M" takes the four amounts from the manual month map
 * of IncomeManMonthReportDao. Otherwise the single-target methods use IncomeMonthReportDao sums
 * with real amount equal to settle amount, while allStatistics uses the rows of getMonthReportList
 * as they come.
 */
package com.cyvolio.channel.channelreport.statistics.bo;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.dao.IncomeManMonthReportDao;
import com.cyvolio.channel.channelreport.dao.IncomeMonthReportDao;
import com.cyvolio.channel.channelreport.statistics.cache.IncomeBizinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomePaytypeinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomeReportsqlCache;
import com.cyvolio.channel.channelreport.util.IncomeReportStatisticsUtil;
import com.cyvolio.channel.channelreport.vo.MonthReport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeMonthReportBo {
    private static final Logger log = LoggerFactory.getLogger(IncomeMonthReportBo.class);

    @Autowired
    IncomeReportsqlCache incomeReportsqlCache;

    @Autowired
    IncomeBizinfoCache incomeBizinfoCache;
    @Autowired
    IncomePaytypeinfoCache incomePaytypecCache;

    @Autowired
    IncomeMonthReportDao incomeMonthReportDao;

    /**
     * Looked up under the paytype joined with ORDERTYPE_PAY; its "stasticsamtfrom" and
     * "realpaytype" entries decide each row's amount source and realPaytype.
     */
    @Autowired
    IncomePaytypeinfoCache incomePaytypeinfoCache;
    /**
     * Supplies manually entered amounts keyed by strings built with
     * joinBiznoAndPaytypeAndRealPaytypeAndAmtName; allStatistics also splits those keys on "_" to
     * recover bizno, paytype and realPaytype.
     */
    @Autowired
    IncomeManMonthReportDao incomeManMonthReportDao;

    /**
     * Replaces the whole month in two passes. The manual map yields rows for pairs whose paytype
     * is marked "M", and the rows of getMonthReportList fill in every other bizno/paytype pair.
     * Nothing reaches the table until the single batch insert at the end.
     */
    public void allStatistics(String balanceMonth) {

        // 删除本月报表已存数据
        incomeMonthReportDao.deleteByBalanceMonth(balanceMonth);

        // 得到人工报表+月报表相关内容
        Map<String, Double> manMonthAmtMap = incomeManMonthReportDao.getAmtMapByMonth(balanceMonth);
        // Collects rows from both passes so one batch call writes them.
        List<MonthReport> allList = new LinkedList<MonthReport>();

        List<MonthReport> monthReportList = incomeMonthReportDao.getMonthReportList(balanceMonth);
        // Holds "bizno_paytype" for each pair already built from manual data. In the first loop it
        // lets only one realPaytype through per pair; in the second it keeps a database row from
        // doubling a manual one. For example, with manual keys for (B1,P1,R1) and (B1,P1,R2) and
        // P1 marked "M", whichever entry the map yields first adds "B1_P1", and the other is
        // skipped.
        Set<String> doneSet = new HashSet<String>();
        for (Map.Entry<String, Double> entry : manMonthAmtMap.entrySet()) {

            // The key must split into at least three "_"-separated parts, taken as bizno, paytype
            // and realPaytype. Any further parts are ignored, and the four amounts are fetched
            // below by keys rebuilt from these three parts.
            String[] keyParts = entry.getKey().split("_");
            String bizno = keyParts[0];
            String paytype = keyParts[1];
            String realPaytype = keyParts[2];
            if (doneSet.contains(bizno + "_" + paytype)) {
                continue;
            }
            Double totalPayAmt = 0d;
            Double totalSettleAmt = 0d;
            Double totalRefundAmt = 0d;
            Double totalRealAmt = 0d;

            String paytypeAndType = IncomeReportStatisticsUtil.joinPaytypeAndType(paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY);
            Map<String, Object> paytypeinfo = incomePaytypeinfoCache.getPaytypeinfo(paytypeAndType);
            String stasticsAmtFrom = (String) paytypeinfo.get("stasticsamtfrom");

            // Only "M" paytypes take amounts from the manual map. For any other value nothing is
            // added and the pair stays out of doneSet, so the second loop supplies its database
            // row.
            if ("M".equals(stasticsAmtFrom)) {
                totalRealAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                        ChannelReportStatisticsConstant.AMTNAME_REALAMT));
                totalPayAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                        ChannelReportStatisticsConstant.AMTNAME_PAYAMT));
                totalSettleAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                        ChannelReportStatisticsConstant.AMTNAME_SETTLEAMT));
                totalRefundAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                        ChannelReportStatisticsConstant.AMTNAME_REFUNDAMT));

                // A missing amount key gives null from the map and is stored as 0. For example, a
                // pair with only a real-amount entry of 120.0 gets realamt 120.0 and pay, settle
                // and refund 0.
                if (totalRealAmt == null) {
                    totalRealAmt = 0d;
                }
                if (totalPayAmt == null) {
                    totalPayAmt = 0d;
                }
                if (totalSettleAmt == null) {
                    totalSettleAmt = 0d;
                }
                if (totalRefundAmt == null) {
                    totalRefundAmt = 0d;
                }
                MonthReport monthReport = new MonthReport();
                monthReport.setBalanceMonth(balanceMonth);
                monthReport.setBizno(bizno);
                monthReport.setPayAmt(totalPayAmt);
                monthReport.setPaytype(paytype);
                monthReport.setRealamt(totalRealAmt);
                monthReport.setRealpaytype(realPaytype);
                monthReport.setRefundamt(totalRefundAmt);
                monthReport.setSettleamt(totalSettleAmt);
                allList.add(monthReport);
                // Marked only after the row is built, so later map entries for the same
                // bizno/paytype are skipped at the top of the loop.
                doneSet.add(bizno + "_" + paytype);
            }

        }
        // Database rows are added unchanged apart from realpaytype, unless their bizno/paytype
        // pair was already built from manual data.
        for (MonthReport monthReport : monthReportList) {
            if (doneSet.contains(monthReport.getBizno() + "_" + monthReport.getPaytype())) {
                continue;
            }

            // realPaytype defaults to the paytype itself and is replaced by the cached
            // "realpaytype" when paytype info exists. For example, paytype P2 with no cache entry
            // is written with realpaytype P2.
            String realPaytype = monthReport.getPaytype();
            Map<String, Object> paytypeInfo = incomePaytypeinfoCache
                    .getPaytypeinfo(IncomeReportStatisticsUtil.joinPaytypeAndType(monthReport.getPaytype(), ChannelReportStatisticsConstant.ORDERTYPE_PAY));
            if (null != paytypeInfo) {
                realPaytype = paytypeInfo.get("realpaytype").toString();
            }
            monthReport.setRealpaytype(realPaytype);

            allList.add(monthReport);
        }

        // Runs after the delete at the top, so the month's rows are replaced rather than added to.
        incomeMonthReportDao.bathInsertMonthReport(allList);
    }

    /**
     * Rewrites one bizno's rows for the month. The (bizno, paytype, realpaytype) combinations come
     * from getDistinctPaytypeAndRealPaytypeByBizno, and each one is computed and inserted on its
     * own.
     */
    public void singleStatisticsByBizno(String balanceMonth, String resetBizno) {
        // 删除本月报表已存数据
        incomeMonthReportDao.deleteByBizno(balanceMonth, resetBizno);
        // 得到人工报表+月报表相关内容

        Map<String, Double> manMonthAmtMap = incomeManMonthReportDao.getAmtMapByMonthAndBizno(balanceMonth, resetBizno);

        // 查询bizno涉及到的paytype
        List<HashMap<String, Object>> biznoAndPaytypeAndRealPaytypeList = incomeMonthReportDao.getDistinctPaytypeAndRealPaytypeByBizno(balanceMonth, resetBizno);

        for (HashMap<String, Object> biznoAndPaytypeMap : biznoAndPaytypeAndRealPaytypeList) {
            // Each combination has its own try block, so a failing lookup or parse is logged and
            // the remaining combinations are still inserted.
            try {
                String bizno = biznoAndPaytypeMap.get("bizno").toString();
                String paytype = biznoAndPaytypeMap.get("paytype").toString();
                String realPaytype = biznoAndPaytypeMap.get("realpaytype").toString();
                // Queried for every combination, though only the non-"M" branch reads the result.
                Map<String, Object> resultMap = incomeMonthReportDao.queryMonthSum(balanceMonth, paytype, realPaytype, bizno);
                Double totalPayAmt = 0d;
                Double totalSettleAmt = 0d;
                Double totalRefundAmt = 0d;
                Double totalRealAmt = 0d;

                // Looked up inside the loop because each combination can carry a different
                // paytype.
                String stasticsAmtFrom = (String) incomePaytypeinfoCache.getPaytypeinfo(IncomeReportStatisticsUtil.joinPaytypeAndType(paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY)).get(
                        "stasticsamtfrom");
                if ("M".equals(stasticsAmtFrom)) {
                    totalRealAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                            ChannelReportStatisticsConstant.AMTNAME_REALAMT));
                    totalPayAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                            ChannelReportStatisticsConstant.AMTNAME_PAYAMT));
                    totalSettleAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype,
                            realPaytype, ChannelReportStatisticsConstant.AMTNAME_SETTLEAMT));
                    totalRefundAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                            ChannelReportStatisticsConstant.AMTNAME_REFUNDAMT));

                    if (totalRealAmt == null) {
                        totalRealAmt = 0d;
                    }
                    if (totalPayAmt == null) {
                        totalPayAmt = 0d;
                    }
                    if (totalSettleAmt == null) {
                        totalSettleAmt = 0d;
                    }
                    if (totalRefundAmt == null) {
                        totalRefundAmt = 0d;
                    }
                } else {
                    // Sums arrive as objects and are parsed through toString, and real amount
                    // copies settle amount. For example, totalsettleamt 95.5 gives settle and real
                    // both 95.5.
                    totalPayAmt = Double.parseDouble(resultMap.get("totalpayamt").toString());
                    totalSettleAmt = Double.parseDouble(resultMap.get("totalsettleamt").toString());
                    totalRefundAmt = Double.parseDouble(resultMap.get("totalrefundamt").toString());
                    totalRealAmt = totalSettleAmt;
                }

                // 插入
                incomeMonthReportDao.insert(balanceMonth, bizno, paytype, realPaytype, totalPayAmt, totalSettleAmt, totalRefundAmt, totalRealAmt);
            } catch (Exception e) {
                log.error("", e);
            }
        }

    }

    /**
     * Rewrites one paytype across all biznos of the month. Each bizno with report SQL under bizno,
     * paytype and the pay order type is paired with every realPaytype found for the paytype,
     * giving one row per pair. For example, biznos B1 and B2 (only B1 with SQL) and realPaytypes
     * R1 and R2 give rows B1/R1 and B1/R2.
     */
    public void singleStatisticsByPaytype(String balanceMonth, String paytype) {
        // 删除本月报表已存数据
        incomeMonthReportDao.deleteByPaytype(balanceMonth, paytype);
        // 查询balanceMonth涉及到的商户
        List<String> biznoList = incomeMonthReportDao.getDistinctBizno(balanceMonth);

        List<String> realPaytypeList = incomeMonthReportDao.getDistinctRealPaytypeByPaytype(balanceMonth, paytype);

        Map<String, String> reportSqlMap = incomeReportsqlCache.getInstance();

        // Read once outside the loops, since the paytype is fixed for the whole call.
        String realAmtFrom = (String) incomePaytypeinfoCache.getPaytypeinfo(IncomeReportStatisticsUtil.joinPaytypeAndType(paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY)).get("stasticsamtfrom");

        // Covers the whole month, not just this paytype; the lookups below pick out this paytype's
        // keys.
        Map<String, Double> manMonthAmtMap = incomeManMonthReportDao.getAmtMapByMonth(balanceMonth);

        // Unlike singleStatisticsByBizno there is no try block here, so an exception ends the
        // whole call.
        for (String bizno : biznoList) {
            if (!reportSqlMap.containsKey(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY))) {
                log.error("cant find a sql for bizno:{},paytype:{}", bizno, paytype);
                continue;
            }
            for (String realPaytype : realPaytypeList) {
                Double totalPayAmt = 0d;
                Double totalSettleAmt = 0d;
                Double totalRefundAmt = 0d;
                Double totalRealAmt = 0d;

                Map<String, Object> resultMap = incomeMonthReportDao.queryMonthSum(balanceMonth, paytype, realPaytype, bizno);
                if ("M".equals(realAmtFrom)) {
                    totalRealAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                            ChannelReportStatisticsConstant.AMTNAME_REALAMT));
                    totalPayAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                            ChannelReportStatisticsConstant.AMTNAME_PAYAMT));
                    totalSettleAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                            ChannelReportStatisticsConstant.AMTNAME_SETTLEAMT));
                    totalRefundAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                            ChannelReportStatisticsConstant.AMTNAME_REFUNDAMT));

                    if (totalRealAmt == null) {
                        totalRealAmt = 0d;
                    }
                    if (totalPayAmt == null) {
                        totalPayAmt = 0d;
                    }
                    if (totalSettleAmt == null) {
                        totalSettleAmt = 0d;
                    }
                    if (totalRefundAmt == null) {
                        totalRefundAmt = 0d;
                    }
                } else {
                    totalPayAmt = Double.parseDouble(resultMap.get("totalpayamt").toString());
                    totalSettleAmt = Double.parseDouble(resultMap.get("totalsettleamt").toString());
                    totalRefundAmt = Double.parseDouble(resultMap.get("totalrefundamt").toString());
                    totalRealAmt = totalSettleAmt;
                }

                // 插入
                incomeMonthReportDao.insert(balanceMonth, bizno, paytype, realPaytype, totalPayAmt, totalSettleAmt, totalRefundAmt, totalRealAmt);
            }
        }
    }

    /**
     * Rewrites one bizno/paytype pair, with one row for each realPaytype found for the paytype in
     * the month.
     */
    public void singleStatisticsByBiznoAndPaytype(String balanceMonth, String bizno, String paytype) {
        // 删除本月报表已存数据
        incomeMonthReportDao.deleteByBiznoAndPaytype(balanceMonth, bizno, paytype);
        List<String> realPaytypeList = incomeMonthReportDao.getDistinctRealPaytypeByPaytype(balanceMonth, paytype);

        Map<String, String> reportSqlMap = incomeReportsqlCache.getInstance();

        String realAmtFrom = (String) incomePaytypeinfoCache.getPaytypeinfo(IncomeReportStatisticsUtil.joinPaytypeAndType(paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY)).get("stasticsamtfrom");

        Map<String, Double> manMonthAmtMap = incomeManMonthReportDao.getAmtMapByMonth(balanceMonth);

        // This SQL check runs after the delete, so a pair without report SQL ends the call with no
        // rows for the month.
        if (!reportSqlMap.containsKey(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY))) {
            log.error("cant find a sql for bizno:{},paytype:{}", bizno, paytype);
            return;
        }
        // Computes amounts the same way as singleStatisticsByPaytype, limited to this one bizno.
        for (String realPaytype : realPaytypeList) {
            Double totalPayAmt = 0d;
            Double totalSettleAmt = 0d;
            Double totalRefundAmt = 0d;
            Double totalRealAmt = 0d;

            Map<String, Object> resultMap = incomeMonthReportDao.queryMonthSum(balanceMonth, paytype, realPaytype, bizno);
            if ("M".equals(realAmtFrom)) {
                totalRealAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                        ChannelReportStatisticsConstant.AMTNAME_REALAMT));
                totalPayAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                        ChannelReportStatisticsConstant.AMTNAME_PAYAMT));
                totalSettleAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                        ChannelReportStatisticsConstant.AMTNAME_SETTLEAMT));
                totalRefundAmt = manMonthAmtMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype,
                        ChannelReportStatisticsConstant.AMTNAME_REFUNDAMT));

                if (totalRealAmt == null) {
                    totalRealAmt = 0d;
                }
                if (totalPayAmt == null) {
                    totalPayAmt = 0d;
                }
                if (totalSettleAmt == null) {
                    totalSettleAmt = 0d;
                }
                if (totalRefundAmt == null) {
                    totalRefundAmt = 0d;
                }
            } else {
                totalPayAmt = Double.parseDouble(resultMap.get("totalpayamt").toString());
                totalSettleAmt = Double.parseDouble(resultMap.get("totalsettleamt").toString());
                totalRefundAmt = Double.parseDouble(resultMap.get("totalrefundamt").toString());
                totalRealAmt = totalSettleAmt;
            }

            // 插入
            incomeMonthReportDao.insert(balanceMonth, bizno, paytype, realPaytype, totalPayAmt, totalSettleAmt, totalRefundAmt, totalRealAmt);
        }
    }

}

/*
 * Combines the business list with the channel list to build one report SQL for each bizno and
 * channel key. For channels marked manual, the SQL comes from IncomeMansqlCache; for the rest, it
 * is produced from the INCOMESQLSYS format. The three caches it reads must be reloaded first.
 * Manual SQL is also kept in a second map, so callers can tell which entries were configured by
 * hand.
 */
package com.cyvolio.channel.channelreport.statistics.cache;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.util.IncomeReportStatisticsUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeReportsqlCache {
    private static final Logger log = LoggerFactory.getLogger(IncomeReportsqlCache.class);
    @Autowired
    IncomeBizinfoCache incomeBizinfoCache;
    @Autowired
    IncomePaytypeinfoCache incomePaytypeinfoCache;
    @Autowired
    IncomeMansqlCache incomeMansqlCache;

    private Map<String, String> INSTANCE = new HashMap<String, String>();

    /**
     * Holds only the manual entries, and each of them is also present in INSTANCE.
     */
    private Map<String, String> MAN_SQL_MAP = new HashMap<String, String>();

    public void reload() {
        Map<String, String> INSTANCETmp = new HashMap<String, String>();
        Map<String, String> MAN_SQL_MAPTmp = new HashMap<String, String>();
        Set<String> biznoSet = incomeBizinfoCache.getBiznoSet();
        //通道列表
        Set<String> paytypeAndTypeSet = incomePaytypeinfoCache.getPaytypeAndTypeSet();
        //手工sql通道列表
        Set<String> manSqlPaytypeAndTypeSet = incomePaytypeinfoCache.getMansqlPaytypeAndType();
        for (String paytypeAndType : paytypeAndTypeSet) {
            if (manSqlPaytypeAndTypeSet.contains(paytypeAndType)) {
                //手工sql通道
                //组装手工sql
                for (String bizno : biznoSet) {
                    // A manual channel with no SQL stored for this bizno gets no entry at all, so
                    // INSTANCE can lack keys that automatic channels always have.
                    String sql = incomeMansqlCache.getManSql(bizno, paytypeAndType);
                    if (sql != null) {
                        INSTANCETmp.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytypeAndType), sql);
                        MAN_SQL_MAPTmp.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytypeAndType), sql);
                    }
                }
            } else {
                //自动化sql通道
                for (String bizno : biznoSet) {
                    // The joined key is split back into paytype and type, which fill the format
                    // together with the bizno. Example: 2 biznos and 3 automatic channels give 6
                    // entries, plus one entry per bizno and manual channel for which SQL was
                    // found.
                    String[] paytypeAndtypeArr = IncomeReportStatisticsUtil.splitPaytypeAndType(paytypeAndType);
                    String sql = String.format(ChannelReportStatisticsConstant.INCOMESQLSYS, bizno, paytypeAndtypeArr[0], paytypeAndtypeArr[1]);
                    INSTANCETmp.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytypeAndType), sql);
                }
            }
        }
        INSTANCE = INSTANCETmp;
        MAN_SQL_MAP = MAN_SQL_MAPTmp;
        log.info("ReportsqlCache reload success...size:{}", INSTANCE.size());
    }

    /**
     * Returns the live map. A caller holding it keeps the old map after the next reload.
     */
    public Map<String, String> getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getManSqlMap() {
        return MAN_SQL_MAP;
    }
}

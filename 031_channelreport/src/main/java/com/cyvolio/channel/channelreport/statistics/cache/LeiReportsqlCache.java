/*
 * Builds one report SQL per paytype. Manual paytypes take their SQL from LeiMansqlCache, and the
 * others fill LEISQLSYS with the paytype. LeiPaytypeinfoCache and LeiMansqlCache must be reloaded
 * first.
 */
package com.cyvolio.channel.channelreport.statistics.cache;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeiReportsqlCache {
    private static final Logger log = LoggerFactory.getLogger(LeiReportsqlCache.class);
    @Autowired
    LeiPaytypeinfoCache leiPaytypeinfoCache;
    @Autowired
    LeiMansqlCache leiMansqlCache;

    private Map<String, String> INSTANCE = new HashMap<String, String>();

    public void reload() {
        Map<String, String> INSTANCETmp = new HashMap<String, String>();
        //通道列表
        Set<String> paytypeSet = leiPaytypeinfoCache.getPaytypeSet();
        //手工sql通道列表
        Set<String> manSqlPaytypeSet = leiPaytypeinfoCache.getMansqlPaytype();
        for (String paytype : paytypeSet) {
            if (manSqlPaytypeSet.contains(paytype)) {
                //手工sql通道
                //组装手工sql
            	String sql = leiMansqlCache.getManSql(paytype);
                // A manual paytype with no configured SQL is left out rather than falling back to
                // the automatic format.
                if (sql != null) {
                    INSTANCETmp.put(paytype, sql);
                }
            } else {
                //自动化sql通道
            	String sql = String.format(ChannelReportStatisticsConstant.LEISQLSYS, paytype);
            	INSTANCETmp.put(paytype, sql);
            }
        }
        INSTANCE = INSTANCETmp;
        // Logs the whole map, including every SQL text, not just its size.
        log.info("ReportsqlCache reload success:{}", INSTANCE);
    }

    /**
     * Returns the live map, which the next reload replaces rather than changes.
     */
    public Map<String, String> getInstance() {
        return INSTANCE;
    }

}

/*
 * Loads channel rows from the DAO, keyed by paytype joined with type, and records which of those
 * keys take their report SQL from manual configuration. IncomeReportsqlCache walks
 * getPaytypeAndTypeSet and checks each key against getMansqlPaytypeAndType, so this cache must be
 * reloaded before it. The map, each of its rows and the manual set are handed out only as
 * read-only views.
 */
package com.cyvolio.channel.channelreport.statistics.cache;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.dao.IncomePaytypeinfoDao;
import com.cyvolio.channel.channelreport.util.IncomeReportStatisticsUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomePaytypeinfoCache {
    private static final Logger log = LoggerFactory.getLogger(IncomePaytypeinfoCache.class);
    @Autowired
    IncomePaytypeinfoDao incomePaytypeinfoDao;

    private Map<String, Map<String, Object>> INSTANCE = new HashMap<String, Map<String, Object>>();
    
    private Set<String> mansqlPaytypeAndType = new HashSet<String>();

    public void reload() {
        Map<String, Map<String, Object>> INSTANCETmp = new HashMap<String, Map<String, Object>>();
        // 这里的mansqlPaytype是手工配置sql的通道类型统计
        Set<String> mansqlPaytypeTmp = new HashSet<String>();

        List<HashMap<String,Object>> paytypeinfoMapList=incomePaytypeinfoDao.getPaytypeinfoMapList();
        for(Map<String,Object> map:paytypeinfoMapList){
            String paytype=map.get("paytype").toString();
            String type=map.get("type").toString();
            // Each row is wrapped in a read-only view, not copied. A later row with the same
            // paytype and type replaces an earlier one.
            INSTANCETmp.put(IncomeReportStatisticsUtil.joinPaytypeAndType(paytype,type), Collections.unmodifiableMap(map));
            // A row missing sqlconfigfrom throws here and ends reload before either field is
            // replaced.
            String sqlConfigFrom=map.get("sqlconfigfrom").toString();
            // Every key added to the manual set was also put into the map just above, so the
            // manual set is always a subset of the key set.
            if(ChannelReportStatisticsConstant.SQLCONFIGFROMMAN.equals(sqlConfigFrom)){
                mansqlPaytypeTmp.add(IncomeReportStatisticsUtil.joinPaytypeAndType(paytype,type));
            }
        }
        INSTANCE= Collections.unmodifiableMap(INSTANCETmp);
        mansqlPaytypeAndType=Collections.unmodifiableSet(mansqlPaytypeTmp);
        log.info("paytypeinfoCache reload success!");
    }


    public Set<String> getPaytypeAndTypeSet() {
        return INSTANCE.keySet();
    }

    public Set<String> getMansqlPaytypeAndType() {
        return mansqlPaytypeAndType;
    }

    public Map<String, Object> getPaytypeinfo(String paytypeAndType) {
        return INSTANCE.get(paytypeAndType);
    }

}

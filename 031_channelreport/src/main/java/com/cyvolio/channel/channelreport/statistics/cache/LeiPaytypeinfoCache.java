/*
 * Loads channel rows from the DAO keyed by paytype, and records which paytypes take their report
 * SQL from manual configuration. LeiReportsqlCache reads both the key set and the manual set, so
 * this cache must be reloaded before it. The map, its rows and the manual set are exposed only as
 * read-only views.
 */
package com.cyvolio.channel.channelreport.statistics.cache;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.dao.LeiPaytypeinfoDao;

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
public class LeiPaytypeinfoCache {
    private static final Logger log = LoggerFactory.getLogger(LeiPaytypeinfoCache.class);
    @Autowired
    LeiPaytypeinfoDao leiPaytypeinfoDao;

    private Map<String, Map<String, Object>> INSTANCE = new HashMap<String, Map<String, Object>>();
    
    private Set<String> mansqlPaytype = new HashSet<String>();

    public void reload() {
        Map<String, Map<String, Object>> INSTANCETmp = new HashMap<String, Map<String, Object>>();
        // 这里的mansqlPaytype是手工配置sql的通道类型统计
        Set<String> mansqlPaytypeTmp = new HashSet<String>();

        List<HashMap<String,Object>> paytypeinfoMapList=leiPaytypeinfoDao.getPaytypeinfoMapList();
        for(Map<String,Object> map:paytypeinfoMapList){
            String paytype=map.get("paytype").toString();
            // The row is wrapped in a read-only view, not copied. A repeated paytype replaces the
            // earlier row.
            INSTANCETmp.put(paytype, Collections.unmodifiableMap(map));
            String sqlConfigFrom=map.get("sqlconfigfrom").toString();
            // Each paytype added here was also put into the map, so the manual set is a subset of
            // getPaytypeSet.
            if(ChannelReportStatisticsConstant.SQLCONFIGFROMMAN.equals(sqlConfigFrom)){
            	mansqlPaytypeTmp.add(paytype);
            }
        }
        // Both fields are built aside and assigned only after every row has been read, so a row
        // that throws above leaves the previous map and set in use.
        INSTANCE= Collections.unmodifiableMap(INSTANCETmp);
        mansqlPaytype=Collections.unmodifiableSet(mansqlPaytypeTmp);
        log.info("leiPaytypeinfoCache reload success!");
    }


    public Set<String> getPaytypeSet() {
        return INSTANCE.keySet();
    }

    public Set<String> getMansqlPaytype() {
        return mansqlPaytype;
    }

    public Map<String, Object> getPaytypeinfo(String paytype) {
        return INSTANCE.get(paytype);
    }

}

/*
 * Loads business rows from the DAO and keeps each one under its bizno value, so other caches can
 * list every known bizno and fetch a single row. reload must run before IncomeMansqlCache and
 * IncomeReportsqlCache reload, because they read getBiznoSet and would otherwise see an empty set.
 */
package com.cyvolio.channel.channelreport.statistics.cache;

import com.cyvolio.channel.channelreport.dao.IncomeBizinfoDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeBizinfoCache {
    private static final Logger log = LoggerFactory.getLogger(IncomeBizinfoCache.class);
    @Autowired
    IncomeBizinfoDao incomeBizinfoDao;

    /**
     * Replaced as a whole by reload and not changed in place, so the key set a caller already
     * holds keeps showing the old data.
     */
    private Map<String, Map<String, Object>> INSTANCE = new HashMap<String, Map<String, Object>>();

    public void reload() {
        Map<String, Map<String, Object>> INSTANCETmp = new HashMap<String, Map<String, Object>>();
        List<HashMap<String, Object>> bizinfoMapList = this.incomeBizinfoDao.getBizinfoMapList();
        for (Map<String, Object> map : bizinfoMapList) {
            // A row without bizno throws here and ends reload before the swap, so the previous map
            // stays in use. A later row with the same bizno replaces an earlier one.
            String bizno = map.get("bizno").toString();
            INSTANCETmp.put(bizno, map);
        }
        INSTANCE = INSTANCETmp;
        log.info("bizinfoCache reload success!");
    }

    public Set<String> getBiznoSet() {
        return INSTANCE.keySet();
    }
    
    public Map<String, Object> getBizinfo(String bizno) {
    	return INSTANCE.get(bizno);
    }
}

/*
 * Loads manual report SQL rows from the DAO, keyed by paytype alone, for LeiReportsqlCache to read
 * through getManSql. Unlike IncomeMansqlCache, it does no bizno expansion.
 */
package com.cyvolio.channel.channelreport.statistics.cache;

import com.cyvolio.channel.channelreport.dao.LeiMansqlDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeiMansqlCache {

    private static final Logger log = LoggerFactory.getLogger(LeiMansqlCache.class);

    private Map<String, Map<String, Object>> INSTANCE = new HashMap<String, Map<String, Object>>();
    @Autowired
    LeiMansqlDao leiMansqlDao;

    public void reload() {
        Map<String, Map<String, Object>> INSTANCETmp = new HashMap<String, Map<String, Object>>();
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        list = leiMansqlDao.getMansqlMapList();
        for (HashMap<String, Object> map : list) {
        	String paytype = map.get("paytype").toString();
        	// A later row with the same paytype replaces the earlier one. A row without paytype
        	// throws and leaves the previous map in place.
        	INSTANCETmp.put(paytype, map);
        }
        INSTANCE = INSTANCETmp;
        log.info("LeiMansqlCache reload success");
    }

    /**
     * 返回所有配手工sql的通道
     */
    public Set<String> getPaytype() {
        return INSTANCE.keySet();
    }

    /**
     * Returns null when the paytype has no row, and LeiReportsqlCache then adds no entry for it.
     */
    public String getManSql(String paytype){
        Map<String,Object> map = INSTANCE.get(paytype);
        if (null != map) {
        	return map.get("reportsql").toString();
        }
        return null;
    }
    
}

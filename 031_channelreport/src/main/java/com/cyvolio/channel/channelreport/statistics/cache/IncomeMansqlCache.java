/*
 * Builds the manual report SQL lookup from the DAO rows, keyed by bizno, paytype and type joined
 * together. A row whose bizno is the ALL constant is copied once for each bizno that
 * IncomeBizinfoCache holds, with its SQL bound to that bizno, so that cache must be reloaded
 * first. With an empty bizno set, ALL rows add nothing. IncomeReportsqlCache reads the result
 * through getManSql.
 */
package com.cyvolio.channel.channelreport.statistics.cache;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.dao.IncomeMansqlDao;
import com.cyvolio.channel.channelreport.util.IncomeReportStatisticsUtil;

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
public class IncomeMansqlCache {

    private static final Logger log = LoggerFactory.getLogger(IncomeMansqlCache.class);

    private Map<String, Map<String, Object>> INSTANCE = new HashMap<String, Map<String, Object>>();
    @Autowired
    IncomeMansqlDao incomeMansqlDao;
    @Autowired
    IncomeBizinfoCache incomeBizinfoCache;

    public void reload() {
        Map<String, Map<String, Object>> INSTANCETmp = new HashMap<String, Map<String, Object>>();
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        list = incomeMansqlDao.getMansqlMapList();
        
        Set<String> biznoSet = incomeBizinfoCache.getBiznoSet();
        
        for (HashMap<String, Object> map : list) {
        	String bizno = map.get("bizno").toString();
        	String paytype = map.get("paytype").toString();
        	String type = map.get("type").toString();
        	
        	// 配置中配为ALL的，生成配置文件，要为bizno配通道
        	if (ChannelReportStatisticsConstant.ALLBIZNO.equals(bizno)) {
	        	// Example: with biznoSet {A, B}, an ALL row with paytype p and type t gives two
	        	// entries, keyed by the join of (A, p, t) and of (B, p, t). When a specific row
	        	// for the same key also exists, whichever row comes later in the list wins.
	        	for (String biznoReal : biznoSet) {
	        		// 这里对map进行浅复制，因为后面需要改
	        		HashMap<String, Object> mapReal = new HashMap<String, Object>(map);
	        		
	        		String key = IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(biznoReal, paytype, type);
	        		
	        		String reportsql = mapReal.get("reportsql").toString();
	        		// Only the exact text bizno=? is replaced, at every occurrence. The edited SQL
	        		// goes into the copy, so the shared row keeps its placeholder for the next
	        		// bizno.
	        		reportsql = reportsql.replace("bizno=?", "bizno='"+biznoReal+"'");
	        		
	        		mapReal.put("reportsql", reportsql);
	        		
	        		INSTANCETmp.put(key, mapReal);
	        	}
        	} else {
        		String key = IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, type);
        		INSTANCETmp.put(key, map);
        	}
        }
        INSTANCE = INSTANCETmp;
        log.info("MansqlCache reload success");
    }

    /**
     * 返回所有业务与通道
     */
    public Set<String> getBiznoAndPaytype() {
        return INSTANCE.keySet();
    }

    /**
     * Builds its key with the two-argument join rather than the three-part join used in reload.
     * Returns null when nothing is stored under that key.
     */
    public String getManSql(String bizno,String paytype){
        Map<String,Object> map = INSTANCE.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype));
        if (null != map) {
        	return map.get("reportsql").toString();
        }
        return null;
    }
    
}

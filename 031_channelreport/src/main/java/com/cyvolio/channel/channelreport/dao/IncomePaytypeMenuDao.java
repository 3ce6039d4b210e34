/*
 * Reads pay type menu rows from xlchannelreport.income_paytypemenu in an order the caller chooses,
 * and pairs business menu entries with pay type menu entries by level.
 */
package com.cyvolio.channel.channelreport.dao;

import com.cyvolio.common.util.StringTools;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IncomePaytypeMenuDao extends AbstractDao {

	private static final Logger log = LoggerFactory.getLogger(IncomePaytypeMenuDao.class);

	/**
	 * 获取所有paytype树型菜单数据
	 * 
	 * @param orderBy
	 * @return
	 */
	public List<HashMap<String, Object>> getPaytypeMenuMapList(String orderBy) {
		// An empty, null or unrecognised orderBy falls back to "seqid".
		if (StringTools.isEmpty(orderBy) || !orderBy.trim().matches("(?i)(seqid|name|fieldcode|parentcode|level|paytype)(\\s+(asc|desc))?")) {
			orderBy = "seqid";
		}
		// orderBy is concatenated into the SQL, so the case-insensitive pattern above is what
		// limits it to one listed column with an optional asc or desc; e.g. " Name DESC " passes
		// and is trimmed.
		String sql = "select seqid,name,fieldcode,parentcode,level,paytype from xlchannelreport.income_paytypemenu order by " + orderBy.trim();
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}
	
	public List<HashMap<String, Object>> getBizPaytypeMenuMapList() {
		// The comma join has no join condition, so every level-2 business row is paired with every
		// level-3 pay type row.
		String sql = "select b.fieldcode as bizcode,p.fieldcode as paytypecode from xlchannelreport.income_bizmenu b,xlchannelreport.income_paytypemenu p where b.level=2 and p.level=3";
		log.debug(sql);
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}

}

package com.cyvolio.channel.channelreport.dao;

import com.cyvolio.common.util.StringTools;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class LeiPaytypeMenuDao extends AbstractDao {
	private static final Logger log = LoggerFactory.getLogger(LeiPaytypeMenuDao.class);
	
	/**
	 * 
	 * @param orderBy 传入seqid则以主键排序， 传入paytype则以支付方式排序
	 */
	public List<HashMap<String, Object>> getPaytypeMenuMapList(String orderBy) {
		// A null or empty orderBy falls back to the primary key.
		if (StringTools.isEmpty(orderBy)) {
			orderBy = "seqid";//默认根据主键排序
		}
		// orderBy is mapped to a known column name before it goes into the SQL text.
		String column = "paytype".equals(orderBy) ? "paytype" : "seqid";
		String sql = "select seqid,name,fieldcode,parentcode,level,paytype from xlchannelreport.lei_paytypemenu order by " + column;
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}
}

package com.cyvolio.channel.channelreport.dao;

import com.cyvolio.common.util.StringTools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IncomeBizMenuDao extends AbstractDao{

	private static final Logger log = LoggerFactory.getLogger(IncomeBizMenuDao.class);
	/**
	 * A null or empty orderBy, or one that is not a selected column, falls back to "seqid".
	 * Only one of the selected column names is placed into the SQL text.
	 */
	public List<HashMap<String,Object>> getBizMenuMapList(String orderBy){
		if(StringTools.isEmpty(orderBy)
				|| !Arrays.asList("seqid","name","fieldcode","parentcode","level","bizno").contains(orderBy)){
			orderBy = "seqid";
		}
		String sql = "select seqid,name,fieldcode,parentcode,level,bizno from xlchannelreport.income_bizmenu order by " + orderBy;
		return xlChannelReportJdbcTemplate.queryForMapList(sql, new Object[]{});
	}
	
}

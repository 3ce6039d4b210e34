/*
 * Adds and lists rows of income_mansql. Each row pairs a bizno, a paytype and an order type with a
 * stored report SQL text. getMansqlMapList returns all rows unfiltered, each as a column-name map.
 */
package com.cyvolio.channel.channelreport.dao;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class IncomeMansqlDao extends AbstractDao{

	public void insert(String bizno, String paytype, String type, String reportsql){
		String sql = "insert into xlchannelreport.income_mansql(bizno,paytype,type,reportsql) values(?,?,?,?);";
		xlChannelReportJdbcTemplate.update(sql, new Object[]{bizno,paytype,type,reportsql});
	}
	
	public List<HashMap<String,Object>> getMansqlMapList(){
		String sql = "select bizno,paytype,type,reportsql from xlchannelreport.income_mansql;";
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}
	
}

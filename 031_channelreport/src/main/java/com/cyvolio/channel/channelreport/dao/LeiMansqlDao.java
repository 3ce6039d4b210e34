/*
 * Stores and lists report SQL text per paytype in xlchannelreport.lei_mansql, where each row pairs
 * a paytype with one reportsql string.
 */
package com.cyvolio.channel.channelreport.dao;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class LeiMansqlDao extends AbstractDao{
	
	/**
	 * 插入配置sql
	 * @param paytype
	 * @param reportsql
	 */
	public void insert(String paytype,String reportsql){
		// The SQL text is stored exactly as given, with no check on its content here.
		String sql = "insert into xlchannelreport.lei_mansql(paytype,reportsql) values(?,?);";

		xlChannelReportJdbcTemplate.update(sql, new Object[] { paytype,reportsql });
	}
	public java.util.List<java.util.HashMap<String,Object>>  getMansqlMapList(){
		String sql = "select paytype,reportsql from xlchannelreport.lei_mansql;";
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}
}

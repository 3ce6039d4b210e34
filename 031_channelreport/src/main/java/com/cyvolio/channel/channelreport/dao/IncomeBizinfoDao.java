/*
 * Adds and lists rows of income_bizinfo through the channel-report template. insert writes one
 * bizno/bizname row, and getBizinfoMapList returns every row as a column-name map.
 */
package com.cyvolio.channel.channelreport.dao;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class IncomeBizinfoDao extends AbstractDao{

	public void insert(String bizno,String bizname){
		String sql = "insert into xlchannelreport.income_bizinfo(bizno,bizname) values(?,?);";
		xlChannelReportJdbcTemplate.update(sql, new Object[]{bizno,bizname});
	}
	
	public List<HashMap<String,Object>> getBizinfoMapList(){
		String sql = "select bizno,bizname from xlchannelreport.income_bizinfo;";
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}
	
}

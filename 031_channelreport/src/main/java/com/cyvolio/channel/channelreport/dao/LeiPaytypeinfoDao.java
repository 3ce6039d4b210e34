/*
 * Inserts and lists rows of xlchannelreport.lei_paytypeinfo, which holds per-paytype settings
 * (name, rate, SQL source, realamtfrom, inrealrate) keyed by paytype and realpaytype.
 */
package com.cyvolio.channel.channelreport.dao;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class LeiPaytypeinfoDao extends AbstractDao {
	
	public void insert(String paytype, String realPaytype, String paytypeName, String sqlConfigFrom, double rate, String realAmtFrom, String inrealrate) {
		String sql = "insert into xlchannelreport.lei_paytypeinfo(paytype,realpaytype,paytypename,sqlconfigfrom,rate,realamtfrom,inrealrate) values(?,?,?,?,?,?,?);";
		xlChannelReportJdbcTemplate.update(sql, paytype, realPaytype, paytypeName, sqlConfigFrom, rate, realAmtFrom, inrealrate);
	}
	
	public List<HashMap<String, Object>> getPaytypeinfoMapList() {
		// Lists every row with no filter or order, one map per row keyed by column name.
		String sql = "select paytype,paytypename,sqlconfigfrom,rate,realpaytype,realamtfrom,inrealrate from xlchannelreport.lei_paytypeinfo;";
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}
}

/*
 * Stores and reads pay type configuration in xlchannelreport.income_paytypeinfo, including each
 * pay type's rate, and reads pay type remarks from income_paytyperemark. Each method runs one
 * statement through the inherited xlChannelReportJdbcTemplate.
 */
package com.cyvolio.channel.channelreport.dao;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IncomePaytypeinfoDao extends AbstractDao{

	public static final Logger log = LoggerFactory.getLogger(IncomePaytypeinfoDao.class);
	
	/**
	 * 
	 * @param paytype
	 * @param realPaytype
	 * @param paytypeName
	 * @param sqlConfigFrom
	 * @param rate
	 * @param type
	 * @param stasticsAmtFrom
	 * @param inrealrate
	 */
	public void insert(String paytype,String realPaytype,String paytypeName,
			String sqlConfigFrom,double rate,String type,String stasticsAmtFrom,String inrealrate){
		String sql = "insert into xlchannelreport.income_paytypeinfo(paytype,realpaytype,paytypename,sqlconfigfrom,rate,type,stasticsamtfrom,inrealrate) "
				+ "values(?,?,?,?,?,?,?,?);";
		// Values bind in the insert's column order, so the array must follow it; rate is the only
		// numeric column set here.
		xlChannelReportJdbcTemplate.update(sql, new Object[] { paytype,realPaytype,paytypeName,sqlConfigFrom,rate,type,stasticsAmtFrom,inrealrate });
	}
	/**
	 * 获取所有paytype信息
	 * @return
	 */
	public List<HashMap<String, Object>> getPaytypeinfoMapList() {
		String sql = "select paytype,paytypename,sqlconfigfrom,rate,realpaytype,type,stasticsamtfrom,inrealrate from xlchannelreport.income_paytypeinfo;";
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}
	
	/**
	 * 更新返点
	 * @param paytype
	 * @param type
	 * @param rate	
	 */
	public void updateRate(String paytype,String type,double rate){
		// Every row with this paytype and type gets the new rate; if no row matches, nothing
		// changes and no error is raised.
		String sql="update xlchannelreport.income_paytypeinfo set rate=? where paytype=? and type=?";
		log.debug("sql:{}",sql);
		xlChannelReportJdbcTemplate.update(sql, new Object[]{rate,paytype,type});
	}
	/**
	 * 获取paytype对应的描述
	 * @return
	 */
	public List<HashMap<String, Object>> getPaytypeRemarkMapList() {
		// Remarks are keyed by paytypecode and come from a separate table from the pay type info
		// rows.
		String sql = "select seqid,paytypecode,remark from xlchannelreport.income_paytyperemark;";
		return xlChannelReportJdbcTemplate.queryForMapList(sql);
	}
}

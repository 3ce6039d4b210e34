/*
 * Reads income_manmonthreport in three ways: a full listing for display, flat amount maps for one
 * month, and the set of month and real-paytype pairs in a month range. The amount maps turn each
 * row into four entries, one per amount column. Each entry is keyed by
 * IncomeReportStatisticsUtil's join of bizno, paytype, real paytype and an AMTNAME_ constant, so
 * callers must build keys with the same join to look up values.
 */
package com.cyvolio.channel.channelreport.dao;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.util.IncomeReportStatisticsUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Service;

@Service
public class IncomeManMonthReportDao extends AbstractDao{
	
	private static final Logger log = LoggerFactory.getLogger(IncomeManMonthReportDao.class);

	/**
	 * A null, empty or unknown orderBy falls back to "seqid"; the column name is written into the order by clause.
	 */
	public List<HashMap<String,Object>> getManMonthReportMapList(String orderBy){
		// matches needs the whole string to equal one of the listed names. Values such as "seqid
		// desc" or "bizno,paytype" fall back to seqid, so only a bare column name reaches the
		// concatenated SQL.
		if(Strings.isNullOrEmpty(orderBy) || !orderBy.matches("seqid|balancemonth|bizno|paytype|realpaytype|realamt|editby")){
			orderBy = "seqid";
		}
		String sql = "select seqid,balancemonth,bizno,paytype,realpaytype,realamt,editby from xlchannelreport.income_manmonthreport order by " + orderBy;
		return xlChannelReportJdbcTemplate.queryForMapList(sql, new Object[]{});
	}
	
	/**
	 * Example: a row with realamt 10 and payamt 12 gives join(bizno,paytype,realpaytype,"realamt")
	 * mapped to 10.0 and join(...,"payamt") mapped to 12.0. When two rows share bizno, paytype and
	 * realpaytype, the row read last overwrites the earlier entries.
	 */
	public Map<String,Double> getAmtMapByMonth(String balanceMonth){
		
		String sql = "select bizno,paytype,realpaytype,realamt,payamt,settleamt,refundamt from xlchannelreport.income_manmonthreport where balancemonth=?";
		final Map<String,Double> map = new HashMap<String,Double>();
		xlChannelReportJdbcTemplate.query(sql, new Object[]{balanceMonth}, new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				String bizno = rs.getString("bizno");
				String paytype = rs.getString("paytype");
				String realPaytype = rs.getString("realpaytype");
				// getDouble maps a NULL column to 0.0, so every key gets a non-null value.
				Double realAmt = rs.getDouble("realamt");
				Double payAmt = rs.getDouble("payamt");
				Double settleAmt = rs.getDouble("settleamt");
				Double refundAmt = rs.getDouble("refundamt");
				map.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype, ChannelReportStatisticsConstant.AMTNAME_REALAMT), realAmt);
				map.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype, ChannelReportStatisticsConstant.AMTNAME_SETTLEAMT), settleAmt);
				map.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype, ChannelReportStatisticsConstant.AMTNAME_REFUNDAMT), refundAmt);
				map.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype, ChannelReportStatisticsConstant.AMTNAME_PAYAMT), payAmt);
			}	
		});
		return map;
	}
	
	/**
	 * Uses the same four-entry flattening as getAmtMapByMonth, limited to one bizno. The callback
	 * takes bizno from the row, not from the parameter.
	 */
	public Map<String,Double> getAmtMapByMonthAndBizno(String balanceMonth,String bizno){
		
		String sql = "select bizno,paytype,realpaytype,realamt,payamt,settleamt,refundamt from xlchannelreport.income_manmonthreport where balancemonth=?"
				+ " and bizno=?";
		final Map<String,Double> map = new HashMap<String,Double>();
		xlChannelReportJdbcTemplate.query(sql, new Object[]{balanceMonth,bizno}, new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				String bizno = rs.getString("bizno");
				String paytype = rs.getString("paytype");
				String realPaytype = rs.getString("realpaytype");
				Double realAmt = rs.getDouble("realamt");
				Double payAmt = rs.getDouble("payamt");
				Double settleAmt = rs.getDouble("settleamt");
				Double refundAmt = rs.getDouble("refundamt");
				map.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype, ChannelReportStatisticsConstant.AMTNAME_REALAMT), realAmt);
				map.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype, ChannelReportStatisticsConstant.AMTNAME_SETTLEAMT), settleAmt);
				map.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype, ChannelReportStatisticsConstant.AMTNAME_REFUNDAMT), refundAmt);
				map.put(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndRealPaytypeAndAmtName(bizno, paytype, realPaytype, ChannelReportStatisticsConstant.AMTNAME_PAYAMT), payAmt);
			}	
		});
		return map;
	}
	
	/**
	 * Returns balancemonth followed directly by realpaytype, with no separator. This is the same
	 * concatenation form as the keys in IncomeDayReportDao.queryDayReportData. Repeated pairs
	 * collapse into one set entry, and both month bounds are inclusive.
	 */
	public Set<String> getManMonthPaytypeSet(String balanceFromMonth,String balanceToMonth){
		String sql = "select realpaytype,balancemonth from xlchannelreport.income_manmonthreport where balancemonth>=? and balancemonth<=?";
		log.debug(sql);
		final Set<String> set = new HashSet<String>();
		xlChannelReportJdbcTemplate.query(sql,new Object[]{balanceFromMonth,balanceToMonth}, new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				String balanceMonth = rs.getString("balancemonth");
				String realPaytype = rs.getString("realpaytype");
				set.add(balanceMonth+realPaytype);
			}
		});
		return set;
	}
}

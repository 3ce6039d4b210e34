/*
 * Reads and writes the xlchannelreport.lei_monthreport table through xlChannelReportJdbcTemplate,
 * and reads lei_dayreport to supply the sums a monthly row is built from. Monthly rows are added
 * one at a time with insert and removed by month, by month and paytype, or by seqid. The
 * day-report queries take a "yyyy-MM" month and turn it into a day range from its "-01" day to its
 * "-31" day. queryMonthReportData reads the monthly rows back over a month range, summed per month
 * and realpaytype, into a map keyed by their joined text.
 */
package com.cyvolio.channel.channelreport.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Service;

/**
 * 月度汇总统计
 * 
 */
@Service
public class LeiMonthReportDao extends AbstractDao {
	private static final Logger log = LoggerFactory.getLogger(LeiMonthReportDao.class);
	
	/**
	 * Values bind by position in the column order listed in the statement, so the argument order
	 * must match it.
	 */
	public void insert(String balanceMonth, String paytype, String realPaytype, double payAmt, double settleAmt, double realAmt) {
		log.info("insert balanceMonth:{},paytype:{},realpaytype:{},payamt:{},settleamt:{},realAmt:{}", balanceMonth, paytype, realPaytype, payAmt, settleAmt, realAmt);
		String sql = "insert into xlchannelreport.lei_monthreport(balancemonth,paytype,realpaytype,payamt,settleamt,realAmt) values(?,?,?,?,?,?);";
		xlChannelReportJdbcTemplate.update(sql, balanceMonth, paytype, realPaytype, payAmt, settleAmt, realAmt);
	}
	
	public void delete(String balanceMonth, String paytype) {
		log.info("delete balanceMonth:{},paytype:{}", balanceMonth, paytype);
		String sql = "delete from xlchannelreport.lei_monthreport where balancemonth=? and paytype=?;";
		xlChannelReportJdbcTemplate.update(sql, balanceMonth, paytype);
	}
	
	/**
	 * Runs the same statement as delete, removing every row of the month with that paytype,
	 * whatever its realpaytype.
	 */
	public void deleteByPaytype(String balanceMonth, String paytype) {
		log.info("deleteByPaytype balancedate:{},paytype:{}", balanceMonth, paytype);
		String sql = "delete from xlchannelreport.lei_monthreport where balancemonth=? and paytype=?;";
		xlChannelReportJdbcTemplate.update(sql, balanceMonth, paytype);
	}

	/**
	 * Removes every row of the month across all paytypes and realpaytypes.
	 */
	public void deleteByBalanceMonth(String balanceMonth) {
		log.info("deleteByBalanceDate balancemonth:{}", balanceMonth);
		String sql = "delete from xlchannelreport.lei_monthreport where balancemonth=?;";
		xlChannelReportJdbcTemplate.update(sql, balanceMonth);
	}
	
	public void deleteBySeqId(long seqid) {
		log.info("deleteBySeqId seqid", seqid);
		String sql = "delete from xlchannelreport.lei_monthreport where seqid=?;";
		xlChannelReportJdbcTemplate.update(sql, seqid);
	}
	
	public HashMap<String, Object> queryMonthSum(String balanceMonth, String paytype, String realPaytype) {
		// Bounds are text built from the month, e.g. "2023-05" gives "2023-05-01" and
		// "2023-05-31"; both ends are inclusive.
		String fromDate = balanceMonth + "-01";
		String toDate = balanceMonth + "-31";
		
		log.info("queryMonthSum balanceMonth:{},paytype:{},realpaytype:{}", balanceMonth, paytype, realPaytype);
		// Returns one row with keys totalpayamt and totalsettleamt; as SQL sum works, with no
		// matching day rows both values are null, not zero.
		String sql = "select sum(payamt) as totalpayamt,sum(settleamt) as totalsettleamt from xlchannelreport.lei_dayreport where paytype=? and realpaytype=? and balancedate>=? and balancedate<=?;";
		return xlChannelReportJdbcTemplate.queryForMap(sql, paytype, realPaytype, fromDate, toDate);
	}
	
	public List<HashMap<String, Object>> getDistinctPaytypeAndRealPaytype(String balanceMonth) {
		String fromDate = balanceMonth + "-01";
		String toDate = balanceMonth + "-31";
		
		log.info("getDistinctPaytypeAndRealPaytype balanceMonth:{}", balanceMonth);
		// One map for each distinct pair of paytype and realpaytype that has at least one day row
		// in the month.
		String sql = "select distinct paytype,realpaytype from xlchannelreport.lei_dayreport where balancedate>=? and balancedate<=?";
		return xlChannelReportJdbcTemplate.queryForMapList(sql, fromDate, toDate);
	}
	
	public List<String> getDistinctRealPaytypeByPaytype(String balanceMonth, String paytype) {
		String fromDate = balanceMonth + "-01";
		String toDate = balanceMonth + "-31";
		
		log.info("getDistinctRealPaytypeByPaytype balanceMonth:{}", balanceMonth);
		String sql = "select distinct realpaytype from xlchannelreport.lei_dayreport where balancedate>=? and balancedate<=? and paytype=?";
		// Same month range narrowed to one paytype; only the realpaytype strings come back.
		return xlChannelReportJdbcTemplate.queryForList(sql, new Object[]{fromDate, toDate, paytype}, String.class);
	}
	
	/**
	 * 查询月度报表数据
	 * @param fromDate
	 * @param toDate
	 * @param paytypes
	 * @return 查询结果。key=balancemonth+realpaytype,值payamt,settleamt,realamt
	 */
	public Map<String, HashMap<String, Double>> queryMonthReportData(String fromDate, String toDate, Set<String> paytypes) {
		StringBuilder sql = new StringBuilder("select balancemonth,realpaytype," +
				"sum(payamt) as payamt,sum(settleamt) as settleamt,sum(realamt) as realamt " +
				"from xlchannelreport.lei_monthreport where balancemonth>=? and balancemonth<=? ");
		List<Object> params = new ArrayList<Object>();
		params.add(fromDate);
		params.add(toDate);
		boolean first = true;
		// A null set means no realpaytype filter, while an empty set returns an empty map without
		// querying, since nothing could match it.
		if (paytypes != null && paytypes.isEmpty()) {
			return new HashMap<String, HashMap<String, Double>>();
		}
		if (paytypes != null) {
			// The set filters realpaytype, not paytype: one placeholder per element, e.g. three
			// elements give "in (?,?,?)", with values added to params in the same iteration order.
			sql.append(" AND realpaytype in (");
			first = true;
			for (String paytype : paytypes) {
				if (first) {
					sql.append("?");
					first = false;
				} else {
					sql.append(",?");
				}
				params.add(paytype);
			}
			sql.append(")");
		}
		
		// Grouping by month and realpaytype gives at most one row per pair, so each key below is
		// written once.
		sql.append(" group by realpaytype,balancemonth");
		
		final Map<String, HashMap<String, Double>> dataMap = new HashMap<String, HashMap<String, Double>>();
		xlChannelReportJdbcTemplate.query(sql.toString(), params.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				String balanceMonth = rs.getString("balancemonth");
				String realPaytype = rs.getString("realpaytype");
				// getDouble turns a SQL null sum into 0.0.
				Double payAmt = rs.getDouble("payamt");
				Double settleAmt = rs.getDouble("settleamt");
				Double realAmt = rs.getDouble("realamt");
				
				// Month and realpaytype are joined with no separator, e.g. "2023-05" and "WX" give
				// "2023-05WX"; callers must build lookup keys the same way.
				String key = balanceMonth + realPaytype;
				HashMap<String, Double> valueMap = new HashMap<String, Double>();
				valueMap.put("payamt", payAmt);
				valueMap.put("settleamt", settleAmt);
				valueMap.put("realamt", realAmt);
				
				dataMap.put(key, valueMap);
			}
		});
		
		return dataMap;
	}
}

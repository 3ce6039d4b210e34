/*
 * Maintains daily rows in xlchannelreport.lei_dayreport and computes the amounts that go into
 * them. queryOrderAmtSumByBalanceDate runs SQL text supplied by the caller for one balance date
 * against one of two source databases, chosen by the SQL text, and returns a single total. insert
 * stores the pay and settle amounts, queryDayReportData reads the stored rows back summed per date
 * and real pay type, and the delete methods clear rows by date, by date and paytype, or by seqid.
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

@Service
public class LeiDayReportDao extends AbstractDao {
	
	private static final Logger log = LoggerFactory.getLogger(LeiDayReportDao.class);
	
	/**
	 * 插入日结表
	 * @param balanceDate
	 * @param paytype
	 * @param realPaytype
	 * @param payAmt
	 * @param settleAmt
	 */
	public void insert(String balanceDate,String paytype,String realPaytype,double payAmt,double settleAmt){
		log.info("insert balanceDate:{},paytype:{},realpaytype:{},payamt:{},settleamt:{}",balanceDate,paytype,realPaytype,payAmt,settleAmt);
		// Five placeholders, bound in the same order as the column list.
		String sql = "insert into xlchannelreport.lei_dayreport(balancedate,paytype,realpaytype,payamt,settleamt) values(?,?,?,?,?);";

		xlChannelReportJdbcTemplate.update(sql, new Object[] { balanceDate,paytype,realPaytype,payAmt,settleAmt });
	}
	
	/**
	 * 删除日结表数据
	 * @param balanceDate
	 * @param paytype
	 */
	public void delete(String balanceDate,String paytype){
		log.info("delete balancedate:{},bizno:{},paytype:{}",balanceDate,paytype);
		// Uses the same condition as deleteByPaytype, so both calls remove the same rows.
		String sql = "delete from xlchannelreport.lei_dayreport where balancedate=? and paytype=?;";

		xlChannelReportJdbcTemplate.update(sql, new Object[] { balanceDate,paytype });
	}
	
	/**
	 * 删除日结表汇总
	 * @param balanceDate
	 * @param paytype
	 */
	public void deleteByPaytype(String balanceDate,String paytype){
		log.info("deleteByPaytype balancedate:{},paytype:{}",balanceDate,paytype);
		String sql = "delete from xlchannelreport.lei_dayreport where balancedate=? and paytype=?;";
		
		xlChannelReportJdbcTemplate.update(sql, new Object[] { balanceDate,paytype });
	}
	/**
	 * 删除日结表汇总
	 * @param balancedate
	 */
	public void deleteByBalanceDate(String balancedate){
		log.info("deleteByBalanceDate balancedate:{}",balancedate);
		String sql = "delete from xlchannelreport.lei_dayreport where balancedate=?;";
        xlChannelReportJdbcTemplate.update(sql, new Object[]{balancedate});
        
	}
	/**
	 * 删除日结表汇总
	 * @param seqid
	 */
	public void deleteBySeqId(long seqid){
		log.info("deleteBySeqId seqid:{}",seqid);
		String sql = "delete from xlchannelreport.lei_dayreport where seqid=?;";
        xlChannelReportJdbcTemplate.update(sql, new Object[]{seqid});
        
	}
	
	
	/**
	 * 按结算日期执行配置的sql，返回金额汇总，无结果时返回0
	 * @param sql
	 * @param balanceDate
	 * @return
	 * @throws Exception
	 */
	public double queryOrderAmtSumByBalanceDate(String sql,String balanceDate) throws Exception{
		log.info("query sql:{},balanceDate:{}",sql,balanceDate);
		
		// The SQL must have exactly one placeholder, which receives balanceDate, and must return
		// one numeric cell.
		Double value = 0d;
		// Any SQL text containing "xlbonusbiz" runs on the bonus-business connection; all other
		// SQL runs on the pay-proxy connection.
		if(sql.contains("xlbonusbiz")){
			// Spring's queryForObject throws if the query returns no row or more than one row, so
			// the zero fallback below covers only a single null value, such as a SUM over no
			// matching rows.
			value = xlBonusbizJdbcTemplate.queryForObject(sql,new Object[]{balanceDate}, Double.class);
		}else{
			value= xlPayProxyJdbcTemplate.queryForObject(sql, new Object[]{balanceDate}, Double.class);
		}
		if(value == null) {
			return 0d;
		}
		return value.doubleValue();
	}
	
	/**
	 * Sums stored daily rows with balancedate between fromDate and toDate inclusive, grouped by
	 * date and realpaytype; a null paytypes set applies no realpaytype filter, and an empty set
	 * returns an empty map without querying.
	 */
	public Map<String,HashMap<String,Double>> queryDayReportData(String fromDate,String toDate,Set<String> paytypes){
		StringBuilder sql = new StringBuilder("select balancedate,realpaytype,sum(payamt) as payamt,sum(settleamt) as settleamt from xlchannelreport.lei_dayreport where balancedate>=? and balancedate<=? ");
		// 查询参数按占位符顺序收集
		List<Object> params = new ArrayList<Object>();
		params.add(fromDate);
		params.add(toDate);
		boolean first = true;
		// An empty set matches nothing, and an empty IN list is not valid SQL.
		if(paytypes!=null && paytypes.isEmpty()){
			return new HashMap<String,HashMap<String,Double>>();
		}
		if(paytypes!=null){
			sql.append(" AND realpaytype in (");
			first = true;
			// Each element appends one placeholder and one parameter, so three pay types give "in
			// (?,?,?)" and params [from, to, p1, p2, p3].
			for(String paytype: paytypes){
				if(first){
					sql.append("?");
					first = false;
				}else{
					sql.append(",").append("?");
				}
				params.add(paytype);
			}
			sql.append(")");
		}
		
		sql.append(" group by realpaytype,balancedate");
		
		final Map<String, HashMap<String, Double>> dataMap = new HashMap<String, HashMap<String, Double>>();
		xlChannelReportJdbcTemplate.query(sql.toString(), params.toArray(), new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				String balanceDate = rs.getString("balancedate");
				String realPaytype = rs.getString("realpaytype");
				// getDouble yields 0 for a SQL NULL sum.
				Double payAmt = rs.getDouble("payamt");
				Double settleAmt = rs.getDouble("settleamt");
				
				
				// Date and real pay type are joined with no separator, e.g. date "D" and type "T"
				// give "DT", so a lookup must build the key the same way.
				String key = balanceDate + realPaytype;
				HashMap<String, Double> valueMap = new HashMap<String, Double>();
				valueMap.put("payamt", payAmt);
				valueMap.put("settleamt", settleAmt);
				dataMap.put(key, valueMap);
			}
		});
		
		return dataMap;
	}
}

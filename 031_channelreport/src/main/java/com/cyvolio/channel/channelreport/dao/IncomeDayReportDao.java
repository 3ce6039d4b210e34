/*
 * Writes and clears per-day amount rows in income_dayreport, keyed by balance date, bizno and
 * paytype, and reads order sums from bizorderok. insert adds one row of pay, settle, refund and
 * pay-user amounts. The delete methods remove rows by progressively fewer keys, or by seqid.
 * queryDayReportData runs one grouped query over a date range and returns amounts per day and real
 * paytype. The get...Orderamt methods return TreeMaps of type 'A' order sums for one balance date,
 * sorted by key.
 */
package com.cyvolio.channel.channelreport.dao;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Service;

@Service
public class IncomeDayReportDao extends AbstractDao{
	
	private static final Logger log = LoggerFactory.getLogger(IncomeDayReportDao.class);
	
	/**
	 * Writes a new row without looking for an existing one with the same date, bizno and paytype;
	 * removing older rows is up to the delete methods.
	 */
	public void insert(String balanceDate,String bizno,String paytype,String realPaytype,double payAmt,double settleAmt,double refundAmt,double payuserAmt){
		log.info("insert balanceDate:{},bizno:{},paytype:{},realpaytype:{},payamt:{},settleamt:{},refundamt:{},payuserAmt:{}",balanceDate,bizno,paytype,realPaytype,payAmt,settleAmt,refundAmt,payuserAmt);
		String sql = "insert into xlchannelreport.income_dayreport(balancedate,bizno,paytype,realpaytype,payamt,settleamt,refundamt,payuseramt) values(?,?,?,?,?,?,?,?);";
		xlChannelReportJdbcTemplate.update(sql, 
				new Object[]{balanceDate,bizno,paytype,realPaytype,payAmt,settleAmt,refundAmt,payuserAmt});
	}
	
	/**
	 * Removes rows matching all three keys. The deletes below each drop one condition, and
	 * deleteBySeqId removes a single row.
	 */
	public void delete(String balanceDate,String bizno,String paytype){
		log.info("delete balancedate:{},bizno:{},paytype:{}",balanceDate,bizno,paytype);
		String sql = "delete from xlchannelreport.income_dayreport where balancedate=? and bizno=? and paytype=?;";
		xlChannelReportJdbcTemplate.update(sql, new Object[]{balanceDate,bizno,paytype});
	}
	
	public void deleteByPaytype(String balanceDate,String paytype){
		log.info("deleteByPaytype balancedate:{},paytype:{}",balanceDate,paytype);
		String sql = "delete from xlchannelreport.income_dayreport where balancedate=? and paytype=?;";
		xlChannelReportJdbcTemplate.update(sql, new Object[]{balanceDate,paytype});
	}
		
	public void deleteByBizno(String balanceDate,String bizno){
		log.info("deleteByBizno balancedate:{},bizno:{}",balanceDate,bizno);
		String sql = "delete from xlchannelreport.income_dayreport where balancedate=? and bizno=?;";
		xlChannelReportJdbcTemplate.update(sql, new Object[]{balanceDate,bizno});
	}
	
	public void deleteByBalanceDate(String balanceDate){
		log.info("deleteByBalanceDate balancedate:{}",balanceDate);
		String sql = "delete from xlchannelreport.income_dayreport where balancedate=?;";
		xlChannelReportJdbcTemplate.update(sql, new Object[]{balanceDate});
	}
	
	public void deleteBySeqId(long seqid){
		log.info("deleteBySeqId seqid:{}",seqid);
		String sql = "delete from xlchannelreport.income_dayreport where seqid=?;";
		xlChannelReportJdbcTemplate.update(sql, new Object[]{seqid});
	}
	
	/**
	 * The caller passes the whole SQL, which must contain exactly one ? for the balance date, as
	 * INCOMESQLSYS and LEISQLSYS do after String.format. It runs on the pay-proxy template.
	 */
	public double queryOrderAmtSumByBalanceDate(String sql,String balanceDate) throws Exception{
		log.info("query sql:{},balanceDate:{}",sql,balanceDate);
		Double value = this.xlPayProxyJdbcTemplate.queryForObject(sql, new Object[]{balanceDate},Double.class);
		// SUM over no matching rows gives null, which is returned as 0.0.
		if(value==null){
			return 0.0;
		}
		return value.doubleValue();
	}
	
	/*
	 * 一次性查询出时间段内的汇总数据，key为balancedate+realpaytype
	 */
	public Map<String,HashMap<String,Double>> queryDayReportData(String fromDate,String toDate, Set<String> biznos, Set<String> paytypes){
		StringBuilder sql = new StringBuilder("select balancedate,realpaytype,sum(payamt) as payamt,sum(settleamt) as settleamt,sum(refundamt) as refundamt from xlchannelreport.income_dayreport where balancedate>=? and balancedate<=? ");
		final List<Object> params = new ArrayList<Object>();
		params.add(fromDate);
		params.add(toDate);
		// Marks whether the next placeholder is the first in the current IN list; it is reset
		// before the paytype list is built.
		boolean first = true;
		// An empty set matches nothing, and an empty IN list is not valid SQL.
		if((biznos!=null && biznos.isEmpty()) || (paytypes!=null && paytypes.isEmpty())){
			return new HashMap<String,HashMap<String,Double>>();
		}
		// A null set adds no filter on that column. For biznos {b1,b2} this appends " AND bizno in
		// (?,?)" and adds b1 and b2 to params after the two dates, so placeholders and parameters
		// stay in the same order.
		if(biznos!=null){
			sql.append(" AND bizno in (");
			for(String bizno:biznos){
				if(first){
					sql.append("?");
					first = false;
				}else{
					sql.append(",?");
				}
				params.add(bizno);
			}
			sql.append(")");
		}
		if(paytypes!=null){
			sql.append(" AND realpaytype in (");
			first = true;
			for(String paytype:paytypes){
				if(first){
					sql.append("?");
					first = false;
				}else{
					sql.append(",?");
				}
				params.add(paytype);
			}
			sql.append(")");
		}
		// Grouping by both columns yields one row per day and real paytype, so each key below is
		// written only once.
		sql.append(" group by realpaytype,balancedate");
		log.debug(sql.toString());
		final Map<String,HashMap<String,Double>> dataMap = new HashMap<String,HashMap<String,Double>>();
		xlChannelReportJdbcTemplate.query(sql.toString(), params.toArray(),new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				String balanceDate = rs.getString("balancedate");
				String realPaytype = rs.getString("realpaytype");
				// getDouble returns 0 for a NULL sum, so no amount in the map is null.
				Double payAmt = rs.getDouble("payamt");
				Double settleAmt = rs.getDouble("settleamt");
				Double refundAmt = rs.getDouble("refundamt");
				// The key has no separator: date D and real paytype P give "DP". Lookups must
				// build the same concatenation.
				String key = balanceDate + realPaytype;
				HashMap<String,Double> valueMap = new HashMap<String,Double>();
				valueMap.put("payamt", payAmt);
				valueMap.put("settleamt", settleAmt);
				valueMap.put("refundamt", refundAmt);
				dataMap.put(key, valueMap);		
			}	
		});
		return dataMap;
	}	
	
	
	public Map<String,Double> getDayBizPaytypeOrderamt(String balanceDate){
		
		// A TreeMap keeps keys sorted for callers that iterate over it.
		final Map<String,Double> map = new TreeMap<String,Double>();
		String sql = "select bizno,paytype,sum(orderamt) from xlpayproxy.bizorderok where balancedate=? and type='A' group by bizno,paytype";
		String orderType =ChannelReportStatisticsConstant.ORDERTYPE_PAY;
		xlChannelReportJdbcTemplate.query(sql,new Object[]{balanceDate}, new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				String bizno = rs.getString(1);
				String paytype = rs.getString(2);
				Double orderAmt = rs.getDouble(3);
				// A bizno B and paytype P give the key "B_P_A". The suffix matches the type='A'
				// filter in the SQL.
				String key = bizno + "_" + paytype + "_" + orderType;
				map.put(key, orderAmt);		
			}
		});
		return map;
	}
	
	public Map<String,Double> getDayPaytypeOrderamt(String balanceDate,String payType){
		
		final Map<String,Double> map = new TreeMap<String,Double>();
		String sql = "select bizno,sum(orderamt) from xlpayproxy.bizorderok where balancedate=? and paytype=? and type='A' group by bizno";
		xlChannelReportJdbcTemplate.query(sql,new Object[]{balanceDate,payType}, new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				String bizno = rs.getString(1);
				Double orderAmt = rs.getDouble(2);
				// The query groups by bizno, so there is one entry per bizno.
				map.put(bizno, orderAmt);		
			}
		});
		return map;
	}
	
	public Map<String,Double> getDayBizOrderamt(String balanceDate,String bizno){
		
		final Map<String,Double> map = new TreeMap<String,Double>();
		String sql = "select paytype,sum(orderamt) from xlpayproxy.bizorderok where balancedate=? and bizno=? and type='A' group by paytype";
		xlChannelReportJdbcTemplate.query(sql,new Object[]{balanceDate,bizno}, new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				String paytype = rs.getString(1);
				Double orderAmt = rs.getDouble(2);
				// The query groups by paytype, so there is one entry per paytype.
				map.put(paytype, orderAmt);		
			}
		});
		return map;
	}
	
}

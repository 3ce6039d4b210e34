/*
 * Reads and writes monthly income summaries in xlchannelreport.income_monthreport, and builds them
 * from the daily rows in income_dayreport. The month-scoped reads turn a balance month string into
 * an inclusive day range by appending "-01" and "-31", then compare balancedate against it, so
 * callers pass the month in the form the day column's prefix uses, e.g. "YYYY-MM". The delete
 * methods remove rows by different key combinations, insert and bathInsertMonthReport add rows,
 * and queryMonthReportData reads the stored summaries back grouped by month and real pay type.
 * Every statement runs through the xlChannelReportJdbcTemplate inherited from AbstractDao.
 */
package com.cyvolio.channel.channelreport.dao;

import com.cyvolio.channel.channelreport.vo.MonthReport;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

@Service
public class IncomeMonthReportDao extends AbstractDao{
	
	private static final Logger log = LoggerFactory.getLogger(IncomeMonthReportDao.class);
	
	
	/**
	 * 插入月结表
	 * @param balanceMonth
	 * @param bizno
	 * @param paytype
	 * @param realPaytype
	 * @param payAmt
	 * @param settleAmt
	 * @param refundAmt
	 * @param realAmt
	 */
	public void insert(String balanceMonth,String bizno,String paytype,String realPaytype,double payAmt,double settleAmt,double refundAmt,double realAmt){
		log.info("insert balanceMonth:{},bizno:{},paytype:{},realpaytype:{},payamt:{},settleamt:{},refundamt:{},realAmt:{}",
				balanceMonth,bizno,paytype,realPaytype,payAmt,settleAmt,refundAmt,realAmt);
		
		// Values bind by position in the listed column order, so the argument array below must
		// keep the same order; realAmt is stored as given, not derived here.
		String sql = "insert into xlchannelreport.income_monthreport(balancemonth,bizno,paytype,realpaytype,payamt,settleamt,refundamt,realAmt) "
				+ "values(?,?,?,?,?,?,?,?);";

		xlChannelReportJdbcTemplate.update(sql, new Object[] { balanceMonth,bizno,paytype,realPaytype,payAmt,settleAmt,refundAmt,realAmt });
	}
	
	
	/**
	 * 删除汇总
	 * @param balanceMonth
	 * @param bizno
	 * @param paytype
	 */
	public void delete(String balanceMonth,String bizno,String paytype){
		log.info("delete balanceMonth:{},bizno:{},paytype:{}",balanceMonth,bizno,paytype);
		String sql = "delete from xlchannelreport.income_monthreport where balancemonth=? and bizno=? and paytype=?;";
		
		xlChannelReportJdbcTemplate.update(sql, new Object[] { balanceMonth,bizno,paytype });
	}
	/**
	 * 删除汇总
	 * @param balanceMonth
	 * @param paytype
	 */
	public void deleteByPaytype(String balanceMonth,String paytype){
		log.info("deleteByPaytype balancedate:{},paytype:{}",balanceMonth,paytype);
		String sql = "delete from xlchannelreport.income_monthreport where balancemonth=? and paytype=?;";
		
		xlChannelReportJdbcTemplate.update(sql, new Object[] { balanceMonth,paytype });
	}
	
	/**
	 * Removes every row of the month for one bizno, whatever its paytype.
	 */
	public void deleteByBizno(String balanceMonth,String bizno){
		log.info("deleteByBizno balancemonth:{},bizno:{}",balanceMonth,bizno);
		final String sql = "delete from xlchannelreport.income_monthreport where balancemonth=? and bizno=?;";
        xlChannelReportJdbcTemplate.update(sql, new Object[]{balanceMonth,bizno});
	}
	/**
	 * 删除月结表汇总
	 * @param balanceMonth
	 */
	public void deleteByBalanceMonth(String balanceMonth){
		log.info("deleteByBalanceDate balancemonth:{}",balanceMonth);
		String sql = "delete from xlchannelreport.income_monthreport where balancemonth=?;";
        xlChannelReportJdbcTemplate.update(sql, new Object[]{balanceMonth});
        
	}
	/**
	 * 删除月结表汇总
	 * @param seqid
	 */
	public void deleteBySeqId(long seqid){
		log.info("deleteBySeqId seqid:{}",seqid);
		// seqid is the only single-row key these deletes use; each of the others can remove many
		// rows per call.
		String sql = "delete from xlchannelreport.income_monthreport where seqid=?;";
        xlChannelReportJdbcTemplate.update(sql, new Object[]{seqid});
        
	}
	/**
	 * Sums the day rows of one bizno, paytype and realpaytype within the month; a SUM without
	 * GROUP BY always returns one row, but its totals are null when no day rows match.
	 */
	public Map<String,Object> queryMonthSum(String balanceMonth,String paytype,String realPaytype,String bizno){
		// Month bounds: "YYYY-MM" becomes "YYYY-MM-01" and "YYYY-MM-31", and the query treats both
		// ends as inclusive.
		String fromDate = balanceMonth+"-01";
		String toDate = balanceMonth +"-31";
		log.info("queryMonthSum balanceMonth:{},paytype:{},realpaytype:{},bizno:{}",balanceMonth,paytype,realPaytype,bizno);
		// The argument array order (paytype, bizno, realpaytype, from, to) follows the
		// placeholders, not the method's parameter order.
		String sql = "select sum(payamt) as totalpayamt,sum(settleamt) as totalsettleamt,sum(refundamt) as totalrefundamt from xlchannelreport.income_dayreport where paytype=? and bizno=? and realpaytype=? and balancedate>=? and balancedate<=?;";
		return xlChannelReportJdbcTemplate.queryForMap(sql, new Object[] { paytype,bizno,realPaytype,fromDate,toDate});
	}
	
	public java.util.List<java.util.HashMap<String,Object>> getDistinctBiznoAndPaytypeAndRealPaytype(String balanceMonth){
		String fromDate = balanceMonth+"-01";
		String toDate = balanceMonth +"-31";
		log.info("getDistinctBiznoAndPaytype balanceMonth:{}",balanceMonth);
		// Each distinct triple that has any day row in the month becomes one entry of the result.
		String sql = "select distinct bizno,paytype,realpaytype from xlchannelreport.income_dayreport where balancedate>=? and balancedate<=?";
		return xlChannelReportJdbcTemplate.queryForMapList(sql,new Object[]{fromDate,toDate});
	}
	
	public java.util.List<java.util.HashMap<String,Object>> getDistinctPaytypeAndRealPaytypeByBizno(String balanceMonth,String bizno){
		String fromDate = balanceMonth+"-01";
		String toDate = balanceMonth +"-31";
		log.info("getDistinctPaytypeAndRealPaytypeByBizno...balanceMonth:{},bizno:{}",balanceMonth,bizno);
		// Returns the same triples as getDistinctBiznoAndPaytypeAndRealPaytype, narrowed to one
		// bizno; bizno is still selected, so each entry has the same keys.
		String sql = "select distinct bizno,paytype,realpaytype from xlchannelreport.income_dayreport where balancedate>=? and balancedate<=? and bizno=?";
		return xlChannelReportJdbcTemplate.queryForMapList(sql,new Object[]{fromDate,toDate,bizno});
	}
	
	public java.util.List<String> getDistinctBizno(String balanceMonth){
		String fromDate = balanceMonth+"-01";
		String toDate = balanceMonth +"-31";
		log.info("getDistinctBizno balanceMonth:{}",balanceMonth);
		String sql = "select distinct bizno from xlchannelreport.income_dayreport where balancedate>=? and balancedate<=?";
		// Each distinct bizno is mapped straight to a String.
		return xlChannelReportJdbcTemplate.queryForList(sql,new Object[]{fromDate,toDate},String.class);
	}
	
	public java.util.List<String> getDistinctRealPaytypeByPaytype(String balanceMonth,String paytype){
		String fromDate = balanceMonth+"-01";
		String toDate = balanceMonth +"-31";
		log.info("getDistinctPaytype balanceMonth:{}",balanceMonth);
		// Returns each realpaytype that appears under the given paytype in the month's day rows.
		String sql = "select distinct realpaytype from xlchannelreport.income_dayreport where balancedate>=? and balancedate<=? and paytype=?";
		return xlChannelReportJdbcTemplate.queryForList(sql,new Object[]{fromDate,toDate,paytype},String.class);
	}
	
	/**
	 * Reads stored monthly summaries with balancemonth between fromDate and toDate inclusive,
	 * optionally filtered by bizno and by realpaytype. A null set applies no filter on that
	 * column, and the paytypes set is matched against realpaytype, not paytype. Sums from all
	 * biznos for one month and real pay type collapse into one entry.
	 */
	public Map<String, Map<String, Double>> queryMonthReportData(String fromDate, String toDate, Set<String> biznos, Set<String> paytypes) {
		StringBuilder sql = new StringBuilder("select balancemonth,realpaytype,sum(payamt) as payamt,sum(settleamt) as settleamt,sum(refundamt) as refundamt,sum(realamt) as realamt from xlchannelreport.income_monthreport where balancemonth>=? and balancemonth<=? ");
		// 查询参数按占位符顺序收集
		List<Object> params = new ArrayList<Object>();
		params.add(fromDate);
		params.add(toDate);
		// Both IN-list loops share this flag so the first placeholder in each list has no leading
		// comma; it is reset before the second loop.
		boolean first = true;
		// An empty set matches nothing, and an empty IN list is not valid SQL.
		if((biznos!=null && biznos.isEmpty()) || (paytypes!=null && paytypes.isEmpty())){
			return new HashMap<String, Map<String, Double>>();
		}
		// Each element emits one "?" and adds itself to params in the same iteration, which keeps
		// placeholders and values aligned; e.g. two biznos give "in (?,?)" and params [from, to,
		// b1, b2].
		if(biznos!=null){
			sql.append(" AND bizno in (");
			for(String bizno: biznos){
				if(first){
					sql.append("?");
					first = false;
				}else{
					sql.append(",").append("?");
				}
				params.add(bizno);
			}
			sql.append(")");
		}
		
		if (paytypes != null) {
			sql.append(" AND realpaytype in (");
			first = true;
			for (String paytype : paytypes) {
				if (first) {
					sql.append("?");
					first = false;
				} else {
					sql.append(",").append("?");
				}
				params.add(paytype);
			}
			sql.append(")");
		}
		// Grouping by realpaytype and balancemonth makes each result row one month and real pay
		// type, the pair the map key below identifies.
		sql.append(" group by realpaytype,balancemonth");
		
		log.debug("sql:{}",sql);
		
		final Map<String, Map<String, Double>> dataMap = new HashMap<String, Map<String, Double>>();
		xlChannelReportJdbcTemplate.query(sql.toString(), params.toArray(), new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				String balanceMonth = rs.getString("balancemonth");
				String realPaytype = rs.getString("realpaytype");
				// getDouble returns 0 for a SQL NULL, so a null sum appears as 0.0 in the map.
				Double payAmt = rs.getDouble("payamt");
				Double settleAmt = rs.getDouble("settleamt");
				Double refundAmt = rs.getDouble("refundamt");
				Double realAmt = rs.getDouble("realamt");
				
				// The key joins month and real pay type with no separator, e.g. month "M" and type
				// "T" give "MT", so a lookup must build the key the same way.
				String key = balanceMonth + realPaytype;
				Map<String, Double> valueMap = new HashMap<String, Double>();
				valueMap.put("payamt", payAmt);
				valueMap.put("settleamt", settleAmt);
				valueMap.put("refundamt", refundAmt);
				valueMap.put("realamt", realAmt);
				dataMap.put(key, valueMap);
			}
		});
		
		return dataMap;
	}
	
	public void deleteByBiznoAndPaytype(String balanceMonth,String bizno,String paytype){
		log.info("deleteByBiznoAndPaytype balancemonth:{},bizno:{},paytype:{}",balanceMonth,bizno,paytype);
		String sql = "delete from xlchannelreport.income_monthreport where balancemonth=? and bizno=? and paytype=?;";
		
		xlChannelReportJdbcTemplate.update(sql, new Object[] { balanceMonth,bizno,paytype });
	}
	
	/**
	 * Builds one MonthReport per bizno and paytype from the month's day rows; realpaytype is not
	 * selected, and the mapper never sets it.
	 */
	public List<MonthReport> getMonthReportList(final String balanceMonth){
		String fromDate = balanceMonth+"-01";
		String toDate = balanceMonth +"-31";
		log.info("getMonthReportList...balanceMonth:{}",balanceMonth);
		String sql = "select bizno,paytype,sum(payamt) as totalpayamt,sum(settleamt) as totalsettleamt,sum(refundamt) as totalrefundamt from xlchannelreport.income_dayreport where balancedate>=? and balancedate<=? group by bizno,paytype";
		return xlChannelReportJdbcTemplate.query(sql,new Object[]{fromDate,toDate},
				new RowMapper(){

					@Override
					public MonthReport mapRow(ResultSet rs, int rowNum) throws SQLException {
						MonthReport mr = new MonthReport();
						// The month comes from the parameter rather than the row, which is why
						// balanceMonth is final for the anonymous class.
						mr.setBalanceMonth(balanceMonth);
						// Columns are read by position, so the select list order bizno, paytype,
						// payamt, settleamt, refundamt must not change.
						mr.setBizno(rs.getString(1));
						mr.setPaytype(rs.getString(2));
						mr.setPayAmt(rs.getDouble(3));
						mr.setSettleamt(rs.getDouble(4));
						mr.setRefundamt(rs.getDouble(5));
						// The real amount is set equal to the settled amount for these summaries.
						mr.setRealamt(mr.getSettleamt());
						return mr;
					}
					
				});
	}
	
	/**
	 * Inserts all reports in one JDBC batch, one statement per list element; setValues reads the
	 * list by index, so the list must keep its size and order while the batch runs.
	 */
	public void bathInsertMonthReport(final List<MonthReport> monthReportList){
		String sql= "insert into income_monthreport(balancemonth,bizno,paytype,realpaytype,payamt,settleamt,refundamt,realamt) values (?,?,?,?,?,?,?,?)";
		xlChannelReportJdbcTemplate.batchUpdate(sql, new BatchPreparedStatementSetter(){

			@Override
			public void setValues(PreparedStatement ps, int i) throws SQLException {
				ps.setString(1, monthReportList.get(i).getBalanceMonth());
				ps.setString(2, monthReportList.get(i).getBizno());
				ps.setString(3, monthReportList.get(i).getPaytype());
				ps.setString(4, monthReportList.get(i).getRealpaytype());
				ps.setDouble(5, monthReportList.get(i).getPayAmt());
				ps.setDouble(6, monthReportList.get(i).getSettleamt());
				ps.setDouble(7, monthReportList.get(i).getRefundamt());
				ps.setDouble(8, monthReportList.get(i).getRealamt());
			}

			@Override
			public int getBatchSize() {
				// Spring calls setValues for i from 0 to this size minus one, so an empty list
				// gives an empty batch.
				return monthReportList.size();
			}
			
		});
	}
	
}

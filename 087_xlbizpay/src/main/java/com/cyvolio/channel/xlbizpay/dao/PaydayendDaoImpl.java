/*
 * Reads, sums and deletes daily settlement rows of the paydayend table through the shared JDBC
 * base class. Each select here appends the filter that wheresql builds from the non-empty fields
 * of a Paydayend probe. deletePaydayend builds its own narrower filter with bound parameters.
 * queryPaytypedayendList and queryPaytypedayendIgnoreBizno sum rows by pay type, and
 * queryPaytypedayend and queryPaytypedayendByBizno then add subtotal and total rows in Java.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowCallbackHandler;

public class PaydayendDaoImpl extends JdbcBaseDao implements IPaydayendDao{
	@Override
	public Paydayend findPaydayend(Paydayend data){
		return findObjectByCondition(data);
	}

	@Override
	public Paydayend findPaydayendById(long id){
		Paydayend data = new Paydayend();
		data.setSeqid(id);
		return findObject(data);
	}

	/**
	 * Runs a count with the same filter first, and a count of zero or less returns Sheet.EMPTY
	 * without running the row query. Otherwise the filter is appended again, followed by an
	 * optional order by and then the fliper's paging text, which is computed from the count. A
	 * null fliper returns every matching row.
	 */
	@Override
	public Sheet<Paydayend> queryPaydayend(Paydayend data, PagedFliper fliper) {
		String sql = "select * from paydayend";
		String sqlcount = "select count(1) from paydayend";
		
		sqlcount += this.wheresql(data);
		logger.info("sql count:"+ sqlcount);
		int counts = this.getSingleInt(sqlcount);
		if (counts <= 0)
			return Sheet.EMPTY;
		
		sql += this.wheresql(data);
		logger.info("sql:"+ sql);
		if(null != fliper)
		{
			// The sort column goes into the SQL as raw text, and only when
			// PagedFliper.isSafeSortColumn accepts it; it must come before the paging text
			// appended next.
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
			{
				sql += " order by "+ fliper.getSortColumn();
			}
			sql += fliper.limitsql(counts);
		}
		return new Sheet<Paydayend>(counts, this.query(Paydayend.class, sql));
	}
	
	
	@Override
	public Paydayend queryPaydayendSum(Paydayend data, PagedFliper fliper) {
		final Paydayend result = new Paydayend();
		String sql = "select sum(failnum) as failnum,sum(successnum) as successnum,sum(successamt) as successamt,sum(factsuccessamt) as factsuccessamt from paydayend";
		sql += this.wheresql(data);
		logger.info("sql:"+ sql);
		// An aggregate select without group by yields one row, so the callback runs once. When
		// nothing matches, the sums are SQL NULL, which getInt and getDouble read as 0.
		this.getJdbcTemplate().query(sql, new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				result.setFailnum(resultSet.getInt("failnum"));
				result.setSuccessnum(resultSet.getInt("successnum"));
				result.setSuccessamt(resultSet.getDouble("successamt"));
				result.setFactsuccessamt(resultSet.getDouble("factsuccessamt"));
			}
		});
		return result;
	}
	
	@Override
	public void insertPaydayend(Paydayend data) {
		saveObject(data);
	}
	
	@Override
	public void updatePaydayend(Paydayend data) {
		updateObject(data);
	}

	/**
	 * Unlike wheresql, this filter binds its text fields as parameters and matches balancedate
	 * exactly rather than a from/to range. If seqid is 0 and all three strings are empty, only 1=1
	 * remains and every row is deleted.
	 */
	@Override
	public void deletePaydayend(Paydayend data) {
		String deleteSql = "delete from paydayend";
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		List<Object> params = new ArrayList<Object>();
		if(data.getSeqid() != 0)
			wheresql.append(" And seqid=").append(data.getSeqid());
		if(isNotEmpty(data.getBizno())) {
			wheresql.append(" And bizno=?");
			params.add(data.getBizno());
		}
		if(isNotEmpty(data.getBalancedate())) {
			wheresql.append(" And balancedate=?");
			params.add(data.getBalancedate());
		}
		if(isNotEmpty(data.getPaytype())) {
			wheresql.append(" And paytype=?");
			params.add(data.getPaytype());
		}
		deleteSql += wheresql.toString();
		logger.info("deletesql: "+ deleteSql);
		this.getJdbcTemplate().update(deleteSql, params.toArray());
	}

	@Override
	public void deletePaydayendByIds(long... ids) {
		deleteObject("paydayend", ids);
	}
	
	/**
	 * The 1=1 seed lets every condition start with And. Text fields are escaped with
	 * StringTools.escapeSql and quoted, and fromdate and todate bound balancedate inclusively.
	 */
	public String wheresql(final Paydayend data){
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		if(data.getSeqid() != 0)
			wheresql.append(" And seqid=").append(data.getSeqid());
		if(isNotEmpty(data.getBizno()))
			wheresql.append(" And bizno='").append(StringTools.escapeSql(data.getBizno())).append("'");
		if(isNotEmpty(data.getFromdate()))
			wheresql.append(" And balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
		if(isNotEmpty(data.getTodate()))
			wheresql.append(" And balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
		if(isNotEmpty(data.getPaytype()))
			wheresql.append(" And paytype='").append(StringTools.escapeSql(data.getPaytype())).append("'");
		if(isNotEmpty(data.getEditby()))
			wheresql.append(" And editby='").append(StringTools.escapeSql(data.getEditby())).append("'");
		if(isNotEmpty(data.getEdittime()))
			wheresql.append(" And edittime='").append(StringTools.escapeSql(data.getEdittime())).append("'");
		// Numeric fields filter only when above zero, so rows cannot be selected by a zero amount
		// or count.
		if(data.getSuccessamt() > 0)
			wheresql.append(" And successamt=").append(data.getSuccessamt());
		if(data.getFailnum() > 0)
			wheresql.append(" And failnum=").append(data.getFailnum());
		if(data.getSuccessnum() > 0)
			wheresql.append(" And successnum=").append(data.getSuccessnum());
		if(data.getFactsuccessamt() > 0)
			wheresql.append(" And factsuccessamt=").append(data.getFactsuccessamt());
		if(isNotEmpty(data.getRemark()))
			wheresql.append(" And remark='").append(StringTools.escapeSql(data.getRemark())).append("'");
		// The in-list from uniteForIn is added on top of any single bizno condition above, so both
		// must hold.
		if(data.getBiznos() != null && data.getBiznos().length > 0){
			wheresql.append(" and bizno in").append(uniteForIn(data.getBiznos()));
		}
		logger.info("paydayend-----wheresql="+ wheresql.toString());
		return wheresql.toString();
	}
	
	/**
	 * Sums per paytype and bizno group, with constant seqid and remark so the rows still map to
	 * Paydayend. Ordering by bizno keeps each merchant's rows adjacent, which queryPaytypedayend
	 * needs to place its subtotals.
	 */
	public List<Paydayend> queryPaytypedayendList(Paydayend data) {
		String sql = "select sum(failnum) as failnum,sum(successnum) as successnum,sum(successamt) as successamt,sum(factsuccessamt) as factsuccessamt, " +
				" 1 as seqid,bizno,paytype,balancedate,editby,edittime,'' as remark" +
				" from paydayend";
		sql += this.wheresql(data);
		logger.info("sql:"+ sql);
		sql += " group by paytype,bizno order by bizno,paytype";
		logger.debug("sql:"+ sql);
		return this.query(Paydayend.class, sql);
	}
	
	/**
	 * Same sums, but grouped by paytype alone, so all merchants merge into one row per pay type.
	 */
	public List<Paydayend> queryPaytypedayendIgnoreBizno(Paydayend data) {
		String sql = "select sum(failnum) as failnum,sum(successnum) as successnum,sum(successamt) as successamt,sum(factsuccessamt) as factsuccessamt, " +
				" 1 as seqid,bizno,paytype,balancedate,editby,edittime,'' as remark" +
				" from paydayend";
		sql += this.wheresql(data);
		logger.info("sql:"+ sql);
		sql += " group by paytype order by paytype";
		logger.debug("sql:"+ sql);
		return this.query(Paydayend.class, sql);
	}
	
	/**
	 * Names each row through biznoMap and interleaves per-merchant subtotals and a final grand
	 * total. Example: sorted rows A/x, A/y, B/x become A/x, A/y, subtotal A, B/x, subtotal B,
	 * total. No rows give an empty list.
	 */
	@Override
	public List<Paydayend> queryPaytypedayend(Paydayend data,Map<String,String> biznoMap) {
		List<Paydayend> list = queryPaytypedayendList(data);
		List<Paydayend> newList = new ArrayList<Paydayend>();
		
		String currentBizno = null;
		Paydayend currentSumPaydayend = null;
		Paydayend totalPaydayend = new Paydayend();
		totalPaydayend.setBizname("总计");
		if(list != null && list.size() > 0){
			Map<String,String> biznameMap = biznoMap;
			for(Paydayend cpde : list){
				cpde.setBizname(biznameMap.get(cpde.getBizno()));
				
				
				// The first row always differs because currentBizno starts null. After that, a new
				// bizno means the previous merchant is complete, so its subtotal is flushed and a
				// zeroed one is started.
				if(!cpde.getBizno().equals(currentBizno)){
					//商户变更
					if(currentSumPaydayend != null)
						//非第一个，在完后增加小结
						newList.add(currentSumPaydayend);
					
					currentBizno = cpde.getBizno();
					currentSumPaydayend = new Paydayend();
					currentSumPaydayend.setBizno(cpde.getBizno());
					currentSumPaydayend.setFailnum(0);
					currentSumPaydayend.setSuccessamt(0);
					currentSumPaydayend.setSuccessnum(0);
					currentSumPaydayend.setFactsuccessamt(0);
					currentSumPaydayend.setBizname("（小结）"+cpde.getBizname());
				}
				
				
				// Each row adds to both the open subtotal and the grand total, then is appended
				// itself, after any subtotal just flushed.
				currentSumPaydayend.setFailnum(currentSumPaydayend.getFailnum() + cpde.getFailnum());
				currentSumPaydayend.setSuccessnum(currentSumPaydayend.getSuccessnum() + cpde.getSuccessnum());
				currentSumPaydayend.setSuccessamt(currentSumPaydayend.getSuccessamt() + cpde.getSuccessamt());
				currentSumPaydayend.setFactsuccessamt(currentSumPaydayend.getFactsuccessamt() + cpde.getFactsuccessamt());
				
				totalPaydayend.setFailnum(totalPaydayend.getFailnum() + cpde.getFailnum());
				totalPaydayend.setSuccessnum(totalPaydayend.getSuccessnum() + cpde.getSuccessnum());
				totalPaydayend.setSuccessamt(totalPaydayend.getSuccessamt() + cpde.getSuccessamt());
				totalPaydayend.setFactsuccessamt(totalPaydayend.getFactsuccessamt() + cpde.getFactsuccessamt());
				
				newList.add(cpde);
			}
			//循环完后
			//增加小结
			newList.add(currentSumPaydayend);
			// Only a bizno change flushes a subtotal, so the last merchant's subtotal is added
			// after the loop, and the grand total goes last.
			newList.add(totalPaydayend);
		}
		
		return newList;
	}
	
	
	/**
	 * Chooses the grouping by whether a bizno is given, then appends one summary row to the
	 * returned list. bizname and bizno are overwritten on each pass, so the summary carries the
	 * last row's values, while the counters accumulate over all rows.
	 */
	@Override
	public List<Paydayend> queryPaytypedayendByBizno(Paydayend data){
		logger.info("queryPaytypedayendByBizno-----start at : "+ new Date());
		
		List<Paydayend> list =null;
		if(isEmpty(data.getBizno())){
			list = this.queryPaytypedayendIgnoreBizno(data);
		}else{
			list = this.queryPaytypedayendList(data);
		}
		logger.info("list------"+list.size());
		if(list != null && list.size() > 0){
			Paydayend sum = new Paydayend();
			sum.setSuccessnum(0);
			sum.setSuccessamt(0);
			sum.setFactsuccessamt(0);
			for(Paydayend pd: list){
				sum.setBizname("(小结)"+pd.getBizname());
				sum.setBizno(pd.getBizno());
				sum.setFailnum(pd.getFailnum()+sum.getFailnum());
				sum.setSuccessnum(pd.getSuccessnum()+sum.getSuccessnum());
				sum.setSuccessamt(pd.getSuccessamt()+sum.getSuccessamt());
				sum.setFactsuccessamt(pd.getFactsuccessamt()+sum.getFactsuccessamt());
			}
			list.add(sum);
		}
		return list;
	}

}

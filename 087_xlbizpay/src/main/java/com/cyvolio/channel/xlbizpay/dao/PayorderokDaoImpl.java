/*
 * Serves the payorderok table: paged listing and summing filtered by whereSql, a lock update keyed
 * by orderid, lookup by orderid, and a paysource search that falls back to payorderokhis. Every
 * select built here appends whereSql, whose conditions come from the non-empty fields of a
 * Payorderok probe. buildQuerySql adds a pay-type restriction and a newest-first single-row limit
 * when no paytype is given. Plain finds and writes go through the base class.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

public class PayorderokDaoImpl extends JdbcBaseDao implements IPayorderokDao{

	@Override
	public Payorderok findPayorderok(Payorderok data) {
		
		return findObjectByCondition(data);
	}

	@Override
	public Payorderok findPayorderokById(long id) {
		Payorderok data = new Payorderok();
		data.setSeqid(id);
		return findObject(data);
	}

	/**
	 * The filter is built once and reused for the count and the row query, and a zero count
	 * returns Sheet.EMPTY without the second query.
	 */
	@Override
	public Sheet<Payorderok> queryPayorderok(Payorderok data, PagedFliper fliper) {
		String sql = "select * from payorderok";
		String sqlcount = "select count(1) from payorderok";
		String wheresql = this.whereSql(data);
		sqlcount += wheresql;
		logger.info("sql count:"+ sqlcount);
		int counts = this.getSingleInt(sqlcount);
		if (counts <= 0)
			return Sheet.EMPTY;
		
		sql += wheresql;
		logger.info("sql:"+ sql);
		if(null != fliper)
		{
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
			{
				sql += " order by "+ fliper.getSortColumn();
			}
			sql += fliper.limitsql(counts);
		}
		return new Sheet<Payorderok>(counts, this.query(Payorderok.class, sql));
	}

	@Override
	public void insertPayorderok(Payorderok data) {
		
		saveObject(data);
	}

	@Override
	public void updatePayorderok(Payorderok data) {
		
		updateObject(data);
	}

	@Override
	public void deletePayorderok(Payorderok data) {
		
		deleteObject(data);
	}

	@Override
	public void deletePayorderokByIds(long... ids) {
		deleteObject("payorderok", ids);
	}

	/**
	 * Sets locktime and opresult on every row with the given orderid, with all three values
	 * escaped and quoted.
	 */
	@Override
	public void updateLock(Payorderok data) {
		StringBuffer sql = new StringBuffer();
		sql.append("update payorderok set locktime='").append(StringTools.escapeSql(data.getLocktime())).append("',opresult='").append(StringTools.escapeSql(data.getOpresult())).append("' ");
		sql.append(" where 1=1 and orderid='").append(StringTools.escapeSql(data.getOrderid())).append("'");
		logger.info("updateLock sql-->"+sql.toString());
		this.executeUpdate(sql.toString());
		
	}
	
	/**
	 * Sums orderamt over the filtered rows and reads the unnamed column by index 1. The result has
	 * only orderamt set, and no match gives 0 because getDouble reads SQL NULL as 0.
	 */
	@Override
	public Payorderok querypayorderokSum(Payorderok data, PagedFliper fliper) {
		final Payorderok result = new Payorderok();
		String sql = "select sum(orderamt) from payorderok";
		sql += this.whereSql(data);
		logger.info("PayorderokDaoImpl-----querypayorderokSum-----sql:"+ sql);
		this.getJdbcTemplate().query(sql, new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				result.setOrderamt(resultSet.getDouble(1));
			}
		});
		
		return result;
	}
	
	/**
	 * Looks for paysource in payorderok first and repeats the same query against payorderokhis
	 * when that yields null or an empty string. The callback overwrites paysource for each row, so
	 * the last row wins. The limit from buildQuerySql keeps this to one row when paytype is empty.
	 */
	@Override
	public Payorderok queryPayBank(Payorderok data) {
		final Payorderok result = new Payorderok();
		String payorderokSql = buildQuerySql(data, "payorderok");
		logger.info("PayorderokDaoImpl-----queryPayBank-----payorderokSql:"+ payorderokSql);
		this.getJdbcTemplate().query(payorderokSql, new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				result.setPaysource(resultSet.getString("paysource"));
			}
		});
		// An empty paysource found in payorderok is treated the same as no row at all.
		if(null == result.getPaysource() || "".equals(result.getPaysource())) {
			String payorderokhisSql = buildQuerySql(data, "payorderokhis");
			logger.info("PayorderokDaoImpl-----queryPayBank-----payorderokhisSql:"+ payorderokhisSql);
			this.getJdbcTemplate().query(payorderokhisSql, new RowCallbackHandler() {
				@Override
				public void processRow(ResultSet resultSet) throws SQLException {
					result.setPaysource(resultSet.getString("paysource"));
				}
			});
		}
		
		return result;
	}

	/**
	 * whereSql already ends in a where clause, so the extra condition starts with and. When
	 * paytype is given, whereSql filters on it and no ordering or limit is added. Otherwise the
	 * query keeps only the listed pay-type codes and returns the single row with the latest
	 * successdate, then successtime.
	 */
	private String buildQuerySql(Payorderok data, String tableName) {
		StringBuffer sql = new StringBuffer("select paysource from ").append(tableName).append(" ");
		sql.append(whereSql(data));
		if(null == data.getPaytype()||"".equals(data.getPaytype())){
			sql.append(" and paytype in ('B','B1','B2','B3','B4') ORDER BY successdate DESC,successtime DESC limit 0,1");
		}
		return sql.toString();
	}
	
	/**
	 * Quotes the escaped orderid into a select over payorderok, and queryOne in the base class
	 * turns the result into one object.
	 */
	@Override
	public Payorderok queryPayorderokByOrderId(String orderid) {
		
		StringBuffer sql = new StringBuffer();
		sql.append("select p.* from payorderok p where 1=1 and orderid='").append(StringTools.escapeSql(orderid)).append("'");
		
		return this.queryOne(Payorderok.class, sql.toString());
	}

	/**
	 * Uses the same scheme as the other filters: a 1=1 seed, escaped and quoted text, and numbers
	 * only when above zero. fromdate and todate bound successdate inclusively, and every other
	 * text field is an exact match.
	 */
	public String whereSql(final Payorderok data) {
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		if(data.getSeqid() != 0)
			wheresql.append(" And seqid=").append(data.getSeqid());
		if(isNotEmpty(data.getBizno()))
			wheresql.append(" And bizno='").append(StringTools.escapeSql(data.getBizno())).append("'");
		if(isNotEmpty(data.getBiznotype()))
			wheresql.append(" And biznotype='").append(StringTools.escapeSql(data.getBiznotype())).append("'");
		if(isNotEmpty(data.getExt1()))
			wheresql.append(" And ext1='").append(StringTools.escapeSql(data.getExt1())).append("'");
		if(isNotEmpty(data.getExt2()))
			wheresql.append(" And ext2='").append(StringTools.escapeSql(data.getExt2())).append("'");
		if(isNotEmpty(data.getFromdate()))
			wheresql.append(" And successdate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
		if(isNotEmpty(data.getTodate()))
			wheresql.append(" And successdate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
		if(isNotEmpty(data.getLocktime()))
			wheresql.append(" And locktime='").append(StringTools.escapeSql(data.getLocktime())).append("'");
		if(isNotEmpty(data.getOpenvipstatus()))
			wheresql.append(" And openvipstatus='").append(StringTools.escapeSql(data.getOpenvipstatus())).append("'");
		if(isNotEmpty(data.getOpresult()))
			wheresql.append(" And opresult='").append(StringTools.escapeSql(data.getOpresult())).append("'");
		if(isNotEmpty(data.getOrderid()))
			wheresql.append(" And orderid='").append(StringTools.escapeSql(data.getOrderid())).append("'");
		if(isNotEmpty(data.getOrdertime()))
			wheresql.append(" And ordertime='").append(StringTools.escapeSql(data.getOrdertime())).append("'");
		// orderamt and fareamt filter only when positive, so zero amounts cannot be searched for.
		if(data.getOrderamt() > 0)
			wheresql.append(" And orderamt=").append(data.getOrderamt());
		if(data.getFareamt() > 0)
			wheresql.append(" And fareamt=").append(data.getFareamt());
		if(isNotEmpty(data.getXlpaytime()))
			wheresql.append(" And xlpaytime='").append(StringTools.escapeSql(data.getXlpaytime())).append("'");
		if(isNotEmpty(data.getXlpayid()))
			wheresql.append(" And xlpayid='").append(StringTools.escapeSql(data.getXlpayid())).append("'");
		if(isNotEmpty(data.getUsername()))
			wheresql.append(" And username='").append(StringTools.escapeSql(data.getUsername())).append("'");
		if(isNotEmpty(data.getUserip()))
			wheresql.append(" And userip='").append(StringTools.escapeSql(data.getUserip())).append("'");
		if(isNotEmpty(data.getUserid()))
			wheresql.append(" And userid='").append(StringTools.escapeSql(data.getUserid())).append("'");
		if(isNotEmpty(data.getSuccesstime()))
			wheresql.append(" And successtime='").append(StringTools.escapeSql(data.getSuccesstime())).append("'");
		if(isNotEmpty(data.getSubbizno()))
			wheresql.append(" And subbizno='").append(StringTools.escapeSql(data.getSubbizno())).append("'");
		if(isNotEmpty(data.getPaysource()))
			wheresql.append(" And paysource='").append(StringTools.escapeSql(data.getPaysource())).append("'");
		if(isNotEmpty(data.getPaytype()))
			wheresql.append(" And paytype='").append(StringTools.escapeSql(data.getPaytype())).append("'");
		if(isNotEmpty(data.getRemark()))
			wheresql.append(" And remark='").append(StringTools.escapeSql(data.getRemark())).append("'");
		return wheresql.toString();
	}
	
	
}

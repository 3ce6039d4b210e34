/*
 * Accesses the dayaccount table with inherited BaseDao helpers: id lookups, a filtered page
 * listing with exact matches, generic insert, update and delete, and a sum over one column named
 * by the caller. The listing first runs a count with the same where clause and skips the data
 * query when nothing matches. The update delegates to updateObject instead of building a statement
 * checked against verid.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Dayaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class DayaccountDaoImpl extends BaseDao implements IDayaccountDao {

	/**
	 * With no positive seqid, no filter is applied, so a row is returned only when the table holds
	 * exactly one row; otherwise the result is null.
	 */
	@Override
	public Dayaccount findDayaccount(Dayaccount data) {
		String sql = "select * from dayaccount";
		String countsql = "select count(1) from dayaccount";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0l) {
				return getDayaccountById(data.getSeqid());
			} else {
				countsql += where.toString();
				sql += where.toString();
				if(getSingleInt(countsql) == 1) {
					return queryOne(Dayaccount.class, sql);
				}
			}
		}
		return null;
	}

	@Override
	public Sheet<Dayaccount> queryDayaccount(Dayaccount data, PagedFliper fliper) {
		String sql = "select * from dayaccount";
		String countsql = "select count(1) from dayaccount";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// Each field that is set adds an exact-match condition; fields left empty do not
			// filter their column.
			if (isNotEmpty(data.getAccountno())) where.append(" and accountno='").append(StringTools.escapeSql(data.getAccountno())).append("'");
			if (isNotEmpty(data.getAccounttype())) where.append(" and accounttype='").append(StringTools.escapeSql(data.getAccounttype())).append("'");
			if (isNotEmpty(data.getBalancedate())) where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("'");
			if (isNotEmpty(data.getDayendtype())) where.append(" and dayendtype ='").append(StringTools.escapeSql(data.getDayendtype())).append("' ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// Zero matches return the shared empty sheet.
		if (rowcount <= 0) return Sheet.EMPTY;
		sql+=where.toString();
		if(null!=fliper){
			if (isNotEmpty(fliper.getSortColumn())) sql+=" order by "+fliper.getSortColumn();
			sql+=fliper.limitsql(rowcount);
		}
		return new Sheet<Dayaccount>(rowcount, query(Dayaccount.class, sql));
	}

	@Override
	public void deleteDayaccount(Dayaccount data) {
		if (null != data && data.getSeqid() > 0l) {
		deleteDayaccountById(data.getSeqid());
	}
	}
	@Override
	public Dayaccount getDayaccountById(long seqid){
		return findObject(Dayaccount.class, seqid);
	}

	@Override
	public void insertDayaccount(Dayaccount data) {
		insertObject(data);
	}
	@Override
	public void updateDayaccount(Dayaccount data) {
		updateObject(data);
	}
	@Override
	public void deleteDayaccountById(long... seqids) {
		deleteObject("dayaccount", seqids);
	}

	/**
	 * Sums the column named by queryfield under the given filters and returns the sum as an int.
	 * The name must look like an identifier, optionally dotted: 'amt' and 'd.amt' pass, while
	 * 'amt)' and '1amt' fail and return 0 without a query. idata must not be null, because its
	 * getter is called first.
	 */
	@Override
	public int sumDayaccount(Dayaccount idata) {
		StringBuffer sql = new StringBuffer();
		String queryField = null;
		if(isNotEmpty(idata.getQueryfield()) && idata.getQueryfield().matches("[A-Za-z_][A-Za-z0-9_.]*")){
			queryField = idata.getQueryfield();
			sql.append("select sum(").append(queryField).append(") from dayaccount where 1=1 ");
			if(isNotEmpty(idata.getBalancedate())){ //结算日期
				sql.append(" and balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			if(isNotEmpty(idata.getAccounttype())){ //账户类型
				sql.append(" and accounttype = '").append(StringTools.escapeSql(idata.getAccounttype())).append("' ");
			}
			if(isNotEmpty(idata.getAccountno())){ //账户号
				sql.append(" and accountno = '").append(StringTools.escapeSql(idata.getAccountno())).append("' ");
			}
			if(isNotEmpty(idata.getNotaccounttype())){ //不含账户类型
				sql.append(" and accounttype != '").append(StringTools.escapeSql(idata.getNotaccounttype())).append("' ");
			}
			System.out.println("sql ="+sql.toString());
			return getSingleInt(sql.toString());
		} 
		return 0;
	}

}

/*
 * Looks up, lists, adds, changes and removes rows in the rechargeexception table, relying on
 * BaseDao helpers for counting, row mapping and object persistence. Listing counts first and only
 * fetches rows when the count is positive, then pairs the total with the fetched rows in a Sheet.
 * Deletion by bean and lookup by a bean with a positive seqid both route to the id-based methods.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

/**
 * 充值记录异常
 */
public class RechargeexceptionDaoImpl extends BaseDao implements IRechargeexceptionDao	{
	/**
	 * 按ID查询充值记录异常信息
	 */
	@Override
	public Rechargeexception findRechargeexception(Rechargeexception data) {
		String sql = "select * from rechargeexception";
		String countsql = "select count(1) from rechargeexception";
		// The where clause carries no filters, so the count below covers the whole table.
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			// A positive seqid goes straight to the id lookup; zero or negative falls through to
			// the count.
			if(data.getSeqid() > 0){
				return getRechargeexceptionById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			// A row is returned only when the table holds exactly one; zero or several rows, or a
			// null bean, give null.
			if(getSingleInt(countsql) == 1){
				return queryOne(Rechargeexception.class, sql);
			}
		}
		return null;
	}
	/**
	 * 查询充值记录异常列表
	 */
	@Override
	public Sheet<Rechargeexception> queryRechargeexception(Rechargeexception data, PagedFliper fliper) {
		String sql = "select * from rechargeexception";
		String countsql = "select count(1) from rechargeexception";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data){
			// Filters are written as quoted literals with each value passed through escapeSql
			// rather than bound as parameters; each non-empty field adds one test.
			if(isNotEmpty(data.getRechargetype())) where.append(" and rechargetype = '").append(StringTools.escapeSql(data.getRechargetype())).append("' ");
			if(isNotEmpty(data.getPayedby())) where.append(" and payedby = '").append(StringTools.escapeSql(data.getPayedby())).append("' ");
			if(isNotEmpty(data.getUsershow())) where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			// Day values widen to whole days, "D 00:00:00" through "D 23:59:59", while totime is
			// compared as given.
			if(isNotEmpty(data.getFromdate()))	where.append(" and payedtime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			if(isNotEmpty(data.getTodate()))		where.append(" and payedtime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			if(isNotEmpty(data.getTotime()))		where.append(" and inputtime<='").append(StringTools.escapeSql(data.getTotime())).append("' ");
			if(isNotEmpty(data.getApplyid())) where.append(" and applyid = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
			if(isNotEmpty(data.getKeyvalue())) where.append(" and keyvalue = '").append(StringTools.escapeSql(data.getKeyvalue())).append("' ");
			if(isNotEmpty(data.getIsdeal())) where.append(" and isdeal = '").append(StringTools.escapeSql(data.getIsdeal())).append("' ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// An empty result returns the shared Sheet.EMPTY without running the row query.
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// Without a fliper no order or limit is added and every matching row is returned; with
		// one, the limit suffix is built from the total count.
		if(null != fliper){
			if(isNotEmpty(fliper.getSortColumn())){
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Rechargeexception>(rowcount, query(Rechargeexception.class, sql));
	}
	/**
	 * 删除充值记录异常
	 */
	@Override
	public void deleteRechargeexception(Rechargeexception data) {
		// A null bean or a seqid of zero or less makes this a no-op.
		if(null != data && data.getSeqid() > 0){
			deleteRechargeexceptionById(data.getSeqid());
		}
	}
	/**
	 * 按ID查询充值记录异常
	 */
	@Override
	public Rechargeexception getRechargeexceptionById(long seqid) {
		return findObject(Rechargeexception.class, seqid);
	}
	/**
	 * 新增充值记录异常
	 */
	@Override
	public void insertRechargeexception(Rechargeexception data) {
		insertObject(data);
	}
	/**
	 * 修改充值记录异常
	 */
	@Override
	public void updateRechargeexception(Rechargeexception data) {
		updateObject(data);
	}
	/**
	 * 删除充值记录异常
	 */
	@Override
	public void deleteRechargeexceptionById(long... seqids) {
		// Takes varargs, so one call can remove several ids at once.
		deleteObject("rechargeexception",seqids);
	}

}

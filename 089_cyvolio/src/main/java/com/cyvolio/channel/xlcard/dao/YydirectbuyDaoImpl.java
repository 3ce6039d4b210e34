/*
 * Stores and searches direct-recharge request rows in the yydirectbuy table, using two access
 * styles. Counts and paged searches use SQL strings built from a probe object, while lookups by
 * order id use Hibernate queries through getHibernateTemplate. The paged search counts first and
 * skips the row query when nothing matches, and deletes go by seqid through BaseDao.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Yydirectbuy;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

/**
 * 直充请求记录Dao实现
 * 
 */
public class YydirectbuyDaoImpl extends com.cyvolio.common.dao.BaseDao implements IYydirectbuyDao {

	/**
	 * A positive seqid loads that row by id. Otherwise the count has no filter, so a row is
	 * returned only when the table holds exactly one, and null is returned in every other case.
	 */
	public Yydirectbuy findYydirectbuy(Yydirectbuy data) {
		String sql = "select * from yydirectbuy";
		String countsql = "select count(1) from yydirectbuy";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (null != data) {
			if(data.getSeqid()>0){
				return getYydirectbuyById(data.getSeqid());
			} 
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1){
				return queryOne(Yydirectbuy.class, sql);
			}
		}
		return null;
	}

	public List<Yydirectbuy> getYydirectbuyByExtOrderId(String orderId) {
		// Uses HQL over the mapped Yydirectbuy entity rather than SQL, binding the order id to the
		// single placeholder, and may return several rows or none.
		String sql = "select p from Yydirectbuy as p where p.ext99billorderid = ?";
		return (List<Yydirectbuy>) getHibernateTemplate().find(sql, orderId);
	}
	
	public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy data,PagedFliper fliper) {
		String sql = "select * from yydirectbuy ";
		String countsql = "select count(1) from yydirectbuy";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// seqid is numeric and goes in unquoted; any non-zero value, negatives included, adds
			// the condition.
			if(data.getSeqid()!=0){
				where.append(" and seqid = ").append(data.getSeqid());
			}
			// Date bounds cover whole days on ordertime: a fromdate D becomes ordertime >= 'D
			// 00:00:00' and a todate D becomes ordertime <= 'D 23:59:59'.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and ordertime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and ordertime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			if (isNotEmpty(data.getDirectbuyid())) {
				where.append(" and directbuyid = '").append(StringTools.escapeSql(data.getDirectbuyid())).append("'");
			}
			if (isNotEmpty(data.getExt99billorderid())) {
				where.append(" and ext99billorderid = '").append(StringTools.escapeSql(data.getExt99billorderid())).append("'");
			}
			if (isNotEmpty(data.getPayuserid())) {
				where.append(" and payuserid = '").append(StringTools.escapeSql(data.getPayuserid())).append("'");
			}
			if (isNotEmpty(data.getGetuserid())) {
				where.append(" and getuserid = '").append(StringTools.escapeSql(data.getGetuserid())).append("'");
			}
			if (isNotEmpty(data.getOurproductno())) {
				where.append(" and ourproductno = '").append(StringTools.escapeSql(data.getOurproductno())).append("' ");
			}
			if (isNotEmpty(data.getOurgoodsno())) {
				where.append(" and ourgoodsno = '").append(StringTools.escapeSql(data.getOurgoodsno())).append("' ");
			}
			if (isNotEmpty(data.getGoodsexchangeno())) {
				where.append(" and goodsexchangeno = '").append(StringTools.escapeSql(data.getGoodsexchangeno())).append("' ");
			}
		}
		countsql += where.toString();
		logger.debug(" countsql=" +countsql);
		int rowcount = getSingleInt(countsql);
		// Zero matches return Sheet.EMPTY before the row query runs, and the count is passed to
		// limitsql for paging.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Yydirectbuy>(rowcount, query(Yydirectbuy.class, sql));
	}

	public void deleteYydirectbuy(Yydirectbuy data) {
		if (null != data && data.getSeqid() > 0) {
			// Evicting first detaches the object from the Hibernate session, so the session stops
			// tracking an instance that the id-based delete then removes from the table.
			getHibernateTemplate().evict(data);
			deleteYydirectbuyById(data.getSeqid());
		}
	}

	public Yydirectbuy getYydirectbuyById(long seqid) {
		return findObject(Yydirectbuy.class, seqid);
	}

	public void insertYydirectbuy(Yydirectbuy data) {
		insertObject(data);
	}

	public void updateYydirectbuy(Yydirectbuy data) {
		updateObject(data);
	}

	public void deleteYydirectbuyById(long... seqids) {
		deleteObject("yydirectbuy", seqids);
	}

	public List<Yydirectbuy> getYydirectbuyOrderId(String orderId) {
		// Works like getYydirectbuyByExtOrderId but matches on directbuyid.
		String sql = "select p from Yydirectbuy as p where p.directbuyid = ?";
		return (List<Yydirectbuy>) getHibernateTemplate().find(sql, orderId);
	}
}

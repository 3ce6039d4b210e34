/*
 * Reads and writes rows of the addthundercurrencytouserlog table with the helpers inherited from
 * BaseDao. Id lookups and deletes go through findObject and deleteObject. Filtered reads build one
 * WHERE clause that is shared by a count statement and a select. The count runs first: it gates
 * the single-row finder on exactly one match and lets the paged query stop early with Sheet.EMPTY.
 * The list date filters match against operatetime, widening each date to a full day.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouserlog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class AddthundercurrencytouserlogDaoImpl extends BaseDao implements IAddthundercurrencytouserlogDao {

	/**
	 * 功能: Addthundercurrencytouserlog 信息表 - seqid>0时按Id查询,否则以data中的属性为查询条件查询Addthundercurrencytouserlog信息(仅当恰好一条记录时返回)<br>data中的属性为空(null或者<=0)则忽略此属性的查询条件
	 * 
	 * @param data
	 */
	@Override
	public Addthundercurrencytouserlog findAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		String sql = "select * from addthundercurrencytouserlog";
		String countsql = "select count(1) from addthundercurrencytouserlog";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// A positive seqid bypasses the orderid filter entirely and loads by id.
			if (data.getSeqid() > 0) {
				return getAddthundercurrencytouserlogById(data.getSeqid());
			}

			// 接入平台明细表对账流水号
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
			}

			countsql += where.toString();
			sql += where.toString();
			// Zero or several matching rows both yield null; for example, an orderid shared by
			// three log rows counts 3 and returns nothing.
			if (getSingleInt(countsql) == 1) {
				return queryOne(Addthundercurrencytouserlog.class, sql);
			}
		}
		return null;
	}

	/**
	 * 功能: Addthundercurrencytouserlog 信息表 - 通过data中的属性为查询条件(非空)查询Addthundercurrencytouserlog信息列表,并对列表分页、排序<br>
	 * data中的属性为空(null或者<=0)则忽略此属性的查询条件<br>
	 * fliper用于设置分页,排序信息,为空则不进行分页,不做结果排序
	 * 
	 * @param data
	 * @param fliper
	 */
	@Override
	public Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(Addthundercurrencytouserlog data, PagedFliper fliper) {
		String sql = "select * from addthundercurrencytouserlog";
		String countsql = "select count(1) from addthundercurrencytouserlog";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// 出帐账号
			if (isNotEmpty(data.getOutaccount())) {
				where.append(" and outaccount = '").append(StringTools.escapeSql(data.getOutaccount())).append("' ");
			}

			// 入帐账号
			if (isNotEmpty(data.getInaccount())) {
				where.append(" and inaccount = '").append(StringTools.escapeSql(data.getInaccount())).append("' ");
			}
			// 用户显示
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}

			// 来源标识
			if (isNotEmpty(data.getChannelno())) {
				where.append(" and channelno = '").append(StringTools.escapeSql(data.getChannelno())).append("' ");
			}

			// fromdate is treated as a day and widened to its first second, so a value d becomes
			// operatetime >= 'd 00:00:00'.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and operatetime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}

			// todate is widened to 'd 23:59:59', so rows stamped later on that same end day up to
			// that second are included.
			if (isNotEmpty(data.getTodate())) {
				where.append(" and operatetime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			// 接入平台明细表对账流水号
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
			}

		}
		countsql += where.toString();

		// When the count is zero the method returns Sheet.EMPTY without running the select.
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// limitsql receives the count from the same WHERE clause, which is why the count query
			// precedes it.
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Addthundercurrencytouserlog>(rowcount, query(Addthundercurrencytouserlog.class, sql));
	}

	/**
	 * 功能: Addthundercurrencytouserlog 信息表 - 按data中的seqid(>0)删除Addthundercurrencytouserlog信息
	 * 
	 * @param data
	 */
	@Override
	public void deleteAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		// Null data or a non-positive seqid leaves the table untouched.
		if (null != data && data.getSeqid() > 0) {
			deleteAddthundercurrencytouserlogById(data.getSeqid());
		}
	}

	/**
	 * 功能: Addthundercurrencytouserlog 信息表 - 通过seqid查询Addthundercurrencytouserlog信息
	 * 
	 * @param seqid
	 */
	@Override
	public Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long seqid) {
		return findObject(Addthundercurrencytouserlog.class, seqid);
	}

	/**
	 * 功能: Addthundercurrencytouserlog 信息表 - 保存data到Addthundercurrencytouserlog信息
	 * 
	 * @param data
	 */
	@Override
	public void insertAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		insertObject(data);
	}

	/**
	 * 功能: Addthundercurrencytouserlog 信息表 - 更新data到Addthundercurrencytouserlog信息
	 * 
	 * @param data
	 */
	@Override
	public void updateAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		updateObject(data);
	}

	/**
	 * 功能: Addthundercurrencytouserlog 信息表 - 按seqid删除记录
	 * 
	 * @param seqids
	 */
	@Override
	public void deleteAddthundercurrencytouserlogById(long... seqids) {
		this.deleteObject("addthundercurrencytouserlog", seqids);
	}
}

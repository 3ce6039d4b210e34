/*
 * Reads and writes rows of the addthundercurrencytouser table through the SQL and object helpers
 * inherited from BaseDao. Key lookups and deletes go through findObject and deleteObject. The
 * finder and the paged query instead build one WHERE clause and append it to both a count
 * statement and a select statement. The count always runs first: the finder uses it to require
 * exactly one match, and the paged query uses it to return Sheet.EMPTY early and to size the
 * limit.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class AddthundercurrencytouserDaoImpl extends BaseDao implements IAddthundercurrencytouserDao {

	/**
	 * 功能: Addthundercurrencytouser 信息表 - seqid>0时按Id查询,否则以data中的属性为查询条件查询Addthundercurrencytouser信息(仅当恰好一条记录时返回)<br>data中的属性为空(null或者<=0)则忽略此属性的查询条件
	 * 
	 * @param data
	 */
	@Override
	public Addthundercurrencytouser findAddthundercurrencytouser(Addthundercurrencytouser data) {
		String sql = "select * from addthundercurrencytouser";
		String countsql = "select count(1) from addthundercurrencytouser";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// A positive seqid takes priority: the orderid filter is never applied and the row
			// comes straight from getAddthundercurrencytouserById.
			if (data.getSeqid() > 0) {
				return getAddthundercurrencytouserById(data.getSeqid());
			}

			// 接入平台明细表对账流水号
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
			}

			countsql += where.toString();
			sql += where.toString();
			// Counting before loading makes zero matches and several matches both return null. For
			// example, two rows sharing an orderid give a count of 2, so no row is read.
			if (getSingleInt(countsql) == 1) {
				return queryOne(Addthundercurrencytouser.class, sql);
			}
		}
		return null;
	}

	/**
	 * 功能: Addthundercurrencytouser 信息表 - 通过data中的属性为查询条件(非空)查询Addthundercurrencytouser信息列表,并对列表分页、排序<br>
	 * data中的属性为空(null或者<=0)则忽略此属性的查询条件<br>
	 * fliper用于设置分页,排序信息,为空则不进行分页,不做结果排序
	 * 
	 * @param data
	 * @param fliper
	 */
	@Override
	public Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(Addthundercurrencytouser data, PagedFliper fliper) {
		String sql = "select * from addthundercurrencytouser";
		String countsql = "select count(1) from addthundercurrencytouser";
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
			// 业务日期
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}

			// fromdate and todate bound balancedate inclusively and can be combined with the exact
			// balancedate match above, since every condition is joined with AND.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}

			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			// 接入平台明细表对账流水号
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
			}
			// 起始ID
			if (isNotEmpty(data.getMaxseqid())) {
				where.append(" and seqid >=").append(Long.parseLong(data.getMaxseqid().trim())).append(" ");
			}
		}
		countsql += where.toString();

		// A count of zero returns Sheet.EMPTY and the select is never issued.
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// limitsql is given the total from the count query, so the count must run before the
			// limit clause is built.
			sql += fliper.limitsql(rowcount);
		}
		// The Sheet pairs the full match count with the rows actually read, which are one page
		// when a fliper is given.
		return new Sheet<Addthundercurrencytouser>(rowcount, query(Addthundercurrencytouser.class, sql));
	}

	/**
	 * 功能: Addthundercurrencytouser 信息表 - 按data中的seqid(>0)删除Addthundercurrencytouser信息
	 * 
	 * @param data
	 */
	@Override
	public void deleteAddthundercurrencytouser(Addthundercurrencytouser data) {
		// Null data or a non-positive seqid deletes nothing and raises no error.
		if (null != data && data.getSeqid() > 0) {
			deleteAddthundercurrencytouserById(data.getSeqid());
		}
	}

	/**
	 * 功能: Addthundercurrencytouser 信息表 - 通过seqid查询Addthundercurrencytouser信息
	 * 
	 * @param seqid
	 */
	@Override
	public Addthundercurrencytouser getAddthundercurrencytouserById(long seqid) {
		return findObject(Addthundercurrencytouser.class, seqid);
	}

	/**
	 * 功能: Addthundercurrencytouser 信息表 - 保存data到Addthundercurrencytouser信息
	 * 
	 * @param data
	 */
	@Override
	public void insertAddthundercurrencytouser(Addthundercurrencytouser data) {
		insertObject(data);
	}

	/**
	 * 功能: Addthundercurrencytouser 信息表 - 更新data到Addthundercurrencytouser信息
	 * 
	 * @param data
	 */
	@Override
	public void updateAddthundercurrencytouser(Addthundercurrencytouser data) {
		updateObject(data);
	}

	/**
	 * 功能: Addthundercurrencytouser 信息表 - 按seqid删除记录
	 * 
	 * @param seqids
	 */
	@Override
	public void deleteAddthundercurrencytouserById(long... seqids) {
		this.deleteObject("addthundercurrencytouser", seqids);
	}
}

/*
 * Reads and writes rows of the extalipayokhis table through the BaseDao helpers: a single-row
 * lookup, a filtered paged search, insert, update and delete by seqid. findExtalipayokhis uses the
 * id lookup when seqid is positive. Otherwise it counts the whole table and returns a row only
 * when exactly one exists. queryExtalipayokhis builds one where clause from the non-empty filter
 * fields and runs a count with it first. It then reuses the same clause for the row query, with
 * optional ordering and a page limit from the PagedFliper. Both delete methods end in deleteObject
 * with the table name.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extalipayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ExtalipayokhisDaoImpl extends BaseDao
		implements
			IExtalipayokhisDao {
	@Override
	public Extalipayokhis findExtalipayokhis(Extalipayokhis data) {
		String sql = "select * from extalipayokhis";
		String countsql = "select count(1) from extalipayokhis";

		// The "1=1" start lets any filter begin with " and". In this method nothing is ever
		// appended, so the clause matches every row.
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getExtalipayokhisById(data.getSeqid());
			}

			countsql += where.toString();
			sql += where.toString();

			// A row is returned only when the count is exactly 1. A table holding 0 or 3 rows
			// gives null rather than an arbitrary row.
			if (getSingleInt(countsql) == 1) {
				return (Extalipayokhis) queryOne(Extalipayokhis.class, sql);
			}
		}

		return null;
	}

	@Override
	public Sheet<Extalipayokhis> queryExtalipayokhis(Extalipayokhis data,
			PagedFliper fliper) {
		String sql = "select * from extalipayokhis";
		String countsql = "select count(1) from extalipayokhis";

		// The trailing space matters: each filter appends " and column = 'value' " with the value
		// passed through StringTools.escapeSql, so the clause always ends in a space.
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid = '").append(
						StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}

			if (isNotEmpty(data.getPayedby())) {
				where.append(" and payedby = '").append(StringTools.escapeSql(data.getPayedby()))
						.append("' ");
			}

			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow()))
						.append("' ");
			}

			if (isNotEmpty(data.getCurrtype())) {
				where.append(" and currtype = '").append(StringTools.escapeSql(data.getCurrtype()))
						.append("' ");
			}

			if (isNotEmpty(data.getExtproductno())) {
				where.append(" and extproductno = '").append(
						StringTools.escapeSql(data.getExtproductno())).append("' ");
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid()))
						.append("' ");
			}

			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='")
						.append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}

			if (isNotEmpty(data.getChannelno())) {
				where.append(" and channelno = '").append(StringTools.escapeSql(data.getChannelno()))
						.append("' ");
			}

			if (isNotEmpty(data.getResultfrom())) {
				where.append(" and resultfrom = '")
						.append(StringTools.escapeSql(data.getResultfrom())).append("' ");
			}

			// A day value X becomes resulttime >= 'X 00:00:00', and todate becomes resulttime <=
			// 'Y 23:59:59'. Both ends therefore include their whole day.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and resulttime >= '")
						.append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}

			if (isNotEmpty(data.getTodate())) {
				where.append(" and resulttime <= '").append(StringTools.escapeSql(data.getTodate()))
						.append(" 23:59:59' ");
			}

			if (isNotEmpty(data.getTradeno())) {
				where.append(" and tradeno = '").append(StringTools.escapeSql(data.getTradeno()))
						.append("' ");
			}
		}

		// 先进行总条数查询
		countsql += where.toString();

		// The count runs before the row query for two reasons. The Sheet reports the total across
		// all pages, and limitsql receives that total.
		int rowcount = getSingleInt(countsql);

		// With zero matches, the shared Sheet.EMPTY is returned and the row query is skipped.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		// 进行分页查询
		sql += where.toString();

		// A null fliper returns every matching row, unsorted and unpaged.
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}

			sql += fliper.limitsql(rowcount);
		}

		// 查询数据
		return new Sheet<Extalipayokhis>(rowcount, query(Extalipayokhis.class,
				sql));
	}

	@Override
	public void deleteExtalipayokhis(Extalipayokhis data) {
		// Null data, or a seqid of zero or below, does nothing.
		if (data != null && data.getSeqid() > 0) {
			deleteExtalipayokhisById(data.getSeqid());
		}
	}

	@Override
	public Extalipayokhis getExtalipayokhisById(long seqid) {
		return (Extalipayokhis) findObject(Extalipayokhis.class, seqid);
	}

	@Override
	public void insertExtalipayokhis(Extalipayokhis data) {
		insertObject(data);
	}

	@Override
	public void updateExtalipayokhis(Extalipayokhis data) {
		updateObject(data);
	}

	@Override
	public void deleteExtalipayokhisById(long... seqids) {
		deleteObject("extalipayokhis", seqids);
	}

}

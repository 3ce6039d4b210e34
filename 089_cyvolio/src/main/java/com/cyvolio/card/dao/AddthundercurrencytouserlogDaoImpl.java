/*
 * Reads and writes rows of the addthundercurrencytouserlog table through the inherited base DAO
 * helpers. Single lookups go by seqid or orderid and accept only a unique match. List queries
 * count first, then fetch rows with optional sort and limit from the paging object.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Addthundercurrencytouserlog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 迅雷币充值成功的存量有序表dao
 */
public class AddthundercurrencytouserlogDaoImpl extends BaseDao implements IAddthundercurrencytouserlogDao {

	/**
	 * A positive seqid short-circuits to the id fetch. Otherwise orderid filters, and the row is
	 * loaded only when exactly one matches, so null data, no match or several matches give null.
	 */
	@Override
	public Addthundercurrencytouserlog findAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		String sql = "select * from addthundercurrencytouserlog";
		String countsql = "select count(1) from addthundercurrencytouserlog";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getAddthundercurrencytouserlogById(data.getSeqid());
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(data.getOrderid()).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return this.queryOne(Addthundercurrencytouserlog.class, sql);
			}
		}

		return null;
	}

	/**
	 * Counts before fetching: a zero count returns Sheet.EMPTY and skips the row query, and the
	 * count feeds limitsql when a fliper is given.
	 */
	public Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(Addthundercurrencytouserlog data, PagedFliper fliper) {
		String sql = "select * from addthundercurrencytouserlog";
		String countsql = "select count(1) from addthundercurrencytouserlog";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {

			if (isNotEmpty(data.getOutaccount())) {
				where.append(" and outaccount = '").append(escapeSql(data.getOutaccount())).append("' ");
			}

			if (isNotEmpty(data.getInaccount())) {
				where.append(" and inaccount = '").append(escapeSql(data.getInaccount())).append("' ");
			}

			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow='").append(escapeSql(data.getUsershow())).append("' ");
			}
			if (isNotEmpty(data.getChannelno())) {
				where.append(" and channelno = '").append(escapeSql(data.getChannelno())).append("' ");
			}

			// Only a date is taken for fromdate and todate, so 00:00:00 and 23:59:59 are appended
			// to compare against operatetime. A todate D thus includes every row stamped up to D
			// 23:59:59.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and operatetime >= '").append(escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and operatetime <= '").append(escapeSql(data.getTodate())).append(" 23:59:59' ");
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(escapeSql(data.getOrderid())).append("' ");
			}

		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();

		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}

		return new Sheet<Addthundercurrencytouserlog>(rowcount, this.query(Addthundercurrencytouserlog.class, sql));
	}

	/**
	 * Nothing happens unless seqid is positive, so an object with seqid 0 is ignored.
	 */
	public void deleteAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		if (data != null && data.getSeqid() > 0) {
			deleteAddthundercurrencytouserlogById(data.getSeqid());
		}
	}

	public Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long seqid) {
		return (Addthundercurrencytouserlog)findObject(Addthundercurrencytouserlog.class, seqid);
	}

	public void insertAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		insertObject(data);
	}

	public void updateAddthundercurrencytouserlog(Addthundercurrencytouserlog data) {
		updateObject(data);
	}

	public void deleteAddthundercurrencytouserlogById(long...seqids) {
		deleteObject("addthundercurrencytouserlog", seqids);
	}

	/**
	 * Doubles backslashes and single quotes, so it's becomes it''s inside the quoted literal.
	 */
	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}

/*
 * Reads and writes rows of the addthundercurrencytouser table through the inherited base DAO
 * helpers. A positive seqid goes straight to the id fetch. Other lookups build a where clause from
 * the filled fields of a sample object, run a count query first and only then run the row query.
 * Every text value placed into SQL passes through escapeSql, and the paging object supplies the
 * sort order and row limit.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 产品充值表dao
 */
public class AddthundercurrencytouserDaoImpl extends BaseDao implements IAddthundercurrencytouserDao {

	/**
	 * Returns one match or null. A positive seqid wins outright; otherwise orderid is the only
	 * filter, and a row is loaded only when the count is exactly 1. A null argument, no match or
	 * several matches all give null.
	 */
	@Override
	public Addthundercurrencytouser findAddthundercurrencytouser(Addthundercurrencytouser data) {
		String sql = "select * from addthundercurrencytouser";
		String countsql = "select count(1) from addthundercurrencytouser";
		// The always-true 1=1 lets every optional condition start with and, whether or not any
		// came before it.
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getAddthundercurrencytouserById(data.getSeqid());
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(escapeSql(data.getOrderid())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return this.queryOne(Addthundercurrencytouser.class, sql);
			}
		}

		return null;
	}

	/**
	 * Counts matching rows before fetching them, so a count of zero returns Sheet.EMPTY without
	 * running the row query. When a fliper is given, the count is handed to limitsql to size the
	 * page. With a null fliper, no order or limit is added and all matches come back.
	 */
	public Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(Addthundercurrencytouser data, PagedFliper fliper) {
		String sql = "select * from addthundercurrencytouser";
		String countsql = "select count(1) from addthundercurrencytouser";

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

			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate = '").append(escapeSql(data.getBalancedate())).append("' ");
			}

			// fromdate and todate are inclusive bounds on balancedate and can be combined with an
			// exact balancedate as well.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate >= '").append(escapeSql(data.getFromdate())).append("' ");
			}

			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate <= '").append(escapeSql(data.getTodate())).append("' ");
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(escapeSql(data.getOrderid())).append("' ");
			}

			// Long.parseLong keeps only a number in the SQL. A value that is not a whole number
			// throws NumberFormatException before any query runs.
			if (isNotEmpty(data.getMaxseqid())) {
				where.append(" and seqid >=").append(Long.parseLong(String.valueOf(data.getMaxseqid()))).append(" ");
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

		return new Sheet<Addthundercurrencytouser>(rowcount, this.query(Addthundercurrencytouser.class, sql));
	}

	public void deleteAddthundercurrencytouser(Addthundercurrencytouser data) {
		if (data != null && data.getSeqid() > 0) {
			deleteAddthundercurrencytouserById(data.getSeqid());
		}
	}

	public Addthundercurrencytouser getAddthundercurrencytouserById(long seqid) {
		return (Addthundercurrencytouser)findObject(Addthundercurrencytouser.class, seqid);
	}

	public void insertAddthundercurrencytouser(Addthundercurrencytouser data) {
		insertObject(data);
	}

	public void updateAddthundercurrencytouser(Addthundercurrencytouser data) {
		updateObject(data);
	}

	public void deleteAddthundercurrencytouserById(long...seqids) {
		deleteObject("addthundercurrencytouser", seqids);
	}

	/**
	 * Doubles backslashes and single quotes so the value stays inside its quoted literal, e.g.
	 * it's becomes it''s. Because of String.valueOf, a null value turns into the text null.
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
}

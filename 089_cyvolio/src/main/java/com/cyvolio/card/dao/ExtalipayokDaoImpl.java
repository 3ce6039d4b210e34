/*
 * Provides data access for the extalipayok table through BaseDao's generic helpers.
 * findExtalipayok and queryExtalipayok build the same set of filter conditions, escaping text
 * values with esc and parsing maxseqid as a long. The find method returns an object only for
 * exactly one match, or through a primary-key lookup when seqid is positive. The query method
 * counts the matches first, then fetches the rows with optional sorting and paging.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extalipayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExtalipayokDaoImpl extends BaseDao implements IExtalipayokDao {

	@Override
	public Extalipayok findExtalipayok(Extalipayok data) {
		String sql = "select * from extalipayok";
		String countsql = "select count(1) from extalipayok";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			// A positive seqid skips every filter and looks up by primary key.
			if (data.getSeqid() > 0L) {
				return this.getExtalipayokById(data.getSeqid());
			}
			// Unlike the find methods in the other tables, this one applies the full set of
			// filters before demanding exactly one match.
			if (this.isNotEmpty(data.getCopartnerid()))
				where.append(" and copartnerid = '").append(esc(data.getCopartnerid())).append("' ");
			if (this.isNotEmpty(data.getPayedby()))
				where.append(" and payedby = '").append(esc(data.getPayedby())).append("' ");
			if (this.isNotEmpty(data.getUsershow()))
				where.append(" and usershow = '").append(esc(data.getUsershow())).append("' ");
			if (this.isNotEmpty(data.getCurrtype()))
				where.append(" and currtype = '").append(esc(data.getCurrtype())).append("' ");
			if (this.isNotEmpty(data.getExtproductno()))
				where.append(" and extproductno = '").append(esc(data.getExtproductno())).append("' ");
			if (this.isNotEmpty(data.getOrderid()))
				where.append(" and orderid = '").append(esc(data.getOrderid())).append("' ");
			if (this.isNotEmpty(data.getBalancedate()))
				where.append(" and balancedate ='").append(esc(data.getBalancedate())).append("' ");
			if (this.isNotEmpty(data.getChannelno()))
				where.append(" and channelno = '").append(esc(data.getChannelno())).append("' ");
			if (this.isNotEmpty(data.getResultfrom()))
				where.append(" and resultfrom = '").append(esc(data.getResultfrom())).append("' ");
			if (this.isNotEmpty(data.getFromdate()))
				where.append(" and resulttime >= '").append(esc(data.getFromdate())).append(" 00:00:00' ");
			if (this.isNotEmpty(data.getTodate()))
				where.append(" and resulttime <= '").append(esc(data.getTodate())).append(" 23:59:59' ");
			if (this.isNotEmpty(data.getTradeno()))
				where.append(" and tradeno = '").append(esc(data.getTradeno())).append("' ");
			// Maxseqid is turned into text, trimmed and parsed, so " 42 " becomes seqid >=42. A
			// non-numeric value throws NumberFormatException before any query runs.
			if (this.isNotEmpty(data.getMaxseqid()))
				where.append(" and seqid >=").append(Long.parseLong(String.valueOf(data.getMaxseqid()).trim())).append(" ");

			countsql += where.toString();
			sql += where.toString();
			// Zero matches or more than one both return null, so the caller cannot tell an
			// ambiguous filter from a missing row.
			if (this.getSingleInt(countsql) == 1)
				return (Extalipayok) super.queryOne(Extalipayok.class, sql);
		}

		return null;
	}

	@Override
	public Sheet<Extalipayok> queryExtalipayok(Extalipayok data, PagedFliper fliper) {
		String sql = "select * from extalipayok";
		String countsql = "select count(1) from extalipayok";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {
			if (this.isNotEmpty(data.getCopartnerid()))
				where.append(" and copartnerid = '").append(esc(data.getCopartnerid())).append("' ");
			if (this.isNotEmpty(data.getPayedby()))
				where.append(" and payedby = '").append(esc(data.getPayedby())).append("' ");
			if (this.isNotEmpty(data.getUsershow()))
				where.append(" and usershow = '").append(esc(data.getUsershow())).append("' ");
			if (this.isNotEmpty(data.getCurrtype()))
				where.append(" and currtype = '").append(esc(data.getCurrtype())).append("' ");
			if (this.isNotEmpty(data.getExtproductno()))
				where.append(" and extproductno = '").append(esc(data.getExtproductno())).append("' ");
			if (this.isNotEmpty(data.getOrderid()))
				where.append(" and orderid = '").append(esc(data.getOrderid())).append("' ");
			if (this.isNotEmpty(data.getBalancedate()))
				where.append(" and balancedate ='").append(esc(data.getBalancedate())).append("' ");
			if (this.isNotEmpty(data.getChannelno()))
				where.append(" and channelno = '").append(esc(data.getChannelno())).append("' ");
			if (this.isNotEmpty(data.getResultfrom()))
				where.append(" and resultfrom = '").append(esc(data.getResultfrom())).append("' ");
			if (this.isNotEmpty(data.getFromdate()))
				where.append(" and resulttime >= '").append(esc(data.getFromdate())).append(" 00:00:00' ");
			if (this.isNotEmpty(data.getTodate()))
				where.append(" and resulttime <= '").append(esc(data.getTodate())).append(" 23:59:59' ");
			if (this.isNotEmpty(data.getTradeno()))
				where.append(" and tradeno = '").append(esc(data.getTradeno())).append( "' ");
			// The same parse as in the find method, so a bad maxseqid fails here before the count
			// query runs.
			if (this.isNotEmpty(data.getMaxseqid()))
				where.append(" and seqid >=").append(Long.parseLong(String.valueOf(data.getMaxseqid()).trim())).append(" ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// A count of zero or less returns Sheet.EMPTY without running the row query.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (fliper != null) {
			// The sort column is appended as given, with no pattern check and no default ordering
			// when it is empty.
			if (this.isNotEmpty(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		
		return new Sheet<Extalipayok>(rowcount, super.query(Extalipayok.class , sql));
	}

	@Override
	public void deleteExtalipayok(Extalipayok data) {
		// A seqid of 0 or less, or null data, deletes nothing and raises no error.
		if (data != null && data.getSeqid() > 0L) {
			deleteExtalipayokById(data.getSeqid());
		}
	}

	@Override
	public Extalipayok getExtalipayokById(long seqid) {
		return (Extalipayok) findObject(Extalipayok.class, seqid);
	}

	@Override
	public void insertExtalipayok(Extalipayok data) {
		insertObject(data);
	}

	@Override
	public void updateExtalipayok(Extalipayok data) {
		updateObject(data);
	}

	@Override
	public void deleteExtalipayokById(long... seqids) {
		deleteObject("extalipayok" , seqids);
	}

	/**
	 * Doubles backslashes and then single quotes, so O'Brien becomes O''Brien. A null value
	 * becomes the text "null".
	 */
	private String esc(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
}

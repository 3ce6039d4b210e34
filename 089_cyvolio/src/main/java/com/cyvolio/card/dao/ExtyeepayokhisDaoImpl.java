/*
 * Reads and writes extyeepayokhis rows through BaseDao. findExtyeepayokhis and queryExtyeepayokhis
 * accept the same set of filter fields, each passed through StringTools.escapeSql. The finder
 * either loads by seqid, or counts the filtered rows and returns one only when exactly one
 * matches. The query counts with the filter clause, returns Sheet.EMPTY on zero, and otherwise
 * fetches a page using the same clause, with optional ordering. The delete methods check seqid and
 * then call deleteObject on the extyeepayokhis table.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extyeepayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ExtyeepayokhisDaoImpl extends BaseDao
		implements
			IExtyeepayokhisDao {
	@Override
	public Extyeepayokhis findExtyeepayokhis(Extyeepayokhis data) {
		String sql = "select * from extyeepayokhis";
		String countsql = "select count(1) from extyeepayokhis";

		// Unlike the seqid route, this clause grows with each non-empty field of data, so the
		// finder can search by any combination of them.
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			// A positive seqid takes priority, and every other field is ignored.
			if (data.getSeqid() > 0) {
				return getExtyeepayokhisById(data.getSeqid());
			}

			// Each filter appends " and column = 'value' " with a trailing space, so the next
			// append and the final concatenation stay well formed.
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

			if (isNotEmpty(data.getBankid())) {
				where.append(" and bankid = '").append(StringTools.escapeSql(data.getBankid()))
						.append("' ");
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

			// The date range is on resulttime, with fromdate padded to 00:00:00 and todate to
			// 23:59:59. Both days are included.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and resulttime >= '")
						.append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}

			if (isNotEmpty(data.getTodate())) {
				where.append(" and resulttime <= '").append(StringTools.escapeSql(data.getTodate()))
						.append(" 23:59:59' ");
			}

			if (isNotEmpty(data.getTrxid())) {
				where.append(" and trxid = '").append(StringTools.escapeSql(data.getTrxid()))
						.append("' ");
			}

			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno()))
						.append("' ");
			}

			if (isNotEmpty(data.getBankorderid())) {
				where.append(" and bankorderid = '").append(StringTools.escapeSql(data.getBankorderid()))
						.append("' ");
			}

			// Count and row query share one clause, so the count decides the result. For example,
			// two rows with the same orderid give a count of 2 and a null return.
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				// Only the exactly-one case reaches queryOne. Zero or several matches return null.
				return (Extyeepayokhis) queryOne(Extyeepayokhis.class, sql);
			}
		}

		return null;
	}

	@Override
	public Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis data,
			PagedFliper fliper) {
		String sql = "select * from extyeepayokhis";
		String countsql = "select count(1) from extyeepayokhis";

		// The same filter set as the finder is applied here, but the result is a paged list
		// instead of a single row.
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

			if (isNotEmpty(data.getBankid())) {
				where.append(" and bankid = '").append(StringTools.escapeSql(data.getBankid()))
						.append("' ");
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

			if (isNotEmpty(data.getFromdate())) {
				where.append(" and resulttime >= '")
						.append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}

			if (isNotEmpty(data.getTodate())) {
				where.append(" and resulttime <= '").append(StringTools.escapeSql(data.getTodate()))
						.append(" 23:59:59' ");
			}

			if (isNotEmpty(data.getTrxid())) {
				where.append(" and trxid = '").append(StringTools.escapeSql(data.getTrxid()))
						.append("' ");
			}

			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno()))
						.append("' ");
			}
			
			if (isNotEmpty(data.getBankorderid())) {
				where.append(" and bankorderid = '").append(StringTools.escapeSql(data.getBankorderid()))
						.append("' ");
			}
		}

		// 先进行总条数查询
		countsql += where.toString();

		// The total is computed before fetching. It becomes the Sheet's row count and is passed to
		// limitsql for paging.
		int rowcount = getSingleInt(countsql);

		if (rowcount <= 0) {
			// Zero matches skip the row query and return the shared Sheet.EMPTY.
			return Sheet.EMPTY;
		}

		// 进行分页查询
		sql += where.toString();

		// Without a fliper, every matching row comes back in database order and without a limit.
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				// The sort column from the fliper is appended after the filter clause and before
				// the limit text.
				sql += " order by " + fliper.getSortColumn();
			}

			sql += fliper.limitsql(rowcount);
		}

		// 查询数据
		return new Sheet<Extyeepayokhis>(rowcount, query(Extyeepayokhis.class,
				sql));
	}

	@Override
	public void deleteExtyeepayokhis(Extyeepayokhis data) {
		// Null data, or a seqid of zero or less, deletes nothing.
		if (data != null && data.getSeqid() > 0) {
			deleteExtyeepayokhisById(data.getSeqid());
		}
	}

	@Override
	public Extyeepayokhis getExtyeepayokhisById(long seqid) {
		return (Extyeepayokhis) findObject(Extyeepayokhis.class, seqid);
	}

	@Override
	public void insertExtyeepayokhis(Extyeepayokhis data) {
		insertObject(data);
	}

	@Override
	public void updateExtyeepayokhis(Extyeepayokhis data) {
		updateObject(data);
	}

	@Override
	public void deleteExtyeepayokhisById(long... seqids) {
		// Deletion is by table name and id list. A single seqid arrives here as a one-element
		// varargs array.
		deleteObject("extyeepayokhis", seqids);
	}
}

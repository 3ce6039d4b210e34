/*
 * Reads and writes extyeepayok rows through BaseDao. findExtyeepayok loads by seqid when it is
 * positive. Otherwise it returns a row only if the whole table holds exactly one. queryExtyeepayok
 * turns the non-empty fields of the probe object into one where clause, counts with it, and then
 * fetches a page with the same clause. Delete by object checks the seqid and then delegates to
 * delete by ids, which calls deleteObject.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extyeepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExtyeepayokDaoImpl extends BaseDao
		implements
			IExtyeepayokDao {
	@Override
	public Extyeepayok findExtyeepayok(Extyeepayok data) {
		String sql = "select * from extyeepayok";
		String countsql = "select count(1) from extyeepayok";

		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getExtyeepayokById(data.getSeqid());
			}

			countsql += where.toString();
			sql += where.toString();

			// With a count of 0 or more than 1, the method falls through to return null.
			if (getSingleInt(countsql) == 1) {
				return (Extyeepayok) queryOne(Extyeepayok.class, sql);
			}
		}

		return null;
	}

	@Override
	public Sheet<Extyeepayok> queryExtyeepayok(Extyeepayok data,
			PagedFliper fliper) {
		String sql = "select * from extyeepayok";
		String countsql = "select count(1) from extyeepayok";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {
			// Each non-empty field adds an equality test with its value placed, as given, between
			// single quotes.
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid = '").append(
						data.getCopartnerid()).append("' ");
			}

			if (isNotEmpty(data.getPayedby())) {
				where.append(" and payedby = '").append(data.getPayedby())
						.append("' ");
			}

			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(data.getUsershow())
						.append("' ");
			}

			if (isNotEmpty(data.getCurrtype())) {
				where.append(" and currtype = '").append(data.getCurrtype())
						.append("' ");
			}

			if (isNotEmpty(data.getExtproductno())) {
				where.append(" and extproductno = '").append(
						data.getExtproductno()).append("' ");
			}

			if (isNotEmpty(data.getBankid())) {
				where.append(" and bankid = '").append(data.getBankid())
						.append("' ");
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(data.getOrderid())
						.append("' ");
			}

			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='")
						.append(data.getBalancedate()).append("' ");
			}

			if (isNotEmpty(data.getChannelno())) {
				where.append(" and channelno = '").append(data.getChannelno())
						.append("' ");
			}

			if (isNotEmpty(data.getResultfrom())) {
				where.append(" and resultfrom = '")
						.append(data.getResultfrom()).append("' ");
			}

			// The date bounds are padded to 00:00:00 and 23:59:59, so both days are included in
			// full on resulttime.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and resulttime >= '")
						.append(data.getFromdate()).append(" 00:00:00' ");
			}

			if (isNotEmpty(data.getTodate())) {
				where.append(" and resulttime <= '").append(data.getTodate())
						.append(" 23:59:59' ");
			}

			if (isNotEmpty(data.getTrxid())) {
				where.append(" and trxid = '").append(data.getTrxid())
						.append("' ");
			}

			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(data.getCardno())
						.append("' ");
			}

			// maxseqid is a string. It is trimmed, parsed to a long and appended unquoted, so "
			// 120 " becomes "seqid >=120". A non-numeric value makes Long.parseLong throw
			// NumberFormatException before any query runs.
			if (isNotEmpty(data.getMaxseqid())) {
				where.append(" and seqid >=").append(Long.parseLong(data.getMaxseqid().trim()))
						.append(" ");
			}
			
			if (isNotEmpty(data.getBankorderid())) {
				where.append(" and bankorderid = '").append(data.getBankorderid())
						.append("' ");
			}
		}

		// 先进行总条数查询
		countsql += where.toString();

		// Counting first lets an empty result return Sheet.EMPTY without running the row query.
		int rowcount = getSingleInt(countsql);

		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		// 进行分页查询
		sql += where.toString();

		// A null fliper returns all matches, unsorted and unpaged.
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}

			sql += fliper.limitsql(rowcount);
		}

		// 查询数据
		return new Sheet<Extyeepayok>(rowcount, query(Extyeepayok.class, sql));
	}

	@Override
	public void deleteExtyeepayok(Extyeepayok data) {
		// Null data, or a non-positive seqid, is a no-op.
		if (data != null && data.getSeqid() > 0) {
			deleteExtyeepayokById(data.getSeqid());
		}
	}

	@Override
	public Extyeepayok getExtyeepayokById(long seqid) {
		return (Extyeepayok) findObject(Extyeepayok.class, seqid);
	}

	@Override
	public void insertExtyeepayok(Extyeepayok data) {
		insertObject(data);
	}

	@Override
	public void updateExtyeepayok(Extyeepayok data) {
		updateObject(data);
	}

	@Override
	public void deleteExtyeepayokById(long... seqids) {
		deleteObject("extyeepayok", seqids);
	}
}

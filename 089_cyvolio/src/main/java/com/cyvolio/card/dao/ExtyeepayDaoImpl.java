/*
 * Reads and writes extyeepay rows through BaseDao and the Hibernate template. findExtyeepay tries
 * three routes in turn: seqid, then orderid through the HQL lookup getExtyeepayByOrderId, then a
 * count of the whole table that yields a row only if exactly one exists. queryExtyeepay builds an
 * escaped filter clause with esc, counts first, and then fetches a page. It applies the caller's
 * sort column only if it passes a character check. getLastExtyeepay returns matching rows newest
 * first. The delete methods funnel into deleteObject on the extyeepay table.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtyeepayDaoImpl extends BaseDao
		implements
			IExtyeepayDao {
	@Override
	public Extyeepay findExtyeepay(Extyeepay data) {
		String sql = "select * from extyeepay";
		String countsql = "select count(1) from extyeepay";

		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getExtyeepayById(data.getSeqid());
			}

			// The order-id route returns the entity only when exactly one row carries that order
			// id. No match, or several matches, gives null.
			if (isNotEmpty(data.getOrderid())) {
				List<Extyeepay> list = getExtyeepayByOrderId(data.getOrderid());
				return list != null && list.size() == 1 ? list.get(0) : null;
			}

			// This is reached only when both seqid and orderid are unset. The clause is still just
			// "1=1", so a row comes back only if the whole table holds exactly one.
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return (Extyeepay) queryOne(Extyeepay.class, sql);
			}
		}

		return null;
	}

	@Override
	public Sheet<Extyeepay> queryExtyeepay(Extyeepay data, PagedFliper fliper) {
		String sql = "select * from extyeepay";
		String countsql = "select count(1) from extyeepay";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid = '").append(
						esc(data.getCopartnerid())).append("' ");
			}

			if (isNotEmpty(data.getPayedby())) {
				where.append(" and payedby = '").append(esc(data.getPayedby()))
						.append("' ");
			}

			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(esc(data.getUsershow()))
						.append("' ");
			}

			if (isNotEmpty(data.getCurrtype())) {
				where.append(" and currtype = '").append(esc(data.getCurrtype()))
						.append("' ");
			}

			if (isNotEmpty(data.getExtproductno())) {
				where.append(" and extproductno = '").append(
						esc(data.getExtproductno())).append("' ");
			}

			if (isNotEmpty(data.getBankid())) {
				where.append(" and bankid = '").append(esc(data.getBankid()))
						.append("' ");
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(esc(data.getOrderid()))
						.append("' ");
			}

			if (isNotEmpty(data.getChannelno())) {
				where.append(" and channelno = '").append(esc(data.getChannelno()))
						.append("' ");
			}

			if (isNotEmpty(data.getResultfrom())) {
				where.append(" and resultfrom = '")
						.append(esc(data.getResultfrom())).append("' ");
			}

			if (isNotEmpty(data.getExtyeepaystatus())) {
				where.append(" and extyeepaystatus = '")
						.append(esc(data.getExtyeepaystatus())).append("' ");
			}

			if (isNotEmpty(data.getRechargestatus())) {
				where.append(" and rechargestatus = '")
						.append(esc(data.getRechargestatus())).append("' ");
			}

			if (isNotEmpty(data.getTrxid())) {
				where.append(" and trxid = '").append(esc(data.getTrxid()))
						.append("' ");
			}

			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(esc(data.getCardno()))
						.append("' ");
			}

			// Here the date range applies to inputtime. Each end is padded to the start or the end
			// of its day, so both days are included.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and inputtime >= '")
						.append(esc(data.getFromdate())).append(" 00:00:00' ");
			}

			if (isNotEmpty(data.getTodate())) {
				where.append(" and inputtime <= '").append(esc(data.getTodate()))
						.append(" 23:59:59' ");
			}

			if (isNotEmpty(data.getBankorderid())) {
				where.append(" and bankorderid = '")
						.append(esc(data.getBankorderid())).append("' ");
			}
		}

		// 先进行总条数查询
		countsql += where.toString();

		// The total is computed first so the Sheet can report it and limitsql can page against it.
		int rowcount = getSingleInt(countsql);

		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		// 进行分页查询
		sql += where.toString();

		if (fliper != null) {
			// The sort text is used only if it consists of letters, digits, underscore, dot, comma
			// and whitespace. For example, "inputtime desc" is applied, while "inputtime;x" is
			// dropped; paging is still added either way.
			if (isNotEmpty(fliper.getSortColumn())
					&& fliper.getSortColumn().matches("[\\w.,\\s]+")) {
				sql += " order by " + fliper.getSortColumn();
			}

			sql += fliper.limitsql(rowcount);
		}

		// 查询数据
		return new Sheet<Extyeepay>(rowcount, query(Extyeepay.class, sql));
	}

	/**
	 * Doubles backslashes, then single quotes, so a'b is placed between the quotes as a''b.
	 */
	private static String esc(String s) {
		return s.replace("\\", "\\\\").replace("'", "''");
	}

	@Override
	public void deleteExtyeepay(Extyeepay data) {
		if (data != null && data.getSeqid() > 0) {
			deleteExtyeepayById(data.getSeqid());
		}
	}

	@Override
	public Extyeepay getExtyeepayById(long seqid) {
		return (Extyeepay) findObject(Extyeepay.class, seqid);
	}

	@Override
	public void insertExtyeepay(Extyeepay data) {
		insertObject(data);
	}

	@Override
	public void updateExtyeepay(Extyeepay data) {
		updateObject(data);
	}

	@Override
	public void deleteExtyeepayById(long... seqids) {
		deleteObject("extyeepay", seqids);
	}
	
	@SuppressWarnings({ "rawtypes" })
	@Override
	public List<Extyeepay> getLastExtyeepay(Extyeepay idata) {

		// idata must be non-null because its getters are called directly. The four values bind to
		// the ? placeholders in the listed order. Sorting by inputtime descending puts the most
		// recent entry at index 0.
		String sql = "select p from Extyeepay as p where p.currtype=? and p.usershow=? and p.extyeepaystatus=? and p.copartnerid=? order by inputtime desc";
		Object[] o = new Object[] { idata.getCurrtype(), idata.getUsershow(),
				idata.getExtyeepaystatus(), idata.getCopartnerid() };
		return getHibernateTemplate().find(sql, o);
	}
	
	@SuppressWarnings({ "rawtypes" })
	@Override
	public List<Extyeepay> getExtyeepayByOrderId(String orderId) {
		String sql = "select p from Extyeepay as p where p.orderid = ?";
		// The single orderId argument binds to the one ? placeholder.
		return getHibernateTemplate().find(sql, orderId);
	}	
}

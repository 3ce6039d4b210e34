/*
 * Provides data access for the extalipay table. Its query methods build SQL text through the
 * shared esc helper, and its lookups use HQL with bound parameters through the Hibernate template.
 * findExtalipay tries a primary-key lookup first, then falls back to a single-match search by
 * orderid. queryExtalipay counts the matching rows before fetching a page, and it applies a sort
 * column only when the column matches SORT_PATTERN.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;
import java.util.regex.Pattern;

public class ExtalipayDaoImpl extends BaseDao implements IExtalipayDao {

	/**
	 * Each name may hold at most one dot, as in p.inputtime. The pattern allows no leading or
	 * trailing whitespace, so callers trim before matching.
	 */
	private static final Pattern SORT_PATTERN = Pattern.compile(
			"\\w+(\\.\\w+)?(\\s+(?i:asc|desc))?(\\s*,\\s*\\w+(\\.\\w+)?(\\s+(?i:asc|desc))?)*");

	/**
	 * Doubles backslashes and single quotes so a value stays inside its quoted literal. A null
	 * value becomes the text "null".
	 */
	private static String esc(Object v) {
		return String.valueOf(v).replace("\\", "\\\\").replace("'", "''");
	}

	@Override
	public Extalipay findExtalipay(Extalipay data) {
		String sql = "select * from extalipay";
		String countsql = "select count(1) from extalipay";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0L) {
				// A positive seqid always wins, and the orderid is then ignored.
				return this.getExtalipayById(data.getSeqid());
			}
			// Orderid is the only filter on this path. Without it the count covers the whole
			// table.
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(esc(data.getOrderid()))
						.append("' ");
			}

			countsql += where.toString();
			sql += where.toString();
			// An object is returned only for exactly one match. Zero or several matches, or null
			// data, give null.
			if (this.getSingleInt(countsql) == 1)
				return (Extalipay) super.queryOne(Extalipay.class, sql);
		}

		return null;
	}

	@Override
	public Sheet<Extalipay> queryExtalipay(Extalipay data, PagedFliper fliper) {
		String sql = "select * from extalipay";
		String countsql = "select count(1) from extalipay";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {
			if (this.isNotEmpty(data.getCopartnerid()))
				where.append(" and copartnerid = '")
						.append(esc(data.getCopartnerid())).append("' ");
			if (this.isNotEmpty(data.getPayedby()))
				where.append(" and payedby = '").append(esc(data.getPayedby()))
						.append("' ");
			if (this.isNotEmpty(data.getUsershow()))
				where.append(" and usershow = '").append(esc(data.getUsershow()))
						.append("' ");
			if (this.isNotEmpty(data.getCurrtype()))
				where.append(" and currtype = '").append(esc(data.getCurrtype()))
						.append("' ");
			if (this.isNotEmpty(data.getOrderid()))
				where.append(" and orderid = '").append(esc(data.getOrderid()))
						.append("' ");
			if (this.isNotEmpty(data.getChannelno()))
				where.append(" and channelno = '").append(esc(data.getChannelno()))
						.append("' ");
			if (this.isNotEmpty(data.getResultfrom()))
				where.append(" and resultfrom = '")
						.append(esc(data.getResultfrom())).append("' ");
			
			if( this.isNotEmpty( data.getExtalipaystatus()) )
				where.append(" and extalipaystatus = '").append( esc(data.getExtalipaystatus()) ).append("' ");
			
			if( this.isNotEmpty( data.getRechargestatus()) )
				where.append(" and rechargestatus = '").append( esc(data.getRechargestatus()) ).append("' ");
			
			if( this.isNotEmpty( data.getTradeno() ))
				where.append(" and tradeno = '").append( esc(data.getTradeno()) ).append("' ");
			
			// The date range uses inputtime: D gives >= 'D 00:00:00', and the todate check gives
			// <= 'D 23:59:59'.
			if( this.isNotEmpty( data.getFromdate() ))
				where.append(" and inputtime >= '").append( esc(data.getFromdate()) ).append(" 00:00:00' ");
			
			if( this.isNotEmpty( data.getTodate() ))
				where.append(" and inputtime <= '").append( esc(data.getTodate()) ).append(" 23:59:59' ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (fliper != null) {
			// The trimmed value is matched, but the untrimmed value is appended. A column that
			// fails the pattern adds no ORDER BY at all, while paging is still applied.
			if (this.isNotEmpty(fliper.getSortColumn())
					&& SORT_PATTERN.matcher(fliper.getSortColumn().trim()).matches())
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Extalipay>(rowcount, super.query(Extalipay.class, sql));
	}

	@Override
	public void deleteExtalipay(Extalipay data) {
		if (data != null && data.getSeqid() > 0L) {
			deleteExtalipayById(data.getSeqid());
		}
	}

	@Override
	public Extalipay getExtalipayById(long seqid) {
		return (Extalipay) findObject(Extalipay.class, seqid);
	}

	@Override
	public void insertExtalipay(Extalipay data) {
		insertObject(data);
	}

	@Override
	public void updateExtalipay(Extalipay data) {
		updateObject(data);
	}

	@Override
	public void deleteExtalipayById(long... seqids) {
		deleteObject("extalipay" ,seqids);
	}

	@Override
	public List<Extalipay> getLastExtalipay(Extalipay i) {
		// HQL against the Extalipay entity. The four ? placeholders are bound in the order of
		// array o, and newest inputtime comes first, so a caller can take the first element as the
		// latest. A null i throws NullPointerException.
		String sql = "select p from Extalipay as p " +
				"where p.currtype=? and p.usershow=? and p.extalipaystatus=? and p.copartnerid=? " +
				"order by inputtime desc";
		Object[] o = { i.getCurrtype(), i.getUsershow(), i.getExtalipaystatus(), i.getCopartnerid() };
		return getHibernateTemplate().find(sql, o);
	}

	@Override
	public List<Extalipay> getExtalipayByOrderId(String orderId) {
		// The order id is bound as a parameter, not escaped into the text. Every matching row
		// comes back, so the list may be empty or hold several entries.
		String sql = "select p from Extalipay as p where p.orderid = ?";
		return getHibernateTemplate().find(sql, orderId);
	}

}

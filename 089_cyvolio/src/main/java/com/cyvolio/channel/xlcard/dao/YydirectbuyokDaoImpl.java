/*
 * Reads and writes rows of the yydirectbuyok table through three routes: JdbcTemplate SQL,
 * Hibernate HQL queries over the Yydirectbuyok entity, and generic helpers inherited from BaseDao.
 * queryYydirectbuyok turns the non-empty fields of a filter object into bound where conditions,
 * counts the matches first, and fetches a page only when the count is positive.
 * getYydirectbuyokStatList sums TotalValue per product for rows whose GamePointStatus is 'Y', then
 * adds one grand-total row. Lookups, updates and deletes of single records go by seqid.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowCallbackHandler;

public class YydirectbuyokDaoImpl extends com.cyvolio.common.dao.BaseDao implements IYydirectbuyokDao {
	static Logger logger = Logger.getLogger(YydirectbuyokDaoImpl.class);

	/**
	 * A positive seqid goes straight to getYydirectbuyokById. Otherwise no condition is added to "
	 * where 1=1", so the count covers the whole table. A row is returned only when the table holds
	 * exactly one row. A null argument, or any other count, gives null.
	 */
	public Yydirectbuyok findYydirectbuyok(Yydirectbuyok data) {
		String sql = "select * from yydirectbuyok";
		String countsql = "select count(1) from yydirectbuyok";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (data != null) {
			if (data.getSeqid() > 0) {
				return this.getYydirectbuyokById(data.getSeqid());
			} 
			countsql += where.toString();
			sql += where.toString();
			if (this.getSingleInt(countsql) == 1)
				return queryOne(Yydirectbuyok.class, sql);
		}
		return null;
	}

	/**
	 * Matches on the entity property ext99billorderid with HQL. The result can be empty.
	 */
	public List<Yydirectbuyok> getYydirectbuyokByExtOrderId(String orderId) {
		String sql = "select p from Yydirectbuyok as p where p.ext99billorderid = ?";
		return (List<Yydirectbuyok>) this.getHibernateTemplate().find(sql, orderId);
	}

	/**
	 * Only the fields the filter sets add conditions. A seqid filters whenever it is nonzero,
	 * negatives included. Each string field filters only when the inherited isEmpty/isNotEmpty
	 * checks call it non-empty. A null filter matches every row.
	 */
	public Sheet<Yydirectbuyok> queryYydirectbuyok(Yydirectbuyok data, PagedFliper pf) {
		String sql = "select * from yydirectbuyok";
		String countsql = "select count(1) from yydirectbuyok";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (data != null) {
			if (data.getSeqid() != 0) {
				where.append(" and seqid = ? ");
				params.add(data.getSeqid());
			}
			if (isNotEmpty(data.getDirectbuyid())) {
				where.append(" and directbuyid = ? ");
				params.add(data.getDirectbuyid());
			}
			if (isNotEmpty(data.getExt99billorderid())) {
				where.append(" and ext99billorderid = ? ");
				params.add(data.getExt99billorderid());
			}
			if (!isEmpty(data.getPayuserid())) {
				where.append(" and payuserid = ? ");
				params.add(data.getPayuserid());
			}
			if (isNotEmpty(data.getGetuserid())) {
				where.append(" and getuserid = ? ");
				params.add(data.getGetuserid());
			}
			if (!isEmpty(data.getFromdate())) {
				where.append(" and ordertime >= ? ");
				// The dates are plain strings, so a fromdate d is bound as d + " 00:00:00", and a
				// todate is bound up to 23:59:59 of that day. Together they make an inclusive day
				// range.
				params.add(data.getFromdate() + " 00:00:00");
			}
			if (!isEmpty(data.getTodate())) {
				where.append(" and ordertime <= ? ");
				params.add(data.getTodate() + " 23:59:59");
			}
			if (isNotEmpty(data.getYythunderstatus())) {
				where.append(" and yythunderstatus = ? ");
				params.add(data.getYythunderstatus());
			}
			if (!isEmpty(data.getGamepointstatus())) {
				where.append(" and gamepointstatus = ? ");
				params.add(data.getGamepointstatus());
			}
			if (isNotEmpty(data.getOurproductno())) {
				where.append(" and ourproductno = ? ");
				params.add(data.getOurproductno());
			}
			if (isNotEmpty(data.getOurgoodsno())) {
				where.append(" and ourgoodsno = ? ");
				params.add(data.getOurgoodsno());
			}
			if (isNotEmpty(data.getGoodsexchangeno())) {
				where.append(" and goodsexchangeno = ? ");
				params.add(data.getGoodsexchangeno());
			}
		}
		countsql += where.toString();
		logger.debug(" countsql=" + countsql);
		// query count
		Object count = this.getJdbcTemplate().queryForObject(countsql, params.toArray(), Integer.class);
		int rowcount = count == null ? 0 : ((Number) count).intValue();
		if (rowcount <= 0) {
			// With no matches, the shared Sheet.EMPTY is returned and the data query is skipped.
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// Without a PagedFliper, all matching rows are returned unsorted and unpaged.
		if (pf != null) {
			// The sort column is joined into the SQL text rather than bound, so it is added only
			// if isOrderByClause accepts it. Otherwise the sort is dropped silently.
			if (isNotEmpty(pf.getSortColumn()) && isOrderByClause(pf.getSortColumn())) {
				sql += " order by " + pf.getSortColumn();
			}
			sql += pf.limitsql(rowcount);
		}
		
		// BeanPropertyRowMapper fills Yydirectbuyok properties from columns of matching name.
		List list = this.getJdbcTemplate().query(sql, params.toArray(), new BeanPropertyRowMapper(Yydirectbuyok.class));
		return new Sheet<Yydirectbuyok>(rowcount, list);
	}

	/**
	 * Each comma-separated term must be an identifier, optionally dotted, optionally followed by
	 * asc or desc in any case. "ordertime desc, seqid" passes, and "count(1)" fails. Trailing
	 * empty parts are dropped by split, so "seqid," passes, but ",seqid" gives an empty first term
	 * and fails.
	 */
	private static boolean isOrderByClause(String sortColumn) {
		for (String term : sortColumn.split(",")) {
			if (!term.trim().matches("[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?")) {
				return false;
			}
		}
		return true;
	}

	public void deleteYydirectbuyok(Yydirectbuyok data) {
		// A null record or a seqid of zero or below does nothing.
		if (data != null && data.getSeqid() > 0) {
			deleteYydirectbuyokById(data.getSeqid());
		}
	}
	
	public Yydirectbuyok getYydirectbuyokById(long seqid) {
		return findObject(Yydirectbuyok.class, seqid);
	}

	public void insertYydirectbuyok(Yydirectbuyok data) {
		insertObject(data);
	}

	public void updateYydirectbuyok(Yydirectbuyok data) {
		updateObject(data);
	}

	/**
	 * Takes any number of ids, including none, and hands the table name and ids to
	 * BaseDao.deleteObject.
	 */
	public void deleteYydirectbuyokById(long... seqids) {
		deleteObject("yydirectbuyok", seqids);
	}

	public List<Yydirectbuyok> getYydirectbuyokOrderId(String orderId) {
		// Despite the method name, this matches the directbuyid property, not ext99billorderid.
		String sql = "select p from Yydirectbuyok as p where p.directbuyid = ?";
		return (List<Yydirectbuyok>) this.getHibernateTemplate().find(sql, orderId);
	}
	
	/**
	 * idata must not be null, because it is dereferenced without a check. Only the dates filter
	 * the rows, and each is bound with its day's start or end time.
	 */
	public List<Yydirectbuyok> getYydirectbuyokStatList(Yydirectbuyok idata) {
		StringBuffer  sql1;
		final List<Yydirectbuyok> datas = new ArrayList<Yydirectbuyok>();
		List<Object> params = new ArrayList<Object>();
		
		sql1 = new StringBuffer();		
		sql1.append("select OurProductNo, sum(TotalValue) as totalvalue from yydirectbuyok where GamePointStatus='Y' ");		
	    if (isNotEmpty(idata.getFromdate())) {
	      sql1.append(" and GamePointTime >= ? ");
	      params.add(idata.getFromdate() + " 00:00:00");
	    }
	    if (isNotEmpty(idata.getTodate())) {
	      sql1.append(" and GamePointTime <= ? ");
	      params.add(idata.getTodate() + " 23:59:59");
	    }
		sql1.append("  group by OurProductNo order by OurProductNo ");
		
	    logger.debug(" sql1=" + sql1.toString());
	    // per product totals, followed by a grand total row with product number 999999
	    final int[] total = {0}; 
	    // Each grouped row becomes one new Yydirectbuyok that holds only the product number and
	    // its summed value.
	    this.getJdbcTemplate().query(sql1.toString(), params.toArray(), new RowCallbackHandler() {
	      public void processRow(ResultSet rs) throws SQLException {
	    	Yydirectbuyok data = new Yydirectbuyok();
	    	data.setOurproductno(rs.getString("ourproductno"));
			data.setTotalvalue(rs.getInt("totalvalue"));
			datas.add(data);
	      }
	    });
	    // The total is kept in an int, so very large sums wrap around without any error.
	    for(Yydirectbuyok data:datas)
	    	total[0]+=data.getTotalvalue();
	    Yydirectbuyok totaldata = new Yydirectbuyok();
	    totaldata.setOurproductno("999999");
	    totaldata.setTotalvalue(total[0]);
	    // For example, per-product sums of 100 and 50 give [100, 50, 999999 with 150]. With no
	    // qualifying rows, the list is returned empty, without a total row.
	    if (datas.size() > 0)
	    	datas.add(totaldata);
		return datas;
	}
}

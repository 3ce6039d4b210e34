/*
 * Reads and writes fixedaccount records. Single-record insert, update, delete and lookup go
 * through inherited BaseDao helpers, the account-number search runs a Hibernate query, and the
 * count and list methods build SQL for JdbcTemplate. The count and list methods share one filter
 * rule: a non-empty accounttype or accountno adds an equality condition, and its value is appended
 * to args in the same order as its placeholder. Rows are mapped by toFixedaccount. Any
 * caller-supplied sort column passes through orderColumn before it is concatenated into the SQL.
 * getFixedaccountView takes its total as a parameter, which getFixedaccountViewCount computes from
 * the same filters; queryFixedaccount counts and fetches in one call.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Fixedaccount;
import com.cyvolio.common.facade.FacadeCommonImpl;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class FixedaccountDaoImpl extends BaseDao implements IFixedaccountDao {
	public void insertFixedaccount(Fixedaccount data) throws XLCardRuntimeException {
		super.insertObject(data);
	}

	public void updateFixedaccount(Fixedaccount data) throws XLCardRuntimeException {
		super.updateObject(data);
	}

	/**
	 * Passes the table name as a literal along with every given id. Because of varargs, one call
	 * can remove several records.
	 */
	public void deleteFixedaccount(long... id) {
		super.deleteObject("fixedaccount", id);
	}

	public Fixedaccount findFixedaccount(long id) {
		return (Fixedaccount) findObject(Fixedaccount.class, id);
	}
	@SuppressWarnings({ "rawtypes","unchecked" })
	public List getFixedaccountByAccountNo(String accountNo) {
		// This is HQL, not SQL: Fixedaccount names the mapped entity and accountno its property,
		// bound to the single positional ?. The raw list holds the selected entities.
		String sql = "select p from Fixedaccount as p where accountno = ?";
		return getHibernateTemplate().find(sql, accountNo);
	}
	/**
	 * 获得固定账号视图的记录总行数
	 * @param idata 查询条件
	 * @return 记录总行数
	 */
	public int getFixedaccountViewCount(Fixedaccount idata) {
	    StringBuffer sql = new StringBuffer();
	    List<Object> args = new ArrayList<Object>();
		// The where 1=1 lets each optional filter begin with "and" whether or not an earlier
		// filter was added.
		sql.append("select count(*) from fixedaccount where 1=1 ");
		if (isNotEmpty(idata.getAccounttype())) {
			sql.append(" and accounttype = ? ");
			args.add(idata.getAccounttype());
		}
		if (isNotEmpty(idata.getAccountno())) {
			sql.append(" and accountno = ? ");
			args.add(idata.getAccountno());
		}
		// Example: accounttype "A" with an empty accountno gives "... where 1=1 and accounttype =
		// ?" with args ["A"].
		return countRows(sql.toString(), args);
	}

	/**
	 * Binds args positionally to the ? marks; a null result from queryForObject becomes 0.
	 */
	private int countRows(String sql, List<Object> args) {
		Integer count = (Integer) getJdbcTemplate().queryForObject(sql, args.toArray(), Integer.class);
		return count == null ? 0 : count.intValue();
	}

	/**
	 * Sort text is concatenated into ORDER BY rather than bound, so it may hold only letters,
	 * digits, underscores, dots, commas and whitespace. "inputtime desc, accountno" passes
	 * unchanged, while "accountno;", null or an empty string yields fallback.
	 */
	private static String orderColumn(String column, String fallback) {
		if (column != null && column.matches("[\\w.,\\s]+")) {
			return column;
		}
		return fallback;
	}

	/**
	 * Every column read here must be present in the select that feeds it; both callers use select
	 * *. JDBC getLong returns 0 for a SQL NULL seqid.
	 */
	private static Fixedaccount toFixedaccount(ResultSet rs) throws SQLException {
		Fixedaccount data = new Fixedaccount();
		data.setSeqid(Long.valueOf(rs.getLong("seqid")));
		data.setAccounttype(rs.getString("accounttype"));
		data.setAccountno(rs.getString("accountno"));
		data.setAccountname(rs.getString("accountname"));
		data.setRemark(rs.getString("remark"));
		data.setInputby(rs.getString("inputby"));
		data.setInputtime(rs.getString("inputtime"));
		data.setEditby(rs.getString("editby"));
		data.setEdittime(rs.getString("edittime"));
		return data;
	}
	/**
	 * 分页获得固定账号视图
	 * @param idata 查询条件
	 * @param orderfield 排序字段
	 * @param rowcount 记录总行数
	 * @param pagesize 页大小
	 * @param pageno 当前页号
	 * @return 查询列表
	 */
	public List<Fixedaccount> getFixedaccountView(Fixedaccount idata, String orderfield, int rowcount, int pagesize, int pageno) {
		// Declared final so the anonymous row handler can add to it.
		final List<Fixedaccount> datas = new ArrayList<Fixedaccount>();
	    StringBuffer sql = new StringBuffer();
	    List<Object> args = new ArrayList<Object>();
		sql.append("select * from fixedaccount where 1=1 ");
		if (isNotEmpty(idata.getAccounttype())) {
			sql.append(" and accounttype = ? ");
			args.add(idata.getAccounttype());
		}
		if (isNotEmpty(idata.getAccountno())) {
			sql.append(" and accountno = ? ");
			args.add(idata.getAccountno());
		}
		// An empty orderfield sorts by accountno directly; any other value is checked by
		// orderColumn, which also falls back to accountno.
		sql.append(" order by ").append(isEmpty(orderfield) ? "accountno" : orderColumn(orderfield, "accountno"));
		  // When rowcount is zero or less, no paging is added and every matching row is returned.
		  // Otherwise addLimitToSql rewrites the statement from the total, the page size and the
		  // page number.
		  if (rowcount > 0) {
	          sql = new StringBuffer(addLimitToSql(sql.toString(), rowcount, pagesize, pageno));
	       }
		// Rows are appended in result order, so the list keeps the ORDER BY sort.
		getJdbcTemplate().query(sql.toString(), args.toArray(), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				datas.add(toFixedaccount(rs));
			}
		});
		return datas;
	}
	public Sheet<Fixedaccount> queryFixedaccount(Fixedaccount idata, PagedFliper fliper) {

		StringBuffer where = new StringBuffer(" where 1=1 ");
		List<Object> args = new ArrayList<Object>();
		// A null idata adds no filters, so every row is counted and listed.
		if (idata != null) {
			if (isNotEmpty(idata.getAccounttype())) {
				where.append(" and accounttype = ? ");
				args.add(idata.getAccounttype());
			}
			if (isNotEmpty(idata.getAccountno())) {
				where.append(" and accountno = ? ");
				args.add(idata.getAccountno());
			}
		}

		String countsql = "select count(*) from fixedaccount ".concat(where
				.toString());
		int rowcount = countRows(countsql, args);
		// With no matches, returns the shared Sheet.EMPTY without running the row query.
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}

		String sql = "select * from fixedaccount ".concat(where.toString());
		// With a null fliper, neither ORDER BY nor a limit is added, and all matching rows are
		// returned.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn()) {
				sql += " order by " + orderColumn(fliper.getSortColumn(), "accountno");
			} else {
				sql += "order by accountno ";
			}
			// The limit clause comes from fliper, is based on the total rowcount, and is appended
			// after the sort clause.
			sql += fliper.limitsql(rowcount);
		}
		final List<Fixedaccount> datas = new ArrayList<Fixedaccount>();
		getJdbcTemplate().query(sql, args.toArray(), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				datas.add(toFixedaccount(rs));
			}
		});
		// The Sheet pairs the full match count with the rows of this page alone.
		return new Sheet<Fixedaccount>(rowcount, datas);
	}
	
}

/*
 * Reads and writes rows of the accountitem table through the inherited BaseDao helpers, and runs a
 * few aggregate reads over accountitem and tmp_accountitem. The find and query methods share one
 * pattern. They build a WHERE clause that starts from 1=1, append one "and" term per non-empty
 * filter, run a count with that clause, and run the row query with the same clause only when the
 * count is positive. Lookups by seqid, inserts, updates and deletes go straight to BaseDao's
 * object helpers. Delete-by-object goes through delete-by-id.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowCallbackHandler;

public class AccountitemDaoImpl extends BaseDao implements IAccountitemDao {
	private static Logger log = Logger.getLogger(AccountitemDaoImpl.class);
	

	/**
	 * Returns one accountitem row that matches every non-empty field of data, or null when nothing
	 * matches; a null data applies no filter. A positive seqid takes priority over every other
	 * field and goes straight to getAccountitemById. For example, transkind "T" with accountno
	 * "A1" yields " where 1=1 and TransKind = 'T' ... and AccountNo = 'A1' ". itemnolike becomes a
	 * prefix match, so "AB" yields Item like 'AB%'.
	 */
	@Override
	public Accountitem findAccountitem(Accountitem data) {
		String sql = "select * from accountitem";
		String countsql = "select count(1) from accountitem";
		// 1=1 lets every later filter start with " and", whether or not earlier filters were
		// added.
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return this.getAccountitemById(data.getSeqid());
			}
			// 账单日期
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and BalanceDate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (isNotEmpty(data.getTranskind())) {
				where.append(" and TransKind = '").append(StringTools.escapeSql(data.getTranskind())).append("' ");
			}
			if (isNotEmpty(data.getTransdirection())) {
				where.append(" and TransDirection = '").append(StringTools.escapeSql(data.getTransdirection())).append("' ");
			}
			// 流水号
			if (isNotEmpty(data.getItem())) {
				where.append(" and Item = '").append(StringTools.escapeSql(data.getItem())).append("' ");
			}
			// 模糊查询
			if (isNotEmpty(data.getItemnolike())) {
				where.append(" and Item like '").append(StringTools.escapeSql(data.getItemnolike())).append("%' ");
			}
			// 账号
			if (isNotEmpty(data.getAccountno())) {
				where.append(" and AccountNo = '").append(StringTools.escapeSql(data.getAccountno())).append("' ");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if (isNotEmpty(data.getAccounttype())) {
				where.append(" and Accounttype = '").append(StringTools.escapeSql(data.getAccounttype())).append("' ");
			}
			if (isNotEmpty(data.getBizno())) {
				where.append(" and BizNo = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
			}
			if (isNotEmpty(data.getApplyid())) {
				where.append(" and ApplyId = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
			}
			if (isNotEmpty(data.getFrozeid())) {
				where.append(" and FrozeId = '").append(StringTools.escapeSql(data.getFrozeid())).append("' ");
			}
			// 查询区间日期
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and BalanceDate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			// 查询区间日期
			if (isNotEmpty(data.getTodate())) {
				where.append(" and BalanceDate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
		}
		
		// The count reuses the exact clause the row query will use, so both see the same filters.
		countsql += where.toString();
		// With zero matches the method returns null without running the row query.
		if (getSingleInt(countsql) < 1) {
			return null;
		}
		// limit 0, 1 keeps only the first match; with no order by, the database decides which row
		// comes first.
		sql += where.append(" limit 0, 1").toString();
		return queryOne(Accountitem.class, sql);
	}

	/**
	 * Returns one page of matching rows together with the total match count. The filters are the
	 * same as in findAccountitem, except that there is no seqid shortcut and maxseqid adds a lower
	 * bound on seqid.
	 */
	@Override
	public Sheet<Accountitem> queryAccountitem(Accountitem data, PagedFliper fliper) {
		String sql = "select * from accountitem";
		String countsql = "select count(1) from accountitem";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			
			// 账单日期
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and BalanceDate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (isNotEmpty(data.getTranskind())) {
				where.append(" and TransKind = '").append(StringTools.escapeSql(data.getTranskind())).append("' ");
			}
			if (isNotEmpty(data.getTransdirection())) {
				where.append(" and TransDirection = '").append(StringTools.escapeSql(data.getTransdirection())).append("' ");
			}
			// 流水号
			if (isNotEmpty(data.getItem())) {
				where.append(" and Item = '").append(StringTools.escapeSql(data.getItem())).append("' ");
			}
			// 模糊查询
			if (isNotEmpty(data.getItemnolike())) {
				where.append(" and Item like '").append(StringTools.escapeSql(data.getItemnolike())).append("%' ");
			}
			// 账号
			if (isNotEmpty(data.getAccountno())) {
				where.append(" and AccountNo = '").append(StringTools.escapeSql(data.getAccountno())).append("' ");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if (isNotEmpty(data.getAccounttype())) {
				where.append(" and Accounttype = '").append(StringTools.escapeSql(data.getAccounttype())).append("' ");
			}
			if (isNotEmpty(data.getBizno())) {
				where.append(" and BizNo = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
			}
			if (isNotEmpty(data.getApplyid())) {
				where.append(" and ApplyId = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
			}
			if (isNotEmpty(data.getFrozeid())) {
				where.append(" and FrozeId = '").append(StringTools.escapeSql(data.getFrozeid())).append("' ");
			}
			// 查询区间日期
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and BalanceDate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			// 查询区间日期
			if (isNotEmpty(data.getTodate())) {
				where.append(" and BalanceDate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			
			// maxseqid is a string here: it is trimmed and parsed as a long, so " 42 " yields "and
			// seqid >=42". A non-numeric value throws NumberFormatException before any SQL runs.
			if (isNotEmpty(data.getMaxseqid())) {
				where.append(" and seqid >=").append(Long.parseLong(data.getMaxseqid().trim())).append(" ");
			}
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);

		// With no matches the shared Sheet.EMPTY is returned and the row query is skipped.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();

		// A null fliper returns every matching row, unsorted and unpaged.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// The paging clause comes from fliper.limitsql given the total count, and it is
			// appended after any order by, as SQL requires.
			sql += fliper.limitsql(rowcount);
		}

		return new Sheet<Accountitem>(rowcount, query(Accountitem.class, sql));
	}

	/**
	 * Deletes only when data carries a positive seqid; a null data, or a seqid of zero or below,
	 * does nothing.
	 */
	@Override
	public void deleteAccountitem(Accountitem data) {
		if (null != data && data.getSeqid() > 0) {
			deleteAccountitemById(data.getSeqid());
		}
	}

	@Override
	public Accountitem getAccountitemById(long seqid) {
		return findObject(Accountitem.class, seqid);
	}

	/**
	 * data must be non-null, because its remark is read for the debug log before the insert.
	 */
	@Override
	public void insertAccountitem(Accountitem data) {
		log.debug("remark="+data.getRemark());
		insertObject(data);
	}

	@Override
	public void updateAccountitem(Accountitem data) {
		updateObject(data);
	}

	@Override
	public void deleteAccountitemById(long... seqids) {
		deleteObject("accountitem", seqids);
	}

	/**
	 * Sums transvalue over the tmp_accountitem rows that match the non-empty fields of idata,
	 * which must be non-null. The sum is read as a String and then parsed as a double.
	 */
	@Override
	public double getTmpAccountitemSum(Accountitem idata) {
		StringBuffer sql = new StringBuffer();
		sql.append("select sum(transvalue) from tmp_accountitem where 1=1 ");
		if (isNotEmpty(idata.getBalancedate())) {
			sql.append(" and BalanceDate = '").append(idata.getBalancedate()).append("' ");
		}
		if (isNotEmpty(idata.getTranskind())) {
			sql.append(" and TransKind = '").append(idata.getTranskind()).append("' ");
		}
		if (isNotEmpty(idata.getTransdirection())) {
			sql.append(" and TransDirection = '").append(idata.getTransdirection()).append("' ");
		}
		if (isNotEmpty(idata.getBizno())) {
			sql.append(" and BizNo = '").append(idata.getBizno()).append("' ");
		}
		if (isNotEmpty(idata.getItem())) {
			sql.append(" and Item = '").append(idata.getItem()).append("' ");
		}
		
		String val = this.getJdbcTemplate().queryForObject(sql.toString(), String.class);
		// A SQL sum over no matching rows yields NULL, which becomes 0 here.
		if (val == null) {
			return 0;
		}
		return Double.parseDouble(val);
	}
	
	/**
	 * Collects each distinct accountno in tmp_accountitem for the given balancedate and
	 * accounttype, in the order the database returns them. No match gives an empty list.
	 */
	@Override
	public List<String> getTmpAccountitemDistinctUserId(Accountitem data) throws Exception {
		final List<String> datas = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();
		sql.append("select distinct(accountno) from tmp_accountitem where 1=1 ");
		if (isNotEmpty(data.getBalancedate())) {
			sql.append(" and balancedate = '").append(data.getBalancedate()).append("' ");
		}
		if (isNotEmpty(data.getAccounttype())) {
			sql.append(" and AccountType = '").append(data.getAccounttype()).append("' ");
		}
		
		// The callback adds one value per row to the final list that the anonymous class captures.
		this.getJdbcTemplate().query(sql.toString(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				datas.add(rs.getString("accountno"));
			}
		});
		
		return datas;
	}
	/**
	 * Totals transvalue per bizno and transdirection for accounttype 'X' rows whose edittime lies
	 * in a window ending at Utility.timeofnow(). Each group becomes a new Accountitem holding only
	 * bizno, transdirection and transvalue.
	 */
	@Override
	public List<Accountitem> queryMonitaccountitem() {
		final List<Accountitem> datas = new ArrayList<Accountitem>();
		String to=Utility.timeofnow();
		// The window start is derived from the same "to" value, so both bounds rest on one reading
		// of the clock; both bounds are inclusive.
		String from=Utility.addTime(to, "H", -1);
		StringBuffer sql = new StringBuffer();
		sql.append("select bizno,sum(transvalue) as transvalue,transdirection from accountitem where ");
		sql.append("edittime >='").append(from).append("' ");
		sql.append("and edittime <='").append(to).append("' ");
		sql.append("and accounttype ='X' ");
		sql.append("group by bizno,transdirection ");
		
		this.getJdbcTemplate().query(sql.toString(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Accountitem data =new Accountitem();
				data.setBizno(rs.getString("bizno"));
				data.setTransdirection(rs.getString("transdirection"));
				// The summed value is read as text and parsed into a double.
				data.setTransvalue(Double.parseDouble(rs.getString("transvalue")));
				datas.add(data);
			}
		});
		
		return datas;
	}

}

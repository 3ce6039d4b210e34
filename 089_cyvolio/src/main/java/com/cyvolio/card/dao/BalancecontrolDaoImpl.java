/*
 * Reads and writes rows of the balancecontrol table through the inherited base DAO helpers. List
 * queries filter by a balancedate range, dayendtype, balanceresult and step, count the matches
 * first, and then fetch rows with optional sort and limit. Single lookups return a row only for a
 * positive seqid or when the table holds exactly one row.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 清算状态记录dao
 */
public class BalancecontrolDaoImpl extends BaseDao implements IBalancecontrolDao {

	/**
	 * The count check means two or more rows give null rather than an arbitrary one.
	 */
	@Override
	public Balancecontrol findBalancecontrol(Balancecontrol data) {
		String sql = "select * from balancecontrol";
		String countsql = "select count(1) from balancecontrol";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getBalancecontrolById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return this.queryOne(Balancecontrol.class, sql);
			}
		}

		return null;
	}

	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data, PagedFliper fliper) {
		String sql = "select * from balancecontrol";
		String countsql = "select count(1) from balancecontrol";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {

			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(
						esc(data.getFromdate())).append("'");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(
						esc(data.getTodate())).append("'");
			}
			if (isNotEmpty(data.getDayendtype())) {
				where.append(" and dayendtype ='").append(
						esc(data.getDayendtype())).append("'");
			}
			if (isNotEmpty(data.getBalanceresult())) {
				where.append(" and balanceresult ='").append(
						esc(data.getBalanceresult())).append("' ");
			}
			// step is a number appended without quotes. A value of 0 or less means no step filter,
			// so step 0 itself cannot be searched for.
			if (data.getStep() > 0) {
				where.append(" and step = ").append(data.getStep()).append(" ");
			}
			if (isNotEmpty(data.getDayendtype())) {
				where.append(" and dayendtype ='").append(
						esc(data.getDayendtype())).append("' ");
			}
		}
		// A zero count returns Sheet.EMPTY and skips the row query.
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

		return new Sheet<Balancecontrol>(rowcount, this.query(Balancecontrol.class, sql));
	}

	/**
	 * Ignores null or a seqid of 0 or less.
	 */
	public void deleteBalancecontrol(Balancecontrol data) {
		if (data != null && data.getSeqid() > 0) {
			deleteBalancecontrolById(data.getSeqid());
		}
	}

	public Balancecontrol getBalancecontrolById(long seqid) {
		return (Balancecontrol)findObject(Balancecontrol.class, seqid);
	}

	public void insertBalancecontrol(Balancecontrol data) {
		insertObject(data);
	}

	public void updateBalancecontrol(Balancecontrol data) {
		updateObject(data);
	}

	public void deleteBalancecontrolById(long...seqids) {
		deleteObject("balancecontrol", seqids);
	}

	/**
	 * Doubles backslashes and single quotes, e.g. a'b becomes a''b, so the filter text stays
	 * inside the quoted literal.
	 */
	private static String esc(String s) {
		return s.replace("\\", "\\\\").replace("'", "''");
	}
}

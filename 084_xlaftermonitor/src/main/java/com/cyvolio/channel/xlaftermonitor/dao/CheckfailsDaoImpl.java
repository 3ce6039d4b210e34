/*
 * Stores and queries the per-trade failure rows in checkfails, following the same pattern as the
 * checkfails2 access but without the ordertype dimension. Filters are escaped strings appended to
 * ' where 1=1'. Paged listings count first and skip the select on zero, and only sort columns
 * accepted by PagedFliper.isSafeSortColumn reach the order by. Alarm work runs over FailTime
 * windows: it finds the earliest unalarmed row, counts failures per monitor, flips the flag from N
 * to Y in bulk, and deletes in bulk by balance date and flag.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 交易监控监控结果DAO实现
 * 
 */
public class CheckfailsDaoImpl extends BaseDao implements ICheckfailsDao {

	@Override
	public Checkfails findCheckfails(Checkfails data) {
		String sql = "select * from checkfails";
		String countsql = "select count(1) from checkfails";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return this.getCheckfailsById(data.getSeqid());
			} else {
				if (this.isNotEmpty(data.getBalancedate())) {
					where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
				}
				if (this.isNotEmpty(data.getMonitortype())) {
					where.append(" and monitortype ='").append(StringTools.escapeSql(data.getMonitortype())).append("' ");
				}
				if (this.isNotEmpty(data.getIsalarm())) {
					where.append(" and isalarm ='").append(StringTools.escapeSql(data.getIsalarm())).append("' ");
				}
				// Numeric filters apply only when positive and go in unquoted. failcount acts as
				// an upper bound, so failcount 3 keeps rows with 3 or fewer; tradeseqid is an
				// exact match.
				if (data.getFailcount() > 0) {
					where.append(" and failcount <= ").append(data.getFailcount());
				}
				if (data.getTradeseqid() > 0) {
					where.append(" and tradeseqid = ").append(data.getTradeseqid());
				}
				if (this.isNotEmpty(data.getFromdate())) {
					where.append(" and FailTime >='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
				}

				if (this.isNotEmpty(data.getTodate())) {
					where.append(" and FailTime <='").append(StringTools.escapeSql(data.getTodate())).append(" 59:59:59' ");
				}
				countsql += where.toString();
				sql += where.toString();
				// As in the other lookups, a row is returned only when the count is exactly one;
				// otherwise the result is null.
				if (this.getSingleInt(countsql) == 1) {
					return queryOne(Checkfails.class, sql);
				}
			}
		}
		return null;
	}

	@Override
	public Checkfails queryCheckfailsEarlist() {

		// Picks the oldest row still at IsAlarm 'N' that has a non-empty FailTime. LIMIT 0, 1,
		// MySQL's offset-and-count form, keeps only the first row in FailTime order.
		String queryOneSql = "select * from checkfails where IsAlarm='N' and FailTime!='' order by FailTime LIMIT 0, 1 ";
		return queryOne(Checkfails.class, queryOneSql);
	}

	@Override
	public Sheet<Checkfails> queryCheckfailsByBalancedate(Checkfails data, PagedFliper fliper) {
		String sql = "select * from checkfails";
		String countsql = "select count(1) from checkfails";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (this.isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate <'").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (this.isNotEmpty(data.getIsalarm())) {
				where.append(" and isalarm ='").append(StringTools.escapeSql(data.getIsalarm())).append("' ");
			}
		}
		countsql += where.toString();
		logger.info("CheckfailsDaoImpl queryCheckfailsByBalancedate countsql : " + countsql);
		int rowcount = this.getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (this.isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Checkfails>(rowcount, query(Checkfails.class, sql));
	}

	@Override
	public Sheet<Checkfails> queryCheckfails(Checkfails data, PagedFliper fliper) {
		String sql = "select * from checkfails";
		String countsql = "select count(1) from checkfails";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (this.isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (this.isNotEmpty(data.getMonitortype())) {
				where.append(" and monitortype ='").append(StringTools.escapeSql(data.getMonitortype())).append("' ");
			}
			if (this.isNotEmpty(data.getIsalarm())) {
				where.append(" and isalarm ='").append(StringTools.escapeSql(data.getIsalarm())).append("' ");
			}
			if (data.getFailcount() > 0) {
				where.append(" and failcount <= ").append(data.getFailcount());
			}
			if (data.getTradeseqid() > 0) {
				where.append(" and tradeseqid = ").append(data.getTradeseqid());
			}
			if (this.isNotEmpty(data.getFromdate())) {
				where.append(" and FailTime >='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}

			if (this.isNotEmpty(data.getTodate())) {
				where.append(" and FailTime <='").append(StringTools.escapeSql(data.getTodate())).append(" 59:59:59' ");
			}
			
			// Only queryCheckfails filters on transdetail; findCheckfails does not read it.
			if (this.isNotEmpty(data.getTransdetail())) {
				where.append(" and transdetail='").append(StringTools.escapeSql(data.getTransdetail())).append("' ");
			}
		}
		countsql += where.toString();
		logger.info("CheckfailsDaoImpl queryCheckfails countsql : " + countsql);
		int rowcount = this.getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The sort column must be non-empty and pass PagedFliper.isSafeSortColumn before it is
			// pasted after order by.
			if (this.isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// The page clause is built from the row count just fetched. It comes after any order
			// by, so the page is cut from the sorted set.
			sql += fliper.limitsql(rowcount);
		}
		logger.info("CheckfailsDaoImpl queryCheckfails sql : " + sql);
		return new Sheet<Checkfails>(rowcount, query(Checkfails.class, sql));
	}

	@Override
	public void deleteCheckfails(Checkfails data) {
		if (null != data && data.getSeqid() > 0) {
			// Rows are removed only for a positive seqid; null data or seqid 0 does nothing.
			this.deleteCheckfailsById(data.getSeqid());
		}
	}

	@Override
	public Checkfails getCheckfailsById(long seqid) {
		return this.findObject(Checkfails.class, seqid);
	}

	@Override
	public void insertCheckfails(Checkfails data) {
		this.insertObject(data);

	}

	@Override
	public void updateCheckfails(Checkfails data) {
		this.updateObject(data);
	}

	@Override
	public void deleteCheckfailsById(long... seqids) {
		this.deleteObject("checkfails", seqids);
	}

	@Override
	public List<Checkfails> batchQueryCheckfails(String isAlarm, String startTime, String endTime) {
		// Unlike the checkfails2 version, both bounds are always written in with no empty checks,
		// and grouping is by monitorname alone.
		String querySql = "select monitorname,count(*) as failcount from checkfails where IsAlarm='" + StringTools.escapeSql(isAlarm)
				+ "' and FailTime>='" + StringTools.escapeSql(startTime) + "' and FailTime<='" + StringTools.escapeSql(endTime) + "' group by monitorname";
		// For IsAlarm 'E' the window keeps only the start bound. For example, start T gives
		// IsAlarm='E' and FailTime>='T' group by monitorname.
		if ("E".equals(isAlarm)) {
			StringBuffer query = new StringBuffer();
			query.append("select monitorname,count(*) as failcount from checkfails where IsAlarm='");
			query.append(StringTools.escapeSql(isAlarm));
			query.append("' and FailTime>='");
			query.append(StringTools.escapeSql(startTime));
			query.append("' group by monitorname");
			querySql = query.toString();
		}
		// Declared final for capture by the anonymous handler, which builds one Checkfails per
		// group with only monitorname and failcount set.
		final List<Checkfails> result = new ArrayList<Checkfails>();
		logger.info("querySql==" + querySql);
		this.getJdbcTemplate().query(querySql, new RowCallbackHandler() {

			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Checkfails checkfails = new Checkfails();
				checkfails.setMonitorname(rs.getString("monitorname"));
				checkfails.setFailcount(rs.getInt("failcount"));
				result.add(checkfails);
			}
		});

		return result;
	}

	@Override
	public void batchUpdateCheckfails(String isAlarm, String startTime, String endTime, String alarm) {
		// Flips IsAlarm from 'N' to 'Y' inside the inclusive FailTime window, and both bounds
		// always appear in the statement.
		String updateSql = "update checkfails set IsAlarm='Y' where IsAlarm='N' and FailTime>='" + StringTools.escapeSql(startTime)
				+ "' and FailTime<='" + StringTools.escapeSql(endTime) + "'";
		logger.info("updateSql==" + updateSql);
		this.execute(updateSql);
	}

	public static void main(String args[]) {

		new CheckfailsDaoImpl();
	}

	@Override
	public void batchDelete(String balancedate, String isalarm) {
		// Empty arguments drop their conditions, so two empty arguments delete every row.
		// balancedate is an inclusive upper bound.
		StringBuffer deleteSql = new StringBuffer("delete from checkfails where 1=1 ");
		if (this.isNotEmpty(balancedate)) {
			deleteSql.append(" and balancedate<='" + StringTools.escapeSql(balancedate) + "' ");
		}
		if (this.isNotEmpty(isalarm)) {
			deleteSql.append(" and isalarm='" + StringTools.escapeSql(isalarm) + "' ");
		}
		execute(deleteSql.toString());
	}
}

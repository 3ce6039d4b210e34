/*
 * Maintains check-failure records in checkfails2: lookups, paged listings, alarm-flag updates,
 * bulk deletes and failure counts per monitor. Each filtered method appends an escaped condition
 * for each non-empty field to a ' where 1=1' prefix, so any mix of filters joins with a plain '
 * and '. Paged methods count first and return Sheet.EMPTY on zero. Only after that do they build
 * the select, with an optional order by and a page clause from fliper.limitsql. The alarm methods
 * work on FailTime windows and on the IsAlarm flag, which takes at least the values N, Y and E
 * here.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Checkfails2;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class Checkfails2DaoImpl extends BaseDao implements ICheckfails2Dao {

	@Override
	public Checkfails2 findCheckfails2(Checkfails2 data) {
		String sql = "select * from checkfails2";
		String countsql = "select count(1) from checkfails2";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// A positive seqid bypasses every other filter and loads the record by id.
			if (data.getSeqid() > 0) {
				return this.getCheckfails2ById(data.getSeqid());
			} else {
				if (this.isNotEmpty(data.getOrderid())) {
					where.append(" and orderid ='").append(StringTools.escapeSql(data.getOrderid())).append("' ");
				}
				if (this.isNotEmpty(data.getBalancedate())) {
					where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
				}
				if (this.isNotEmpty(data.getMonitorname())) {
					where.append(" and monitorname ='").append(StringTools.escapeSql(data.getMonitorname())).append("' ");
				}
				if (this.isNotEmpty(data.getOrdertype())) {
					where.append(" and ordertype ='").append(StringTools.escapeSql(data.getOrdertype())).append("' ");
				}
				if (this.isNotEmpty(data.getIsalarm())) {
					where.append(" and isalarm ='").append(StringTools.escapeSql(data.getIsalarm())).append("' ");
				}
				// Dates are taken as day strings, with the time appended inside the quotes. For
				// example, fromdate D gives FailTime >='D 00:00:00'.
				if (this.isNotEmpty(data.getFromdate())) {
					where.append(" and FailTime >='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
				}

				if (this.isNotEmpty(data.getTodate())) {
					where.append(" and FailTime <='").append(StringTools.escapeSql(data.getTodate())).append(" 59:59:59' ");
				}

				countsql += where.toString();
				sql += where.toString();
				logger.info("findCheckfails2 countsql:" + countsql);
				logger.info("findCheckfails2 sql:" + sql);
				// Returns a row only when the filters match exactly one. Zero matches or several
				// give null rather than picking one.
				if (this.getSingleInt(countsql) == 1) {
					return queryOne(Checkfails2.class, sql);
				}
			}
		}
		return null;
	}

	@Override
	public Sheet<Checkfails2> queryCheckfails2(Checkfails2 data, PagedFliper fliper) {
		String sql = "select * from checkfails2";
		String countsql = "select count(1) from checkfails2";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (this.isNotEmpty(data.getOrderid())) {
				where.append(" and orderid ='").append(StringTools.escapeSql(data.getOrderid())).append("' ");
			}
			if (this.isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (this.isNotEmpty(data.getMonitorname())) {
				where.append(" and monitorname ='").append(StringTools.escapeSql(data.getMonitorname())).append("' ");
			}
			if (this.isNotEmpty(data.getOrdertype())) {
				where.append(" and ordertype ='").append(StringTools.escapeSql(data.getOrdertype())).append("' ");
			}
			if (this.isNotEmpty(data.getIsalarm())) {
				where.append(" and isalarm ='").append(StringTools.escapeSql(data.getIsalarm())).append("' ");
			}
			if (this.isNotEmpty(data.getFromdate())) {
				where.append(" and FailTime >='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}

			if (this.isNotEmpty(data.getTodate())) {
				where.append(" and FailTime <='").append(StringTools.escapeSql(data.getTodate())).append(" 59:59:59' ");
			}
		}
		countsql += where.toString();
		logger.info("Checkfails2DaoImpl queryCheckfails2 countsql : " + countsql);
		int rowcount = this.getSingleInt(countsql);
		// No select runs when the count is zero or negative; the shared Sheet.EMPTY is returned
		// instead.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The sort column is appended unquoted after order by whenever it is non-empty.
			if (this.isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		logger.info("Checkfails2DaoImpl queryCheckfails2 sql : " + sql);
		return new Sheet<Checkfails2>(rowcount, query(Checkfails2.class, sql));
	}

	@Override
	public void deleteCheckfails2(Checkfails2 data) {
		if (null != data && data.getSeqid() > 0) {
			this.deleteCheckfails2ById(data.getSeqid());
		}
	}

	@Override
	public Checkfails2 getCheckfails2ById(long seqid) {
		return this.findObject(Checkfails2.class, seqid);
	}

	@Override
	public void insertCheckfails2(Checkfails2 data) {
		this.insertObject(data);

	}

	@Override
	public void updateCheckfails2(Checkfails2 data) {
		this.updateObject(data);
	}

	@Override
	public void deleteCheckfails2ById(long... seqids) {
		// Passes the table name and the variadic ids to the inherited deleteObject.
		// deleteCheckfails2 reaches this method only for a positive seqid.
		this.deleteObject("checkfails2", seqids);
	}

	@Override
	public void batchUpdateCheckfails2(String isAlarm, String startTime, String endTime, String alarm) {
		// Always moves rows from IsAlarm 'N' to 'Y'. Only the non-empty start and end bounds
		// narrow it, so with both empty every N row is updated.
		String updateSql = "update checkfails2 set IsAlarm='Y' where IsAlarm='N'";
		if (startTime != null && !startTime.equals("")) {
			updateSql += " and FailTime>='" + StringTools.escapeSql(startTime) + "'";
		}
		if (endTime != null && !endTime.equals("")) {
			updateSql += " and FailTime<='" + StringTools.escapeSql(endTime) + "'";
		}
		logger.info("updateSql==" + updateSql);
		this.execute(updateSql);
	}

	@Override
	public void batchDelete(String balancedate, String isalarm) {
		// Each empty argument drops its condition, so with both empty the statement deletes every
		// row of checkfails2. balancedate is an inclusive upper bound here.
		StringBuffer deleteSql = new StringBuffer("delete from checkfails2 where 1=1 ");
		if (this.isNotEmpty(balancedate)) {
			deleteSql.append(" and balancedate<='" + StringTools.escapeSql(balancedate) + "' ");
		}
		if (this.isNotEmpty(isalarm)) {
			deleteSql.append(" and isalarm='" + StringTools.escapeSql(isalarm) + "' ");
		}
		execute(deleteSql.toString());
	}

	@Override
	public Sheet<Checkfails2> queryCheckfails2ByBalancedate(Checkfails2 data, PagedFliper fliper) {
		String sql = "select * from checkfails2";
		String countsql = "select count(1) from checkfails2";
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
		logger.info("CheckfailsDaoImpl queryCheckfails2ByBalancedate countsql : " + countsql);
		int rowcount = this.getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (this.isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Checkfails2>(rowcount, query(Checkfails2.class, sql));
	}

	@Override
	public List<Checkfails2> batchQueryCheckfails2(String isAlarm, String startTime, String endTime) {
		// Counts failures per monitorname and ordertype pair for one IsAlarm value, bounded by
		// whichever of startTime and endTime is non-empty.
		String querySql = "select monitorname,ordertype,count(1) as failcount from checkfails2 where IsAlarm='"
				+ StringTools.escapeSql(isAlarm) + "'";
		if (startTime != null && !startTime.equals("")) {
			querySql += " and FailTime>='" + StringTools.escapeSql(startTime) + "'";
		}
		if (endTime != null && !endTime.equals("")) {
			querySql += " and FailTime<='" + StringTools.escapeSql(endTime) + "'";
		}
		querySql += " group by monitorname,ordertype";
		// For IsAlarm 'E' the query is rebuilt with only the start bound, and the closing quote of
		// the flag comes from the next append. With an empty start it reads IsAlarm='E' group by
		// monitorname,ordertype. With start T it reads IsAlarm='E' and FailTime>='T' group by
		// monitorname,ordertype.
		if ("E".equals(isAlarm)) {
			StringBuffer query = new StringBuffer();
			query.append("select monitorname,ordertype,count(1) as failcount from checkfails2 where IsAlarm='");
			query.append(StringTools.escapeSql(isAlarm));
			if (startTime != null && !startTime.equals("")) {
				query.append("' and FailTime>='");
				query.append(StringTools.escapeSql(startTime));
			}
			query.append("' group by monitorname,ordertype");
			querySql = query.toString();
		}
		// Declared final so the anonymous row handler can add to it. Each grouped row yields a
		// Checkfails2 carrying just monitorname, ordertype and failcount.
		final List<Checkfails2> result = new ArrayList<Checkfails2>();
		logger.info("querySql==" + querySql);
		this.getJdbcTemplate().query(querySql, new RowCallbackHandler() {

			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Checkfails2 checkfails2 = new Checkfails2();
				checkfails2.setMonitorname(rs.getString("monitorname"));
				checkfails2.setOrdertype(rs.getString("ordertype"));
				checkfails2.setFailcount(rs.getInt("failcount"));
				result.add(checkfails2);
			}
		});

		return result;
	}
}

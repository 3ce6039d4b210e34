/*
 * Reads and writes rows of the alarms table through the inherited base DAO helpers. List queries
 * filter by a balancedate range, operatestatus and dayendtype, and count the matches before
 * fetching a page.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 清算报表警告dao
 */
public class AlarmsDaoImpl extends BaseDao implements IAlarmsDao {

	/**
	 * Only a positive seqid finds a specific row. Otherwise no filter is added, so a row is
	 * returned only when the whole alarms table holds exactly one; every other case gives null.
	 */
	@Override
	public Alarms findAlarms(Alarms data) {
		String sql = "select * from alarms";
		String countsql = "select count(1) from alarms";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getAlarmsById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return this.queryOne(Alarms.class, sql);
			}
		}

		return null;
	}

	public Sheet<Alarms> queryAlarms(Alarms data, PagedFliper fliper) {
		String sql = "select * from alarms";
		String countsql = "select count(1) from alarms";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {

			// fromdate and todate are inclusive bounds on balancedate, and each is escaped before
			// being quoted.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(
						escapeSql(data.getFromdate())).append("'");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(
						escapeSql(data.getTodate())).append("'");
			}
			if (isNotEmpty(data.getOperatestatus())) {
				where.append(" and operatestatus='").append(
						escapeSql(data.getOperatestatus())).append("'");
			}
			if (isNotEmpty(data.getDayendtype())) {
				where.append(" and dayendtype ='").append(
						escapeSql(data.getDayendtype())).append("'");
			}

		}
		// A zero count returns Sheet.EMPTY before the row query. Otherwise the count is passed to
		// limitsql from the fliper.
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

		return new Sheet<Alarms>(rowcount, this.query(Alarms.class, sql));
	}

	public void deleteAlarms(Alarms data) {
		if (data != null && data.getSeqid() > 0) {
			deleteAlarmsById(data.getSeqid());
		}
	}

	public Alarms getAlarmsById(long seqid) {
		return (Alarms)findObject(Alarms.class, seqid);
	}

	public void insertAlarms(Alarms data) {
		insertObject(data);
	}

	public void updateAlarms(Alarms data) {
		updateObject(data);
	}

	/**
	 * Takes any number of ids; deleteAlarms passes one, and only when it is positive.
	 */
	public void deleteAlarmsById(long...seqids) {
		deleteObject("alarms", seqids);
	}

	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}

/*
 * Reads and writes rows of the alarms table through the BaseDao object helpers, and offers a paged
 * search filtered by a balancedate range and by alarmstatus. The search first counts matches with
 * its WHERE clause. It fetches rows with that same clause, sorted and paged by the fliper, only
 * when the count is positive.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class AlarmsDaoImpl extends BaseDao implements IAlarmsDao {

	@Override
	public Alarms findAlarms(Alarms data) {
		String sql = "select * from alarms";
		String countsql = "select count(1) from alarms";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return this.getAlarmsById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			
			if (getSingleInt(countsql) == 1) {
				return queryOne(Alarms.class, sql);
			}
		}
		return null;
	}

	/**
	 * fromdate and todate bound balancedate inclusively. Each filter is skipped when its field is
	 * empty, and a null data counts every row.
	 */
	@Override
	public Sheet<Alarms> queryAlarms(Alarms data, PagedFliper fliper) {
		String sql = "select * from alarms";
		String countsql = "select count(1) from alarms";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if( isNotEmpty(data.getFromdate())){
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if( isNotEmpty(data.getTodate())){
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if( isNotEmpty(data.getAlarmstatus())){
				where.append(" and alarmstatus='").append(StringTools.escapeSql(data.getAlarmstatus())).append("'");
			}
		}	

		countsql += where.toString();
		int rowcount = getSingleInt(countsql);

		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();

		// A null fliper returns all matches; a sort column that fails isSafeSortColumn is ignored,
		// but paging still applies.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}

		return new Sheet<Alarms>(rowcount, query(Alarms.class, sql));
	}

	/**
	 * Acts only for a positive seqid.
	 */
	@Override
	public void deleteAlarms(Alarms data) {
		if (null != data && data.getSeqid() > 0) {
			deleteAlarmsById(data.getSeqid());
		}
	}

	@Override
	public Alarms getAlarmsById(long seqid) {
		return findObject(Alarms.class, seqid);
	}

	@Override
	public void insertAlarms(Alarms data) {
		insertObject(data);
	}

	@Override
	public void updateAlarms(Alarms data) {
		updateObject(data);
	}

	@Override
	public void deleteAlarmsById(long... seqids) {
		deleteObject("alarms", seqids);
	}
	
}

/*
 * Reads and writes rows of the alarms table with the helpers inherited from BaseDao. The paged
 * query builds one WHERE clause from the date range, operatestatus and dayendtype, then counts the
 * matches and returns Sheet.EMPTY on zero. Otherwise it selects the rows, adding order by only for
 * a sort column that PagedFliper.isSafeSortColumn accepts.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class AlarmsDaoImpl extends BaseDao implements IAlarmsDao {

	/**
	 * 功能: Alarms 信息表 - seqid>0时按Id查询,否则查询Alarms信息(仅当恰好一条记录时返回)
	 * 
	 * @param data
	 */
	@Override
	public Alarms findAlarms(Alarms data) {
		String sql = "select * from alarms";
		String countsql = "select count(1) from alarms";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// Apart from seqid no field filters this lookup, so with a non-positive seqid a row is
			// returned only when the alarms table holds exactly one row.
			if (data.getSeqid() > 0) {
				return getAlarmsById(data.getSeqid());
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
	 * 功能: Alarms 信息表 - 通过data中的属性为查询条件(非空)查询Alarms信息列表,并对列表分页、排序<br>
	 * data中的属性为空则忽略此属性的查询条件<br>
	 * fliper用于设置分页,排序信息,为空则不进行分页,不做结果排序
	 * 
	 * @param data
	 * @param fliper
	 */
	@Override
	public Sheet<Alarms> queryAlarms(Alarms data, PagedFliper fliper) {
		String sql = "select * from alarms";
		String countsql = "select count(1) from alarms";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// 开始日期
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			// 结束日期
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			// 运行状态
			if (isNotEmpty(data.getOperatestatus())) {
				where.append(" and operatestatus='").append(StringTools.escapeSql(data.getOperatestatus())).append("'");
			}
			// 任务类型
			if (isNotEmpty(data.getDayendtype())) {
				where.append(" and dayendtype ='").append(StringTools.escapeSql(data.getDayendtype())).append("'");
			}
		}
		countsql += where.toString();

		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// A sort column rejected by isSafeSortColumn is dropped without error, yet limitsql
			// still applies, so paging continues over rows in database order.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Alarms>(rowcount, query(Alarms.class, sql));
	}

	/**
	 * 功能: Alarms 信息表 - 按data中的seqid(>0)删除Alarms信息
	 * 
	 * @param data
	 */
	@Override
	public void deleteAlarms(Alarms data) {
		// Null data or a non-positive seqid deletes nothing.
		if (null != data && data.getSeqid() > 0) {
			deleteAlarmsById(data.getSeqid());
		}
	}

	/**
	 * 功能: Alarms 信息表 - 通过seqid查询Alarms信息
	 * 
	 * @param seqid
	 */
	@Override
	public Alarms getAlarmsById(long seqid) {
		return findObject(Alarms.class, seqid);
	}

	/**
	 * 功能: Alarms 信息表 - 保存data到Alarms信息
	 * 
	 * @param data
	 */
	@Override
	public void insertAlarms(Alarms data) {
		insertObject(data);
	}

	/**
	 * 功能: Alarms 信息表 - 更新data到Alarms信息
	 * 
	 * @param data
	 */
	@Override
	public void updateAlarms(Alarms data) {
		updateObject(data);
	}

	/**
	 * 功能: Alarms 信息表 - 按seqid删除记录
	 * 
	 * @param seqids
	 */
	@Override
	public void deleteAlarmsById(long... seqids) {
		this.deleteObject("alarms", seqids);
	}
}

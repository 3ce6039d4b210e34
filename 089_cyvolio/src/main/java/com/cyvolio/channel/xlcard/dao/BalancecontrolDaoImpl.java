/*
 * Reads and writes rows of the balancecontrol table with the helpers inherited from BaseDao. Id
 * lookups and deletes go through findObject and deleteObject. The paged query builds a WHERE
 * clause from the balancedate range, dayendtype, balanceresult and step, then counts the matches
 * and returns Sheet.EMPTY on zero. Otherwise it selects the rows with optional ordering and a
 * limit computed from that count.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BalancecontrolDaoImpl extends BaseDao implements IBalancecontrolDao {

	/**
	 * 功能: Balancecontrol 信息表 - seqid>0时按Id查询,否则查询Balancecontrol信息(仅当恰好一条记录时返回)
	 * 
	 * @param data
	 */
	@Override
	public Balancecontrol findBalancecontrol(Balancecontrol data) {
		String sql = "select * from balancecontrol";
		String countsql = "select count(1) from balancecontrol";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// With a non-positive seqid no filter is added, so a row is returned only when the
			// table holds exactly one row.
			if (data.getSeqid() > 0) {
				return getBalancecontrolById(data.getSeqid());
			}

			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Balancecontrol.class, sql);
			}
		}
		return null;
	}

	/**
	 * 功能: Balancecontrol 信息表 - 通过data中的属性为查询条件(非空)查询Balancecontrol信息列表,并对列表分页、排序<br>
	 * data中的属性为空(null或者<=0)则忽略此属性的查询条件<br>
	 * fliper用于设置分页,排序信息,为空则不进行分页,不做结果排序
	 * 
	 * @param data
	 * @param fliper
	 */
	@Override
	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data, PagedFliper fliper) {
		String sql = "select * from balancecontrol";
		String countsql = "select count(1) from balancecontrol";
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
			// 任务类型
			if (isNotEmpty(data.getDayendtype())) {
				where.append(" and dayendtype ='").append(StringTools.escapeSql(data.getDayendtype())).append("'");
			}
			// 执行结果
			if (isNotEmpty(data.getBalanceresult())) {
				where.append(" and balanceresult ='").append(StringTools.escapeSql(data.getBalanceresult())).append("' ");
			}
			// 执行步骤
			if (data.getStep() > 0) {
				where.append(" and step = ").append(data.getStep()).append(" ");
			}
			// 任务类型
			if (isNotEmpty(data.getDayendtype())) {
				where.append(" and dayendtype ='").append(StringTools.escapeSql(data.getDayendtype())).append("' ");
			}
		}
		countsql += where.toString();

		// The count runs before the select so an empty result skips the second query entirely.
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// limitsql receives the total match count; without a fliper every matching row is
			// returned.
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Balancecontrol>(rowcount, query(Balancecontrol.class, sql));
	}

	/**
	 * 功能: Balancecontrol 信息表 - 按data中的seqid(>0)删除Balancecontrol信息
	 * 
	 * @param data
	 */
	@Override
	public void deleteBalancecontrol(Balancecontrol data) {
		// Null data or a non-positive seqid leaves the table unchanged.
		if (null != data && data.getSeqid() > 0) {
			deleteBalancecontrolById(data.getSeqid());
		}
	}

	/**
	 * 功能: Balancecontrol 信息表 - 通过seqid查询Balancecontrol信息
	 * 
	 * @param seqid
	 */
	@Override
	public Balancecontrol getBalancecontrolById(long seqid) {
		return findObject(Balancecontrol.class, seqid);
	}

	/**
	 * 功能: Balancecontrol 信息表 - 保存data到Balancecontrol信息
	 * 
	 * @param data
	 */
	@Override
	public void insertBalancecontrol(Balancecontrol data) {
		insertObject(data);
	}

	/**
	 * 功能: Balancecontrol 信息表 - 更新data到Balancecontrol信息
	 * 
	 * @param data
	 */
	@Override
	public void updateBalancecontrol(Balancecontrol data) {
		updateObject(data);
	}

	/**
	 * 功能: Balancecontrol 信息表 - 按seqid删除记录
	 * 
	 * @param seqids
	 */
	@Override
	public void deleteBalancecontrolById(long... seqids) {
		this.deleteObject("balancecontrol", seqids);
	}
}

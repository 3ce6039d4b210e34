/*
 * Reads and writes rows in bnawardhis, the table that BnawardDaoImpl.moveTohistory fills from
 * bnaward. The paged query joins each row with bnwares for its ware name, counts the matches and
 * returns one page, while the single lookup works by key.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnawardhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

/**
 * 历史奖品
 */
public class BnawardhisDaoImpl extends BaseDao implements IBnawardhisDao {

	/**
	 * 查询
	 */
	public Bnawardhis findBnawardhis(Bnawardhis data) {
		String sql = "select * from bnawardhis";
		String countsql = "select count(1) from bnawardhis";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// A positive seqid returns the row by key.
			if (data.getSeqid() > 0)
				return getBnawardhisById(data.getSeqid());
			// No other field is added to the clause, so without a seqid the whole table is
			// counted, and its row is returned only if the table holds exactly one; otherwise the
			// result is null.
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {//如果查询只存在一条则返回只存在一行数据
				return queryOne(Bnawardhis.class, sql);
			}
		}
		return null;
	}

	/*分页查询*/
	public Sheet<Bnawardhis> queryBnawardhis(Bnawardhis data, PagedFliper fliper) {
		String sql = "select A.*,B.warename as warename from bnawardhis A " +
				"inner join bnwares B on A.wareno=B.wareno";
		String countsql = "select count(1) from bnawardhis A " +
				"inner join bnwares B on A.wareno=B.wareno";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// fromdate and todate bound awarddate inclusively; the join drops history rows whose
			// wareno has no bnwares entry from both the count and the page.
			if (isNotEmpty(data.getFromdate()))
				where.append(" and awarddate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			if (isNotEmpty(data.getTodate()))
				where.append(" and awarddate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			if (isNotEmpty(data.getWareno()))
				where.append(" and A.wareno = '").append(StringTools.escapeSql(data.getWareno())).append("' ");
			if (isNotEmpty(data.getUserid()))
				where.append(" and userid = '").append(StringTools.escapeSql(data.getUserid())).append("'");
			if (isNotEmpty(data.getUsershow()))
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			if (isNotEmpty(data.getAwardstatus()))
				where.append(" and awardstatus = '").append(StringTools.escapeSql(data.getAwardstatus())).append("'");
			if (isNotEmpty(data.getAwardtakestatus()))
				where.append(" and awardtakestatus = '").append(StringTools.escapeSql(data.getAwardtakestatus())).append("'");
			if (!isEmpty(data.getJoinawardtype()))
				where.append(" and A.joinawardtype='").append(StringTools.escapeSql(data.getJoinawardtype())).append("' ");
		}
		countsql += where.toString();
		//计算查询页面结果总行数totalcount
		int rowcount = getSingleInt(countsql);
		// Zero matches return the shared empty sheet before the page query runs.
		if (rowcount <= 0)
			return Sheet.EMPTY;
		sql += where.toString();
		if (null != fliper) {
			// The sort column is used only when isSafeSortColumn accepts it, and limitsql is
			// appended after it.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		// warename comes from the join and is named beside the Bnawardhis mapping.
		return new Sheet<Bnawardhis>(rowcount, query(Bnawardhis.class, sql,new String[]{"warename"}));
	}

	public void deleteBnawardhis(Bnawardhis data) {
		if (null != data && data.getSeqid() > 0)
			deleteBnawardhisById(data.getSeqid());
	}

	public Bnawardhis getBnawardhisById(long seqid) {
		return findObject(Bnawardhis.class, seqid);
	}

	public void insertBnawardhis(Bnawardhis data) {
		insertObject(data);
	}

	public void updateBnawardhis(Bnawardhis data) {
		updateObject(data);
	}

	public void deleteBnawardhisById(long... seqids) {
		deleteObject("bnawardhis", seqids);
	}
}

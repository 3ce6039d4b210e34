/*
 * Reads and writes rows of the copcreditapply table through helpers inherited from BaseDao,
 * building SQL text by hand for lookups, filtered paging and a version-checked update. The paged
 * query first runs a count with the same where clause and fetches rows only when that count is
 * positive, so the count and data statements must share one filter string. Updates depend on the
 * caller passing the verid it last read, and the entity delete falls through to the id-based
 * delete.
 */
package com.cyvolio.channel.xlcard.dao;

import java.math.BigDecimal;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Copcreditapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CopcreditapplyDaoImpl extends BaseDao implements ICopcreditapplyDao {

	/**
	 * A positive seqid goes straight to the id lookup. Otherwise no filter is added, so the whole
	 * table is counted and a row comes back only when the table holds exactly one row; zero rows,
	 * several rows or a null argument give null.
	 */
	@Override
	public Copcreditapply findCopcreditapply(Copcreditapply data) {
		String sql = "select * from copcreditapply";
		String countsql = "select count(1) from copcreditapply";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0l) {
				return getCopcreditapplyById(data.getSeqid());
			} else {
				countsql += where.toString();
				sql += where.toString();
				if(getSingleInt(countsql) == 1) {
					return queryOne(Copcreditapply.class, sql);
				}
			}
		}
		return null;
	}

	@Override
	public Sheet<Copcreditapply> queryCopcreditapply(Copcreditapply data, PagedFliper fliper) {
		// The left join keeps applications whose partner is missing, with copartnername left null.
		String sql = "select cc.*, c.copartnername as 'copartnername' from copcreditapply cc left join copartners c on cc.copartnerid = c.copartnerid ";
		String countsql = "select count(1) from copcreditapply cc left join copartners c on cc.copartnerid = c.copartnerid ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (isNotEmpty(data.getCopartnername())) where.append(" and c.copartnername like '%").append(StringTools.escapeSql(data.getCopartnername())).append("%' ");
			if (isNotEmpty(data.getBizchanneltype())) where.append(" and cc.bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			if (isNotEmpty(data.getApplynotecd())) where.append(" and cc.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			// Dates are padded to whole days: a fromdate D and todate E become applytime >= 'D
			// 00:00:00' and applytime <= 'E 23:59:59', both inclusive.
			if (isNotEmpty(data.getFromdate())) where.append(" and cc.applytime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			if (isNotEmpty(data.getTodate())) where.append(" and cc.applytime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			// Amount bounds are trimmed and parsed as BigDecimal, and toPlainString writes ' 1E+3
			// ' as 1000 in the SQL; text that is not a number throws NumberFormatException before
			// any query runs.
			if (isNotEmpty(data.getFromcreditamt())) where.append(" and cc.creditamt >= ").append(new BigDecimal(data.getFromcreditamt().trim()).toPlainString()).append(" ");
			if (isNotEmpty(data.getTocreditamt())) where.append(" and cc.creditamt <= ").append(new BigDecimal(data.getTocreditamt().trim()).toPlainString()).append(" ");
			if (isNotEmpty(data.getApplyby())) where.append(" and cc.applyby = '").append(StringTools.escapeSql(data.getApplyby())).append("' ");
			if (isNotEmpty(data.getApplystatus())) where.append(" and cc.applystatus = '").append(StringTools.escapeSql(data.getApplystatus())).append("' ");
			if (data.getSomeapplystatus() != null && data.getSomeapplystatus().length != 0) where.append(" and cc.applystatus in (").append(toString(data.getSomeapplystatus())).append(" ) ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// When nothing matches, the shared empty sheet is returned and the data query is skipped.
		if (rowcount <= 0) return Sheet.EMPTY;
		sql+=where.toString();
		if(null!=fliper){
			if (isNotEmpty(fliper.getSortColumn())) sql+=" order by "+fliper.getSortColumn();
			sql+=fliper.limitsql(rowcount);
		}
		System.out.println("sql ="+sql);
		return new Sheet<Copcreditapply>(rowcount, query(Copcreditapply.class, sql, new String[]{"copartnername"}));
	}

	/**
	 * Null data or a seqid of 0 or less is ignored.
	 */
	@Override
	public void deleteCopcreditapply(Copcreditapply data) {
		if (null != data && data.getSeqid() > 0l) {
		deleteCopcreditapplyById(data.getSeqid());
	}
	}
	@Override
	public Copcreditapply getCopcreditapplyById(long seqid){
		return findObject(Copcreditapply.class, seqid);
	}

	@Override
	public void insertCopcreditapply(Copcreditapply data) {
		insertObject(data);
	}
	/**
	 * Optimistic locking: the row changes only when both seqid and the caller's verid match, and
	 * verid is then raised by one. If two callers read verid 3, the first update moves it to 4 and
	 * the second matches no row, so update returns 0 and XLCardDataChgException asks the user to
	 * retry on current data.
	 */
	@Override
	public void updateCopcreditapply(Copcreditapply data) {
		StringBuilder sb = new StringBuilder();
		sb.append("update copcreditapply set ");
		sb.append("copartnerid = ?, ");
		sb.append("bizchanneltype = ?, ");
		sb.append("creditamtold = ?, ");
		sb.append("creditamt = ?, ");
		sb.append("applynotecd = ?, ");
		sb.append("applystatus = ?, ");
		sb.append("applyby = ?, ");
		sb.append("applytime = ?, ");
		sb.append("applyip = ?, ");
		sb.append("applyremark = ?, ");
		sb.append("check2by = ?, ");
		sb.append("check2time = ?, ");
		sb.append("check2ip = ?, ");
		sb.append("check2remark = ?, ");
		sb.append("check2result = ?, ");
		sb.append("verid = verid +1 ");
		sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
		logger.debug(sb.toString());
		// The values follow the fifteen placeholders in SET order, so a new column needs its value
		// at the same position.
		int i = getJdbcTemplate().update(sb.toString(), new Object[] {
				data.getCopartnerid(), data.getBizchanneltype(), data.getCreditamtold(), data.getCreditamt(),
				data.getApplynotecd(), data.getApplystatus(), data.getApplyby(), data.getApplytime(),
				data.getApplyip(), data.getApplyremark(), data.getCheck2by(), data.getCheck2time(),
				data.getCheck2ip(), data.getCheck2remark(), data.getCheck2result() });
		if(i == 0) {
			throw new XLCardDataChgException("数据非最新，请重新操作");
		}
	}
	@Override
	public void deleteCopcreditapplyById(long... seqids) {
		deleteObject("copcreditapply", seqids);
	}

}

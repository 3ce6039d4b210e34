/*
 * Reads, lists, totals, inserts, updates and deletes card purchase application rows in the
 * copcardapply table through the BaseDao helpers. The paged list and the totals query both join
 * copartners on copartnerid and share the filter built by buildQueryWhereStat, so they count and
 * sum the same rows. Updates use the verid column as a version check: the row is changed only if
 * its version still equals the caller's, and a miss raises XLCardDataChgException.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 渠道买卡申请记录 Dao 实现.
 */
public class CopcardapplyDaoImpl extends BaseDao implements
		ICopcardapplyDao {

	/** {@inheritDoc} */
	@Override
	public Copcardapply findCopcardapply(Copcardapply data) {
		String sql = "select * from copcardapply";
		String countsql = "select count(1) from copcardapply";		
		StringBuilder where = new StringBuilder(" where 1=1");
		
		// A null argument skips both lookups and falls through to return null.
		if (null != data) {
			// A positive seqid goes straight to the primary-key lookup. Otherwise the row is read
			// only when the count comes back as exactly 1, so zero or several matches both give
			// null.
			if (data.getSeqid() > 0) {
				return getCopcardapplyById(data.getSeqid());
			}
			
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Copcardapply.class, sql);
			}
		}
		
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public Sheet<Copcardapply> queryCopcardapply(Copcardapply data,
			PagedFliper fliper) {
		String sql = "select a.*, b.copartnername from copcardapply a, copartners b ";
		String countsql = "select count(1) from copcardapply a, copartners b ";
		// The count and the row query get the same clause, so the total on the sheet agrees with
		// the rows it pages.
		String where = buildQueryWhereStat(data);

		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// A count of zero returns the shared empty sheet without running the row query.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		// With no fliper there is no ordering and no limit, so every matching row is returned.
		if (null != fliper) { 
			if (super.isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Copcardapply>(rowcount, query(Copcardapply.class, sql,
				"copartnername"));
	}
	/** {@inheritDoc} */
	@Override
	public Copcardapply queryCopcardapplySum(Copcardapply data){
		String where = buildQueryWhereStat(data);
		// This applies the same join and filters as the paged list, so the totals cover exactly
		// the rows that list would show. The aliases are the labels read back in the callback.
		String sql="select sum(applyamt) as applyamt,sum(applyvalue) as applyvalue from copcardapply a,copartners b";
		sql+=where;
		final Copcardapply result=new Copcardapply();
		// The aggregate has no group by, so it yields one row and the callback runs once. When
		// nothing matches, the SQL sums are NULL, and getDouble and getInt read them as 0.
		getJdbcTemplate().query(sql, new RowCallbackHandler() {
			public void processRow(ResultSet resultSet) throws SQLException {
				result.setApplyamt(resultSet.getDouble("applyamt"));
				result.setApplyvalue(resultSet.getInt("applyvalue"));
			}
		});
		return result;
	}
	/** {@inheritDoc} */
	@Override
	public void deleteCopcardapply(Copcardapply data) {
		// A null argument or a seqid of zero or below deletes nothing.
		if (null != data && data.getSeqid() > 0) {
			deleteCopcardapplyById(data.getSeqid());
		}
	}

	/** {@inheritDoc} */
	@Override
	public Copcardapply getCopcardapplyById(long seqid) {
		return findObject(Copcardapply.class, seqid);
	}

	/** {@inheritDoc} */
	@Override
	public void insertCopcardapply(Copcardapply data) {
		insertObject(data);
	}

	/** {@inheritDoc} */
	@Override
	public void updateCopcardapply(Copcardapply data) {
		// Numeric fields are written straight into the SQL text, and text, date and id fields are
		// bound as ? parameters. The 26 placeholders must keep the same order as the Object array
		// below.
		StringBuilder sb = new StringBuilder();
		sb.append("update copcardapply set ");
		sb.append("copartnerid = ?, ");
		sb.append("applycardnum = ").append(data.getApplycardnum()).append(", ");
		sb.append("applyvalue = ").append(data.getApplyvalue()).append(", ");
		sb.append("applyamt = ").append(data.getApplyamt()).append(", ");
		sb.append("buyrebaterate = ?, ");
		sb.append("pardetail = ?, ");
		sb.append("copcashamt = ").append(data.getCopcashamt()).append(", ");
		sb.append("cashamt = ").append(data.getCashamt()).append(", ");
		sb.append("backbenefitamt = ").append(data.getBackbenefitamt()).append(", ");
		sb.append("creditamt = ").append(data.getCreditamt()).append(", ");
		sb.append("validdate = ?, ");
		sb.append("channelno = ?, ");
		sb.append("tradesn = ?, ");
		sb.append("balancedate = ?, ");
		sb.append("applynotecd = ?, ");
		sb.append("applystatus = ?, ");
		sb.append("applyby = ?, ");
		sb.append("applytime = ?, ");
		sb.append("applyip = ?, ");
		sb.append("applyremark = ?, ");
		sb.append("check1by = ?, ");
		sb.append("check1time = ?, ");
		sb.append("check1ip = ?, ");
		sb.append("check1remark = ?, ");
		sb.append("check1result = ?, ");
		sb.append("check2by = ?, ");
		sb.append("check2time = ?, ");
		sb.append("check2ip = ?, ");
		sb.append("check2remark = ?, ");
		sb.append("check2result = ?, ");
		sb.append("performby = ?, ");
		sb.append("performtime = ?, ");
		sb.append("performip = ?, ");
		// Bumping verid means a second writer still holding the old version matches no row.
		sb.append("verid = verid +1 ");
		sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
		logger.debug(sb.toString());
		int i = getJdbcTemplate().update(sb.toString(), new Object[] {
				data.getCopartnerid(), data.getBuyrebaterate(), data.getPardetail(), data.getValiddate(),
				data.getChannelno(), data.getTradesn(), data.getBalancedate(), data.getApplynotecd(),
				data.getApplystatus(), data.getApplyby(), data.getApplytime(), data.getApplyip(),
				data.getApplyremark(), data.getCheck1by(), data.getCheck1time(), data.getCheck1ip(),
				data.getCheck1remark(), data.getCheck1result(), data.getCheck2by(), data.getCheck2time(),
				data.getCheck2ip(), data.getCheck2remark(), data.getCheck2result(), data.getPerformby(),
				data.getPerformtime(), data.getPerformip() });
		// Zero updated rows means either the version moved on since the row was read or the seqid
		// does not exist; both cases raise the exception.
		if (i == 0)
			throw new XLCardDataChgException("数据非最新，请重新操作");
	}

	/** {@inheritDoc} */
	@Override
	public void deleteCopcardapplyById(long... seqids) {
		deleteObject("copcardapply", seqids);
	}
	
	/**
	 * 建立查询申请快速信息的where条件子句
	 * @param data 查询条件
	 * @return where 子句
	 */
	private String buildQueryWhereStat(Copcardapply data) {
		// The join condition always opens the clause, and each non-empty filter adds one AND term.
		// Text values are passed through escapeSql and wrapped in quotes.
		StringBuilder where = new StringBuilder(" where a.copartnerid = b.copartnerid ");
		
		if (null != data) {
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(data.getApplynotecd())) {
				where.append(" and a.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			if (isNotEmpty(data.getApplystatus())) {
				where.append(" and a.applystatus = '").append(StringTools.escapeSql(data.getApplystatus())).append("' ");
			}
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (isNotEmpty(data.getApplyby())) {
				where.append(" and a.applyby = '").append(StringTools.escapeSql(data.getApplyby())).append("' ");
			}
			// Date-only bounds are widened to whole days: fromdate gets 00:00:00 and todate gets
			// 23:59:59, so both end days are included.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and a.applytime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and a.applytime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			// Amount bounds are parsed as BigDecimal, so non-numeric text throws
			// NumberFormatException before any SQL runs. toPlainString writes "1E+3" as 1000.
			if (isNotEmpty(data.getFromapplyamt())) {
				where.append(" and a.applyamt >= ").append(new BigDecimal(data.getFromapplyamt().trim()).toPlainString());
			}
			if (isNotEmpty(data.getToapplyamt())) {
				where.append(" and a.applyamt <= ").append(new BigDecimal(data.getToapplyamt().trim()).toPlainString());
			}
			// The partner name filter is a substring match on the joined copartners table.
			if (isNotEmpty(data.getCopartnername())) {
				where.append(" and b.copartnername like '%").append(StringTools.escapeSql(data.getCopartnername())).append("%' ");
			}
			// A non-empty status array adds an IN list built by toString. A null or empty array
			// adds nothing.
			if (data.getSomeapplystatus() != null && data.getSomeapplystatus().length != 0) {
				where.append(" and a.applystatus in (")
				     .append(toString(data.getSomeapplystatus())).append(" ) ");
			}
		}
		
		return where.toString();
	}

}

/*
 * Reads, lists, totals, inserts, updates and deletes card return application rows in the
 * copcardcancelapply table without any join. The paged list and the totals query share
 * buildQueryWhereStat, which also takes an optional list of partner ids. Updates increment verid
 * and match on the caller's version, raising XLCardDataChgException when no row is changed.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 渠道退卡申请记录 Dao 实现.
 */
public class CopcardcancelapplyDaoImpl extends BaseDao implements
		ICopcardcancelapplyDao {

	/** {@inheritDoc} */
	@Override
	public Copcardcancelapply findCopcardcancelapply(
			Copcardcancelapply data) {
		String sql = "select * from copcardcancelapply";
		String countsql = "select count(1) from copcardcancelapply";		
		StringBuilder where = new StringBuilder(" where 1=1");
		
		if (null != data) {
			// A positive seqid uses the primary-key lookup. Otherwise a row is returned only when
			// the count is exactly 1, and any other count gives null.
			if (data.getSeqid() > 0) {
				return getCopcardcancelapplyById(data.getSeqid());
			}
			
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Copcardcancelapply.class, sql);
			}
		}
		
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public Sheet<Copcardcancelapply> queryCopcardcancelapply(
			Copcardcancelapply data,String copartnerids, PagedFliper fliper) {
		String sql = "select * from copcardcancelapply";
		String countsql = "select count(1) from copcardcancelapply";
		String where = buildQueryWhereStat(data,copartnerids);
		
		// When a fliper has no sort column, applytime becomes the default. This is written onto
		// the caller's fliper object, so the caller sees the change.
		if(null != fliper && isEmpty(fliper.getSortColumn()))fliper.setSortColumn("applytime");//缺省
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// A count of zero returns the shared empty sheet and skips the row query.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		// Without a fliper the query has no order and no limit, so every matching row is returned.
		if (null != fliper) { 
			if (super.isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Copcardcancelapply>(rowcount, query(Copcardcancelapply.class, sql));
	}
	/** {@inheritDoc} */
	@Override
	public Copcardcancelapply queryCopcardcancelapplySum(Copcardcancelapply data,String copartnerids){
		String sql = "select sum(parvaluesum) as parvaluesum,sum(returnamtsum) as returnamtsum from copcardcancelapply";
		// The same clause as the paged list is used, so the totals match the listed rows.
		String where = buildQueryWhereStat(data,copartnerids);
		sql+=where;
		final Copcardcancelapply result=new Copcardcancelapply();
		// One aggregate row comes back. The sums are NULL when nothing matches, and the getters
		// turn that into 0.
		getJdbcTemplate().query(sql, new RowCallbackHandler() {
			public void processRow(ResultSet resultSet) throws SQLException {
				result.setParvaluesum(resultSet.getInt("parvaluesum"));
				result.setReturnamtsum(resultSet.getDouble("returnamtsum"));
			}
		});
		return result;
	}
	
	/** {@inheritDoc} */
	@Override
	public void deleteCopcardcancelapply(
			Copcardcancelapply data) {
		// Nothing is deleted for a null argument or a seqid that is not positive.
		if (null != data && data.getSeqid() > 0) {
			deleteCopcardcancelapplyById(data.getSeqid());
		}
	}

	/** {@inheritDoc} */
	@Override
	public Copcardcancelapply getCopcardcancelapplyById(long seqid) {
		return findObject(Copcardcancelapply.class, seqid);
	}

	/** {@inheritDoc} */
	@Override
	public void insertCopcardcancelapply(Copcardcancelapply data) {
		insertObject(data);
	}

	/** {@inheritDoc} */
	@Override
	public void updateCopcardcancelapply(Copcardcancelapply data)
			throws Exception {
		// Quantity and amount fields are inlined as literals, and the remaining fields use the 24
		// ? placeholders in the same order as the Object array.
		StringBuilder sb = new StringBuilder();
		sb.append("update copcardcancelapply set ");
		sb.append("copartnerid = ?, ");
		sb.append("cardnum = ").append(data.getCardnum()).append(", ");
		sb.append("parvaluesum = ").append(data.getParvaluesum()).append(", ");
		sb.append("returnamtsum = ").append(data.getReturnamtsum()).append(", ");
		sb.append("factamtsum = ").append(data.getFactamtsum()).append(", ");
		sb.append("isreturnamt = ?, ");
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
		sb.append("perform2by = ?, ");
		sb.append("perform2time = ?, ");
		sb.append("perform2ip = ?, ");
		// The version is bumped so that an update made from a stale copy matches no row.
		sb.append("verid = verid +1 ");
		sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
		logger.debug(sb.toString());
		int i = getJdbcTemplate().update(sb.toString(), new Object[] {
				data.getCopartnerid(), data.getIsreturnamt(), data.getChannelno(), data.getTradesn(),
				data.getBalancedate(), data.getApplynotecd(), data.getApplystatus(), data.getApplyby(),
				data.getApplytime(), data.getApplyip(), data.getApplyremark(), data.getCheck1by(),
				data.getCheck1time(), data.getCheck1ip(), data.getCheck1remark(), data.getCheck1result(),
				data.getCheck2by(), data.getCheck2time(), data.getCheck2ip(), data.getCheck2remark(),
				data.getCheck2result(), data.getPerform2by(), data.getPerform2time(), data.getPerform2ip() });
		// Zero rows means the row's version changed or the seqid is missing; the error is logged
		// and then thrown.
		if (i == 0){
			logger.error("数据非最新，请重新操作");
			throw new XLCardDataChgException("数据非最新，请重新操作");
		}
	}

	/** {@inheritDoc} */
	@Override
	public void deleteCopcardcancelapplyById(long... seqids) {
		deleteObject("copcardcancelapply", seqids);
	}
	
	/**
	 * 建立查询申请快速信息的where条件子句
	 * @param data 查询条件
	 * @param copartnerids 渠道编号列表
	 * @return where 子句
	 */
	private String buildQueryWhereStat(Copcardcancelapply data,String copartnerids) {
		// Every filter, the partner list included, applies only when data is non-null. A null data
		// gives just the always-true clause.
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
		if (null != data) {
			// copartnerids is appended as given, so it must already be a comma-separated list of
			// SQL values.
			if (!isEmpty(copartnerids))
	        	where.append(" and copartnerid in (").append(copartnerids).append(") ");
			if (!isEmpty(data.getApplynotecd())) {
				where.append(" and applynotecd='").append(StringTools.escapeSql(data.getApplynotecd()))
				.append("' ");
			}
			// The from and to dates are padded to the start and end of the day, so both end days
			// are inclusive.
			if (!isEmpty(data.getFromdate())) {
				where.append(" and applytime>='").append(StringTools.escapeSql(data.getFromdate()))
					 .append(" 00:00:00' ");
			}
			if (!isEmpty(data.getTodate())) {
				where.append(" and applytime<='").append(StringTools.escapeSql(data.getTodate()))
				 .append(" 23:59:59' ");
			}
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate()))
				.append("' ");
			}
			// The bound is added only if it parses as an int. "500" adds parvaluesum>=500, while
			// "5.5" or "abc" is dropped without any error.
			if (!isEmpty(data.getStartamt())) {
				try{
				  Integer.valueOf(data.getStartamt());
				  where.append(" and parvaluesum>=").append(data.getStartamt())
						.append(" ");
				}catch(Exception e){}
			}
			// The upper bound follows the same rule: anything that does not parse as an int adds
			// no filter.
			if (!isEmpty(data.getEndamt())) {
				try{
				  Integer.valueOf(data.getEndamt());
				  where.append(" and parvaluesum<=").append(data.getEndamt())
						.append(" ");
				}catch(Exception e){}
			}
			if (!isEmpty(data.getApplyby())) {
				where.append(" and applyby='").append(StringTools.escapeSql(data.getApplyby()))
						.append("' ");
			}
			if (!isEmpty(data.getApplystatus())) {
				where.append(" and applystatus='").append(StringTools.escapeSql(data.getApplystatus()))
						.append("' ");
			}
			// A non-empty array of statuses adds an IN list. A null or empty array adds nothing.
			if(data.getSomecopcardcancelapplystatus()!=null && data.getSomecopcardcancelapplystatus().length>0){
				where.append(" and applystatus in (").append(toString(data.getSomecopcardcancelapplystatus()))
						.append(") ");
			}
		}
		
		return where.toString();
	}

}

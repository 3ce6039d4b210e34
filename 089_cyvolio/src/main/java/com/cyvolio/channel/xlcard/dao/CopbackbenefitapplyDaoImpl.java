/*
 * Reads and writes rows of the copbackbenefitapply table through helpers inherited from BaseDao,
 * building SQL text from whichever filter fields of a Copbackbenefitapply are filled in. Lookups
 * count matching rows before fetching: the single-row find needs exactly one match, and the paged
 * query returns Sheet.EMPTY on zero before it adds ordering and limits. A separate query totals
 * TransAmt in copcashtrans for a partner, channel and quarter. Updates use the verid column as an
 * optimistic version check, so callers must pass the verid they last read.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Copbackbenefitapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

public class CopbackbenefitapplyDaoImpl extends BaseDao implements ICopbackbenefitapplyDao {
	/**
	 * Returns one application. A positive seqid loads it by primary key. Otherwise the partner,
	 * channel, year and quarter filters are used, and a row comes back only when the count query
	 * finds exactly one match; zero or several matches, or a null argument, give null. With every
	 * filter empty the where clause is just 1=1, so a table holding a single row still returns it.
	 */
	@Override
	public Copbackbenefitapply findCopbackbenefitapply(Copbackbenefitapply data) {
		String sql = "select * from copbackbenefitapply";
		String countsql = "select count(1) from copbackbenefitapply";
		// Seeding with 1=1 lets every optional filter be appended with a leading and, whichever of
		// them are set.
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0L) {
				return getCopbackbenefitapplyById(data.getSeqid());
			} else {
				if (isNotEmpty(data.getCopartnerid()))
					where.append(" and copartnerid = '")
							.append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
				if (isNotEmpty(data.getBizchanneltype()))
					where.append(" and bizchanneltype = '")
							.append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
				if (isNotEmpty(data.getBackbenefityear()))
					where.append(" and backbenefityear = '")
							.append(StringTools.escapeSql(data.getBackbenefityear())).append("' ");
				if (isNotEmpty(data.getBackbenefitquarter()))
					where.append(" and backbenefitquarter = '")
							.append(StringTools.escapeSql(data.getBackbenefitquarter())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Copbackbenefitapply.class, sql);
			}
		}
		return null;
	}

	/**
	 * Pages applications left-joined to copartners for copartnername and to copbizchannel, matched
	 * on both partner and channel, for backbenefittype. When top is positive, the partner id
	 * filter is always applied, even if empty, and the amount range is ignored. When top is zero,
	 * the amount range applies instead. A negative top applies neither.
	 */
	@Override
	public Sheet<Copbackbenefitapply> queryCopbackbenefitapply(
			Copbackbenefitapply data, PagedFliper fliper, int top) {
		String sql = "select cb.*, c.copartnername as 'copartnername', cbiz.backbenefittype as 'backbenefittype' from copbackbenefitapply cb left join copartners c on cb.copartnerid = c.copartnerid left join copbizchannel cbiz on (cb.copartnerid = cbiz.copartnerid and cb.bizchanneltype =cbiz.bizchanneltype) ";
		String countsql = "select count(1) from copbackbenefitapply cb left join copartners c on cb.copartnerid = c.copartnerid left join copbizchannel cbiz on (cb.copartnerid = cbiz.copartnerid and cb.bizchanneltype =cbiz.bizchanneltype) ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		// Text filters are escaped with StringTools.escapeSql and quoted. The from and to apply
		// dates become whole-day bounds, so a day D matches applytime from D 00:00:00 through D
		// 23:59:59. The status list goes through the inherited toString into an in clause and is
		// skipped when null or empty.
		if (null != data) {
			// 合作商名称
			if (isNotEmpty(data.getCopartnername()))
				where.append(" and c.copartnername like '%")
						.append(StringTools.escapeSql(data.getCopartnername())).append("%' ");
			//合作商
			if (0 < top) {
				where.append(" and cb.copartnerid = '")
						.append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			//业务渠道
			if (isNotEmpty(data.getBizchanneltype())) {
				 where.append(" and cb.bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}
			// 申请批号
			if (isNotEmpty(data.getApplynotecd())) {
				where.append(" and cb.applynotecd = '")
						.append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			//起始申请日期
			if (isNotEmpty(data.getFromapplydate())) 
				where.append(" and cb.applytime >= '")
						.append(StringTools.escapeSql(data.getFromapplydate())).append(" 00:00:00' ");
			//结束申请日期
			if (isNotEmpty(data.getToapplydate())) 
				where.append(" and cb.applytime <= '")
						.append(StringTools.escapeSql(data.getToapplydate())).append(" 23:59:59' ");
			//起始申请金额
			if (0 == top) {
				// Amount bounds are trimmed, parsed as BigDecimal and written unquoted in plain
				// notation, so " 1E+3 " becomes 1000 in the SQL. Text that is not a number throws
				// NumberFormatException before any query runs.
				if (isNotEmpty(data.getFrombackbenefitapply())) {
					where.append(" and cb.backbenefitapply >= ")
							.append(new BigDecimal(data.getFrombackbenefitapply().trim()).toPlainString())
							.append(" ");
				}
				//结束申请金额
				if (isNotEmpty(data.getTobackbenefitapply())) {
					where.append(" and cb.backbenefitapply <= ")
							.append(new BigDecimal(data.getTobackbenefitapply().trim()).toPlainString())
							.append(" ");
				}
			}
			//申请人
			if (isNotEmpty(data.getApplyby())) {
				where.append(" and cb.applyby = '")
						.append(StringTools.escapeSql(data.getApplyby()))
						.append("' ");
			}
			//申请状态
			if (isNotEmpty(data.getApplystatus())) 
				where.append(" and cb.applystatus = '")
						.append(StringTools.escapeSql(data.getApplystatus())).append("' ");
			//某些申请状态
			if (null != data.getSomeapplyStatus() && 0 != data.getSomeapplyStatus().length) {
				where.append(" and cb.applystatus in (")
						.append(toString(data.getSomeapplyStatus()))
						.append(" ) ");
			}
		}
		// The same where text goes into both statements, so the total count and the fetched rows
		// cover the same set.
		sql += where.toString();
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// When nothing matches, the shared empty sheet is returned and the data query is skipped.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		// A fliper takes precedence over top: its sort column is appended as given and limitsql
		// receives the total count. Top limits only when no fliper is passed, ordering by seqid
		// descending, so top 5 yields the five highest seqids.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		} else if (0 < top) {
			sql += " order by cb.seqid desc limit ";
			sql += top;
		}
		// The joined aliases copartnername and backbenefittype are passed to query with the entity
		// class because they come from the other two tables.
		return new Sheet(rowcount,
				query(Copbackbenefitapply.class, sql, new String[] {
						"copartnername", "backbenefittype" }));
	}
	
	/**
	 * Totals TransAmt from copcashtrans for a partner and channel. When data is given, it also
	 * requires BcAccountType 'B' and CopCashTransType '01'. The row callback copies the sum into a
	 * scratch Copbackbenefitapply, whose backbenefitsum is returned; a SQL null sum read through
	 * getDouble becomes 0.
	 */
	@Override
	public double findbackbenefitsum(Copbackbenefitapply data){
		final Copbackbenefitapply newdata = new Copbackbenefitapply();
		String sql = "select sum(TransAmt) as backbenefitsum  from copcashtrans ";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
				if (isNotEmpty(data.getCopartnerid()))
					where.append(" and copartnerid = '")
							.append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
				if (isNotEmpty(data.getBizchanneltype()))
					where.append(" and bizchanneltype = '")
							.append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
				if (isNotEmpty(data.getBackbenefityear()) && isNotEmpty(data.getBackbenefitquarter()))
				{ 	String date1=null;
					String date2=null;
					// The quarter picks a month-day span inside the year. For example, quarter 2
					// of year Y gives balancedate from Y-04-01 through Y-06-30 inclusive.
					if(data.getBackbenefitquarter().equals("1")){
						date1="01-01";
						date2="03-31";
					}
					else if(data.getBackbenefitquarter().equals("2")){
						date1="04-01";
						date2="06-30";
					}
					else if(data.getBackbenefitquarter().equals("3")){
						date1="07-01";
						date2="09-30";
					}
					else if(data.getBackbenefitquarter().equals("4")){
						date1="10-01";
						date2="12-31";
					}
					String fromdate  =data.getBackbenefityear()+"-"+date1;
					String todate =data.getBackbenefityear()+"-"+date2;
					where.append(" and balancedate >= '")
							.append(StringTools.escapeSql(fromdate))
							.append("'  and balancedate<= '")
							.append(StringTools.escapeSql(todate))
							.append("' ");
				}
			where.append(" and BcAccountType ='B' and CopCashTransType ='01' ");
				
		}
			sql +=where.toString();
			getJdbcTemplate().query(sql.toString(), new RowCallbackHandler() {
			
				// An aggregate sum without group by yields one row, so this callback runs once.
				@Override
				public void processRow(ResultSet rs) throws SQLException {
					newdata.setBackbenefitsum(rs.getDouble("backbenefitsum"));
				}
			});
		return newdata.getBackbenefitsum();
	}

	/**
	 * Ignores a null argument or a non-positive seqid; otherwise deletes by key.
	 */
	@Override
	public void deleteCopbackbenefitapply(Copbackbenefitapply data) {
		if (null != data && data.getSeqid() > 0L) {
			deleteCopbackbenefitapplyById(data.getSeqid());
		}
	}

	@Override
	public Copbackbenefitapply getCopbackbenefitapplyById(long seqid) {
		return findObject(Copbackbenefitapply.class, seqid);
	}

	@Override
	public void insertCopbackbenefitapply(Copbackbenefitapply data) {
		insertObject(data);
	}

	/**
	 * Overwrites every editable column of the row with this seqid and increments verid. The 23
	 * values are bound in the same order as the set list. The where clause also requires the
	 * stored verid to equal the caller's value.
	 */
	@Override
	public void updateCopbackbenefitapply(Copbackbenefitapply data) {
		StringBuilder sb = new StringBuilder();
		sb.append("update copbackbenefitapply set ");
		sb.append("copartnerid = ?, ");
		sb.append("bizchanneltype = ?, ");
		sb.append("backbenefitrate = ?, ");
		sb.append("backbenefitsum = ?, ");
		sb.append("backbenefitapply = ?, ");
		sb.append("fromdate = ?, ");
		sb.append("todate = ?, ");
		sb.append("channelno = ?, ");
		sb.append("tradesn = ?, ");
		sb.append("balancedate = ?, ");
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
		sb.append("backbenefityear = ?, ");
		sb.append("backbenefitquarter = ?, ");
		sb.append("verid = verid +1 ");
		sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
		logger.debug(sb.toString());
		int i = getJdbcTemplate().update(sb.toString(), data.getCopartnerid(), data.getBizchanneltype(),
				data.getBackbenefitrate(), data.getBackbenefitsum(), data.getBackbenefitapply(),
				data.getFromdate(), data.getTodate(), data.getChannelno(), data.getTradesn(),
				data.getBalancedate(), data.getApplynotecd(), data.getApplystatus(), data.getApplyby(),
				data.getApplytime(), data.getApplyip(), data.getApplyremark(), data.getCheck2by(),
				data.getCheck2time(), data.getCheck2ip(), data.getCheck2remark(), data.getCheck2result(),
				data.getBackbenefityear(), data.getBackbenefitquarter());
		// No updated row means another update already moved verid or the seqid is gone. The
		// exception message asks the user to redo the operation.
		if (i==0) {
			throw new XLCardDataChgException("数据非最新，请重新操作");
		}
	}

	/**
	 * Hands the table name and every given key to the inherited deleteObject.
	 */
	@Override
	public void deleteCopbackbenefitapplyById(long... seqids) {
		deleteObject("copbackbenefitapply", seqids);
	}
}

/*
 * Maintains the dayitemcopartnerbatch table, which keeps balance rows keyed by itemno,
 * copartnerid, batchno and balancedate. It uses the same BaseDao lookup, paged listing, insert,
 * update and delete pattern as the other DAOs here. generateCurNoTrans carries balances forward:
 * it selects the previous day's rows and writes each new one through insertDayitemcopartnerbatch.
 * Carried rows therefore take the same insertObject path as rows that callers insert directly.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Dayitemcopartnerbatch;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 公司项目缩写: xlcard
 * 所做动作缩写：Dayitemcopartnerbatch
 */
public class DayitemcopartnerbatchDaoImpl extends BaseDao implements IDayitemcopartnerbatchDao {
 
	/**
	 * A positive seqid loads the row by id. Otherwise a row is returned only when the table holds
	 * exactly one row, and null is returned in every other case.
	 */
	public Dayitemcopartnerbatch findDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		String sql = "select * from dayitemcopartnerbatch";
		String countsql = "select count(1) from dayitemcopartnerbatch";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if(data.getSeqid()>0){
				return getDayitemcopartnerbatchById(data.getSeqid());
			}else{
				countsql += where.toString();
				sql += where.toString();
				if(getSingleInt(countsql)==1){
					return queryOne(Dayitemcopartnerbatch.class, sql);
				}
			}
		}
		return null;
	}

	public Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(Dayitemcopartnerbatch data, PagedFliper fliper) {
		String sql = "select * from dayitemcopartnerbatch";
		String countsql = "select count(1) from dayitemcopartnerbatch";
		// No field of data is added to this clause, so the count and the page cover every row of
		// the table.
		StringBuilder where = new StringBuilder(" where 1=1 ");
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// An empty table returns the shared empty sheet; sorting and paging are applied only when
		// a fliper is given.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		} else {
			sql += where.toString();
			if (null != fliper) {
				if (isNotEmpty(fliper.getSortColumn())) {
					sql += " order by " + fliper.getSortColumn();
				}
				sql += fliper.limitsql(rowcount);
			}
		}
		return new Sheet<Dayitemcopartnerbatch>(rowcount, query(Dayitemcopartnerbatch.class, sql));
	}

	public void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		if (null != data && data.getSeqid()>0) {
			deleteDayitemcopartnerbatchById(data.getSeqid());
		}
	}
	
	public Dayitemcopartnerbatch getDayitemcopartnerbatchById(long seqid){
		return findObject(Dayitemcopartnerbatch.class, seqid);
	}

	public void insertDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		insertObject(data);
	}

	public void updateDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		updateObject(data);
	}

	public void deleteDayitemcopartnerbatchById(long... seqids){
		deleteObject("dayitemcopartnerbatch", seqids);
	}

	/**
	 * 复制前一天的每日余额表copartnerbatch到当天
	 */
	public void generateCurNoTrans(final String theDate){
		// lastDate is theDate moved back by one unit of "D" through TimeUtil.addDate, so theDate
		// is expected in the form that helper reads.
		String lastDate = TimeUtil.addDate(theDate, "D", -1);
		StringBuffer sql = new StringBuffer();
		sql.append("select '" + theDate + "' as curDate, itemno, copartnerid, batchno, todaybalance ");
		sql.append("from dayitemcopartnerbatch y where y.balancedate = '").append(lastDate).append("' ");
		// Only positive closing balances are carried forward. The not exists check skips any
		// itemno, copartnerid and batchno key that already has a row for theDate, so running this
		// a second time for the same date adds no rows.
		sql.append("and y.todaybalance > 0 and not exists (");
		sql.append("select 1 from dayitemcopartnerbatch t where t.itemno = y.itemno and t.copartnerid = y.copartnerid and t.batchno = y.batchno and t.balancedate = '")
			.append(theDate).append("')");
		
		// Each result row is turned into a new record and inserted as it is read, inside the row
		// callback, rather than being collected first.
		this.getJdbcTemplate().query(sql.toString(), new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Dayitemcopartnerbatch data = new Dayitemcopartnerbatch();
				data.setSeqid(0);
				data.setBalancedate(rs.getString("curDate"));
				data.setItemno(rs.getString("itemno"));
				data.setCopartnerid(rs.getString("copartnerid"));
				data.setBatchno(rs.getString("batchno"));
				// Yesterday's closing balance opens the new day and also stands as its closing
				// balance, because every movement sum starts at 0. For example, a prior
				// todaybalance of 500 gives yesterdaybalance 500 and todaybalance 500. getInt
				// reads the value as an int.
				data.setYesterdaybalance(rs.getInt("todaybalance"));
				data.setDebitsum(0);
				data.setCreditsum(0);
				data.setDebitcancelsum(0);
				data.setCreditcancelsum(0);
				data.setTodaysum(0);
				data.setTodaybalance(rs.getInt("todaybalance"));
				data.setEdittime(TimeUtil.timeofnow());
				insertDayitemcopartnerbatch(data);
			}
		});
	}
}

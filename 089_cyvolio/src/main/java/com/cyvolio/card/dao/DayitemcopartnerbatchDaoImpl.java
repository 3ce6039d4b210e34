/*
 * Data access for dayitemcopartnerbatch rows, which hold per-date balances keyed by itemno,
 * copartnerid and batchno. Besides BaseDao lookups and a count-then-page listing,
 * generateCurNoTrans carries rows forward into theDate. It reads them with JdbcTemplate and
 * inserts each one through insertDayitemcopartnerbatch from inside the row callback.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Dayitemcopartnerbatch;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

public class DayitemcopartnerbatchDaoImpl extends BaseDao implements IDayitemcopartnerbatchDao {
	
	public DayitemcopartnerbatchDaoImpl(){
		
	}

	/**
	 * A positive seqid gives an id lookup. Otherwise a row is returned only when the table holds
	 * exactly one row, else null.
	 */
	@SuppressWarnings("unchecked")
	public Dayitemcopartnerbatch findDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		StringBuilder sql = new StringBuilder("select * from dayitemcopartnerbatch");
		StringBuilder countsql = new StringBuilder("select count(1) from dayitemcopartnerbatch");
		StringBuilder where = new StringBuilder(" where 1=1");
		if(data!=null){
			if(data.getSeqid()>0){
				return getDayitemcopartnerbatchById(data.getSeqid());
			}
			countsql.append(where.toString());
			sql.append(where.toString());
			if(getSingleInt(countsql.toString())==1)
				return (Dayitemcopartnerbatch)queryOne(Dayitemcopartnerbatch.class,sql.toString());
		}
		return null;
	}

	/**
	 * The data argument adds no filter, so every row is counted and paged; an empty table returns
	 * Sheet.EMPTY before the select.
	 */
	public Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(Dayitemcopartnerbatch data,PagedFliper fliper) {
		StringBuilder sql = new StringBuilder("select * from dayitemcopartnerbatch");
		StringBuilder countsql = new StringBuilder("select count(1) from dayitemcopartnerbatch");
		StringBuilder where = new StringBuilder(" where 1=1 ");
		countsql.append(where.toString());
		int rowcount =  getSingleInt(countsql.toString());
		if(rowcount<=0) return Sheet.EMPTY;
		sql.append(where.toString());
		if(fliper!=null){
			if(isNotEmpty(fliper.getSortColumn())){
				sql.append(" order by ").append(fliper.getSortColumn());
			}
			sql.append(fliper.limitsql(rowcount));
		}
		return new Sheet(rowcount,query(Dayitemcopartnerbatch.class,sql.toString()));
	}

	public void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		if(data!=null && data.getSeqid()>0){
			deleteDayitemcopartnerbatchById(data.getSeqid());
		}
	}

	public Dayitemcopartnerbatch getDayitemcopartnerbatchById(long seqid) {
		return findObject(Dayitemcopartnerbatch.class,seqid);
	}

	public void insertDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		insertObject(data);
	}

	public void updateDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		updateObject(data);
	}

	public void deleteDayitemcopartnerbatchById(long... seqids) {
		deleteObject("dayitemcopartnerbatch",seqids);
	}

	/** 将前一天余额大于0、且当天尚无记录的数据补录到当天 */
	public void generateCurNoTrans(final String theDate) {
		// Source rows are read from the date Utility.addDate derives from theDate with "D" and -1.
		String lastDate = Utility.addDate(theDate, "D", -1);
		StringBuffer sql = new StringBuffer();
		// theDate is selected as the constant column curDate, so every result row already carries
		// the target date for the insert.
		sql.append("select '" + theDate + "' as curDate, itemno, copartnerid, batchno, todaybalance ");
		sql.append("from dayitemcopartnerbatch y where y.balancedate = '").append(lastDate).append("' ");
		// Only rows with a positive todaybalance are carried forward. NOT EXISTS on the same
		// itemno, copartnerid and batchno at theDate stops a repeat run for that date from
		// inserting duplicates.
		sql.append("and y.todaybalance > 0 and not exists (");
		sql.append("select 1 from dayitemcopartnerbatch t where t.itemno = y.itemno and t.copartnerid = y.copartnerid and t.batchno = y.batchno and t.balancedate = '");
		sql.append(theDate).append("')");
		getJdbcTemplate().query(sql.toString(), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				Dayitemcopartnerbatch data = new Dayitemcopartnerbatch();
				data.setSeqid(0);
				data.setBalancedate(rs.getString("curDate"));
				data.setItemno(rs.getString("itemno"));
				data.setCopartnerid(rs.getString("copartnerid"));
				data.setBatchno(rs.getString("batchno"));
				// With no movement the day opens and closes at the earlier balance: a prior
				// todaybalance of 500 becomes both yesterdaybalance and todaybalance 500, and all
				// four sums plus todaysum are 0.
				data.setYesterdaybalance(rs.getInt("todaybalance"));
				data.setDebitsum(0);
				data.setCreditsum(0);
				data.setDebitcancelsum(0);
				data.setCreditcancelsum(0);
				data.setTodaysum(0);
				data.setTodaybalance(rs.getInt("todaybalance"));
				data.setEdittime(Utility.timeofnow());
				insertDayitemcopartnerbatch(data);
			}
		});
	}
}

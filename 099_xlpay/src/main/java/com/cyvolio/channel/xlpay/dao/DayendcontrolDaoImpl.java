/*
 * Reads and writes dayendcontrol rows through the BaseDao helpers. findDayendcontrol and
 * queryDayendcontrol build the same optional filters from the fields of a Dayendcontrol example,
 * then run a count query before the row query. The single lookup returns a row only when the count
 * is exactly one. The paged lookup returns Sheet.EMPTY when the count is zero. Insert, update and
 * delete by id go straight to BaseDao, and deleteDayendcontrol acts only for a positive seqid.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Dayendcontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class DayendcontrolDaoImpl extends BaseDao implements IDayendcontrolDao {

	/**
	 * A positive seqid skips every other filter and loads that row by id. Otherwise each non-empty
	 * field narrows the where clause, and a row comes back only when the count is exactly 1, so a
	 * range matching zero or three rows gives null.
	 */
	public Dayendcontrol findDayendcontrol(Dayendcontrol data) {
		String sql = "select * from dayendcontrol",
				countsql = "select count(1) from dayendcontrol";
		// "1=1" lets every later condition begin with " and ", whichever subset of filters is set.
		StringBuilder where = new StringBuilder(" where 1=1");

		if(null == data){
			return null;
		}
		if(data.getSeqid() > 0) {
			return getDayendcontrolById(data.getSeqid());
		}
		if(isNotEmpty(data.getBalancedate())) {
			where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
		}
		if(data.getStep() > 0) {
			where.append(" and step = ").append(data.getStep()).append(" ");
		}
		if(isNotEmpty(""+data.getControlresult())) {
			where.append(" and ControlResult = '").append(StringTools.escapeSql(data.getControlresult())).append("' ");
		}
		if(isNotEmpty(data.getFromdate())) {
			where.append(" and balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
		}
		if(isNotEmpty(data.getTodate())) {
			where.append(" and balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
		}

		countsql += where.toString();
		sql += where.toString();
		if ( getSingleInt(countsql)  == 1 ) {
			return queryOne(Dayendcontrol.class, sql);
		}
		return null;
	}

	/**
	 * With null data or empty fields, only "1=1" remains, so the count and the page span the whole
	 * table. The sort column and the limit go after the where clause, and limitsql is given the
	 * count found first.
	 */
	public Sheet<Dayendcontrol> queryDayendcontrol(Dayendcontrol data, PagedFliper page) {
		String sql = "select * from dayendcontrol",
				countsql = "select count(1) from dayendcontrol";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if(null != data){
			if(isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if(data.getStep() > 0) {
				where.append(" and step = ").append(data.getStep()).append(" ");
			}
			if(isNotEmpty(""+data.getControlresult())) {
				where.append(" and ControlResult = '").append(StringTools.escapeSql(data.getControlresult())).append("' ");
			}
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if ( rowcount <= 0 ){ return Sheet.EMPTY; }

		sql += where.toString();
		if(null != page) {
			if(isNotEmpty(page.getSortColumn())){
				sql += " order by "+page.getSortColumn();
			}
			sql += page.limitsql(rowcount);
		}

		return new Sheet<Dayendcontrol>(rowcount, query(Dayendcontrol.class, sql) );		
	}
	
	/**
	 * A null argument or a seqid of zero or less deletes nothing.
	 */
	public void deleteDayendcontrol(Dayendcontrol data){
		if(null == data){
			return;
		}
		long seqid = data.getSeqid();
		if(seqid > 0){
			deleteDayendcontrolById(seqid);
		}
	} 

	public Dayendcontrol getDayendcontrolById(long seqid) {
		return findObject(Dayendcontrol.class, seqid);
	}

	public void insertDayendcontrol(Dayendcontrol data) {
		insertObject(data);	
	}
	public void updateDayendcontrol(Dayendcontrol data) {
		updateObject(data);		
	}
	public void deleteDayendcontrolById(long... seqid) {
		deleteObject("dayendcontrol", seqid);		
	}

}

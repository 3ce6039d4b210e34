/*
 * Data access for the daybalance table of daily account balances: id lookup and CRUD through
 * inherited helpers, plus a counted listing filtered by balancedate range and balancetype. The
 * listing runs the count first, returns the empty sheet when nothing matches, and only then
 * fetches the optionally sorted and paged rows with the same where clause.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class DaybalanceDaoImpl extends BaseDao implements IDaybalanceDao {

	//查找当天账户余额
	public Daybalance findDaybalance(Daybalance data) {
		String sql = "select * from daybalance";
		String countsql ="select count(1) from daybalance";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null == data) {
			return null;
		}
		if(data.getSeqid() > 0) {
			return getDaybalanceById(data.getSeqid());
		}
		// With no positive seqid nothing is added to 1=1, so a row is returned only when the table
		// holds exactly one row.
		countsql +=where.toString();
		sql +=where.toString();
		if(getSingleInt(countsql) == 1) {	//查找结果唯一
			return queryOne(Daybalance.class, sql);
		}
		return null;
	}

	//查询当天账户余额
	public Sheet<Daybalance> queryDaybalance(Daybalance data,PagedFliper fliper) {
		String sql = "select * from daybalance";
		String countsql ="select count(1) from daybalance";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			// balancetype must match exactly, and the date bounds are inclusive on both ends, e.g.
			// fromdate equal to todate selects that one day.
			if(isNotEmpty(data.getBalancetype())) {
				where.append(" and balancetype='").append(StringTools.escapeSql(data.getBalancetype())).append("'");
			}
		}
		countsql +=where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql +=where.toString();
		if(null !=fliper){
			// A sort column rejected by isSafeSortColumn is dropped without error and the page
			// comes back unsorted.
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql +=" order by "+fliper.getSortColumn();
			}
			sql +=fliper.limitsql(rowcount);
		}
		return new Sheet<Daybalance>(rowcount, query(Daybalance.class, sql));
	}
	
	//删除当天账户余额
	public void deleteDaybalance(Daybalance data) {
		if(null==data){
			return;
		}
		if(data.getSeqid()>0){
			deleteDaybalanceById(data.getSeqid());
		}
	}

	//取当天账户余额
	public Daybalance getDaybalanceById(long seqid) {
		return findObject(Daybalance.class, seqid);
	}

	//插入当天账户余额
	public void insertDaybalance(Daybalance data) {
		insertObject(data);
	}

	//修改当天账户余额
	public void updateDaybalance(Daybalance data) {
		updateObject(data);
	}	

	
	//删除当天账户余额
	public void deleteDaybalanceById(long... seqids) {
		deleteObject("daybalance", seqids);
	}
}

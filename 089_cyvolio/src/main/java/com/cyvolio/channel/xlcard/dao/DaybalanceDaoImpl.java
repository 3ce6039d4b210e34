/*
 * Reads and writes daybalance rows with BaseDao helpers. Both the lookup and the listing build
 * where clauses on balancedate, balancetype and dayendtype, compared as strings, and count the
 * rows before fetching them. Insert, update and delete delegate to generic object helpers keyed by
 * seqid.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class DaybalanceDaoImpl extends BaseDao implements IDaybalanceDao {

	/**
	 * A positive seqid bypasses the filters. Otherwise the filters narrow the count, and a row is
	 * returned only when the count is exactly 1; zero matches, several matches or a null argument
	 * give null.
	 */
	@Override
	public Daybalance findDaybalance(Daybalance data) {
		String sql = "select * from daybalance";
		String countsql = "select count(1) from daybalance";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0l) {
				return getDaybalanceById(data.getSeqid());
			} else {
				if (isNotEmpty(data.getBalancedate())) where.append(" and balancedate='").append(StringTools.escapeSql(data.getBalancedate())).append("'");
				// Date bounds are inclusive and compared against balancedate as given, with no
				// time suffix.
				if (isNotEmpty(data.getFromdate())) where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
				if (isNotEmpty(data.getTodate())) where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
				if (isNotEmpty(data.getBalancetype())) where.append(" and balancetype='").append(StringTools.escapeSql(data.getBalancetype())).append("'");
				if (isNotEmpty(data.getDayendtype())) where.append(" and dayendtype ='").append(StringTools.escapeSql(data.getDayendtype())).append("'");
				countsql += where.toString();
				sql += where.toString();
				if(getSingleInt(countsql) == 1) {
					return queryOne(Daybalance.class, sql);
				}
			}
		}
		return null;
	}

	@Override
	public Sheet<Daybalance> queryDaybalance(Daybalance data, PagedFliper fliper) {
		String sql = "select * from daybalance";
		String countsql = "select count(1) from daybalance";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// The listing has no exact balancedate filter, only the inclusive from/to range; to
			// find a single day, set both bounds to that day.
			if (isNotEmpty(data.getFromdate())) where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			if (isNotEmpty(data.getTodate())) where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			if (isNotEmpty(data.getBalancetype())) where.append(" and balancetype='").append(StringTools.escapeSql(data.getBalancetype())).append("'");
			if (isNotEmpty(data.getDayendtype())) where.append(" and dayendtype ='").append(StringTools.escapeSql(data.getDayendtype())).append("'");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// When nothing matches, the shared empty sheet is returned without the data query.
		if (rowcount <= 0) return Sheet.EMPTY;
		sql+=where.toString();
		if(null!=fliper){
			if (isNotEmpty(fliper.getSortColumn())) sql+=" order by "+fliper.getSortColumn();
			sql+=fliper.limitsql(rowcount);
		}
		return new Sheet<Daybalance>(rowcount, query(Daybalance.class, sql));
	}

	/**
	 * Only a positive seqid triggers a delete; null data or data without an id is ignored.
	 */
	@Override
	public void deleteDaybalance(Daybalance data) {
		if (null != data && data.getSeqid() > 0l) {
		deleteDaybalanceById(data.getSeqid());
	}
	}
	@Override
	public Daybalance getDaybalanceById(long seqid){
		return findObject(Daybalance.class, seqid);
	}

	@Override
	public void insertDaybalance(Daybalance data) {
		insertObject(data);
	}
	@Override
	public void updateDaybalance(Daybalance data) {
		updateObject(data);
	}
	@Override
	public void deleteDaybalanceById(long... seqids) {
		deleteObject("daybalance", seqids);
	}

}

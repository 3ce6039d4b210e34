/*
 * Data access for daybalance rows on top of BaseDao. Filtered listings run a count with the built
 * WHERE clause before the paged select, while id lookups, inserts, updates and deletes pass
 * straight to BaseDao helpers.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DaybalanceDaoImpl extends BaseDao implements IDaybalanceDao {
	
	public DaybalanceDaoImpl(){
		
	}

	/**
	 * A positive seqid makes this an id lookup. Otherwise no filter is added, so the whole table
	 * is counted and its row is returned only when it holds exactly one; any other count, or a
	 * null argument, gives null.
	 */
	@SuppressWarnings("unchecked")
	public Daybalance findDaybalance(Daybalance data) {
		StringBuilder sql = new StringBuilder("select * from daybalance");
		StringBuilder countsql = new StringBuilder("select count(1) from daybalance");
		StringBuilder where = new StringBuilder(" where 1=1");
		if(data!=null){
			if(data.getSeqid()>0){
				return getDaybalanceById(data.getSeqid());
			}
			countsql.append(where.toString());
			sql.append(where.toString());
			if(getSingleInt(countsql.toString())==1)
				return (Daybalance)queryOne(Daybalance.class,sql.toString());
		}
		return null;
	}

	/**
	 * Each non-empty field adds an AND filter with its value escaped and quoted. The count runs
	 * first, so no matches return Sheet.EMPTY, and that count also sizes fliper.limitsql.
	 */
	public Sheet<Daybalance> queryDaybalance(Daybalance data,PagedFliper fliper) {
		StringBuilder sql = new StringBuilder("select * from daybalance");
		StringBuilder countsql = new StringBuilder("select count(1) from daybalance");
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(data!=null){
			if(isNotEmpty(data.getFromdate())){
				where.append(" and balancedate>='").append(escapeSql(data.getFromdate())).append("'");
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and balancedate<='").append(escapeSql(data.getTodate())).append("'");
			}
			if(isNotEmpty(data.getBalancetype())){
				where.append(" and balancetype='").append(escapeSql(data.getBalancetype())).append("'");
			}
			if(isNotEmpty(data.getDayendtype())){
				where.append(" and dayendtype ='").append(escapeSql(data.getDayendtype())).append("'");
			}
		}
		countsql.append(where.toString());
		int rowcount =  getSingleInt(countsql.toString());
		if(rowcount<=0) return Sheet.EMPTY;
		sql.append(where.toString());
		// Without a fliper, all matching rows come back unsorted and unpaged.
		if(fliper!=null){
			if(isNotEmpty(fliper.getSortColumn())){
				sql.append(" order by ").append(fliper.getSortColumn());
			}
			sql.append(fliper.limitsql(rowcount));
		}
		return new Sheet(rowcount,query(Daybalance.class,sql.toString()));
	}

	public void deleteDaybalance(Daybalance data) {
		if(data!=null && data.getSeqid()>0){
			deleteDaybalanceById(data.getSeqid());
		}
	}

	public Daybalance getDaybalanceById(long seqid) {
		return findObject(Daybalance.class,seqid);
	}

	public void insertDaybalance(Daybalance data) {
		insertObject(data);
	}

	public void updateDaybalance(Daybalance data) {
		updateObject(data);
	}

	public void deleteDaybalanceById(long... seqids) {
		deleteObject("daybalance",seqids);
	}

	/**
	 * Doubles backslashes and single quotes, so a'b becomes a''b inside the literal; a null value
	 * throws.
	 */
	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}


}

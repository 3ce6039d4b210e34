/*
 * Data access for dayitem rows on BaseDao, with a count-then-paged-select listing and id-based
 * single lookups. It also has sumDayitem, which totals one chosen column over rows matched by
 * bound parameters, through the JdbcTemplate that BaseDao exposes.
 */
package com.cyvolio.card.dao;

import java.util.ArrayList;
import java.util.List;

import com.cyvolio.card.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DayitemDaoImpl extends BaseDao implements IDayitemDao {
	
	public DayitemDaoImpl(){
		
	}

	/**
	 * A positive seqid means an id lookup. Otherwise the unfiltered table count must be exactly
	 * one for its single row to be returned, else null.
	 */
	@SuppressWarnings("unchecked")
	public Dayitem findDayitem(Dayitem data) {
		StringBuilder sql = new StringBuilder("select * from dayitem");
		StringBuilder countsql = new StringBuilder("select count(1) from dayitem");
		StringBuilder where = new StringBuilder(" where 1=1");
		if(data!=null){
			if(data.getSeqid()>0){
				return getDayitemById(data.getSeqid());
			}
			countsql.append(where.toString());
			sql.append(where.toString());
			if(getSingleInt(countsql.toString())==1)
				return (Dayitem)queryOne(Dayitem.class,sql.toString());
		}
		return null;
	}

	/**
	 * Each non-empty field adds an AND filter. Fromdate, todate and balancedate all constrain the
	 * same balancedate column, so they combine into a range and an exact day. Zero matches return
	 * Sheet.EMPTY before the select runs.
	 */
	public Sheet<Dayitem> queryDayitem(Dayitem data,PagedFliper fliper) {
		StringBuilder sql = new StringBuilder("select * from dayitem");
		StringBuilder countsql = new StringBuilder("select count(1) from dayitem");
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(data!=null){
			if(isNotEmpty(data.getFromdate())){
				where.append(" and balancedate>='").append(data.getFromdate()).append("'");
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and balancedate<='").append(data.getTodate()).append("'");
			}
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and balancedate ='").append(data.getBalancedate()).append("'");
			}
			if(isNotEmpty(data.getItemno())){
				where.append(" and itemno='").append(data.getItemno()).append("'");
			}
			if(isNotEmpty(data.getDayendtype())){
				where.append(" and dayendtype='").append(data.getDayendtype()).append("' ");
			}
		}
		countsql.append(where.toString());
		int rowcount =  getSingleInt(countsql.toString());
		if(rowcount<=0) return Sheet.EMPTY;
		sql.append(where.toString());
		// A null fliper returns every match unsorted; otherwise the count bounds the page through
		// limitsql.
		if(fliper!=null){
			if(isNotEmpty(fliper.getSortColumn())){
				sql.append(" order by ").append(fliper.getSortColumn());
			}
			sql.append(fliper.limitsql(rowcount));
		}
		return new Sheet(rowcount,query(Dayitem.class,sql.toString()));
	}

	public void deleteDayitem(Dayitem data) {
		if(data!=null && data.getSeqid()>0){
			deleteDayitemById(data.getSeqid());
		}
	}

	public Dayitem getDayitemById(long seqid) {
		return findObject(Dayitem.class,seqid);
	}

	public void insertDayitem(Dayitem data) {
		insertObject(data);
	}

	public void updateDayitem(Dayitem data) {
		updateObject(data);
	}

	public void deleteDayitemById(long... seqids) {
		deleteObject("dayitem",seqids);
	}

	/**
	 * 按条件汇总指定字段
	 */
	public double sumDayitem(Dayitem idata) {
		StringBuffer sql = new StringBuffer();
		String queryField = null;
		if (isNotEmpty(idata.getQueryfield())) {
			queryField = idata.getQueryfield();
		}else{
			return 0;
		}
		// A column name can't be a bound parameter, so it is spliced into sum() only if it starts
		// with a letter or underscore and continues with letters, digits, underscores or dots.
		// Anything else, such as "a b", yields 0.
		if (!queryField.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
			return 0;
		}
		List<Object> args = new ArrayList<Object>();
		sql.append("select sum(").append(queryField).append(") from dayitem where 1=1 ");
		if (isNotEmpty(idata.getBalancedate())) {
			sql.append(" and balancedate = ? ");
			args.add(idata.getBalancedate());
		}
		if (isNotEmpty(idata.getItemno())) {
			sql.append(" and itemno = ? ");
			args.add(idata.getItemno());
		}
		if (isNotEmpty(idata.getDayendtype())) {
			sql.append(" and dayendtype = ? ");
			args.add(idata.getDayendtype());
		}
		// Prefix match: itemnolike "10" is bound as "10%", which matches itemno 100 or 10A.
		if (isNotEmpty(idata.getItemnolike())) {
			sql.append(" and itemno like ? ");
			args.add(idata.getItemnolike() + "%");
		}
		String val = (String) getJdbcTemplate().queryForObject(sql.toString(),
				args.toArray(), String.class);
		// A sum over no matching rows comes back as SQL NULL and is reported as 0; otherwise the
		// text is parsed, so "12.5" returns 12.5.
		if(val == null){
			return 0;
		}else{
			return Double.parseDouble(val);
		}
	}
}

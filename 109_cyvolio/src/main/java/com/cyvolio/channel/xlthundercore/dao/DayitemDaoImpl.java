/*
 * Data access for the dayitem table of daily accounting detail: id lookup and CRUD through
 * inherited helpers, a counted and paged listing filtered by date range, exact date and itemno,
 * and a sum over one named column. The sum method builds its SQL only from a column name that
 * matches COLUMN_PATTERN, binds every filter value as a parameter, and returns 0.00 whenever it
 * does not get a number.
 */
package com.cyvolio.channel.xlthundercore.dao;

import java.util.ArrayList;
import java.util.List;

import com.cyvolio.channel.xlthundercore.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class DayitemDaoImpl extends BaseDao implements IDayitemDao{

	/**
	 * Like a plain identifier but also allowing dots, so a qualified name such as t.col matches
	 * while spaces or parentheses do not.
	 */
	private static final String COLUMN_PATTERN = "[A-Za-z_][A-Za-z0-9_.]*";

	//查找日会计明细
	public Dayitem findDayitem(Dayitem data) {
		String sql = "select * from dayitem";
		String countsql ="select count(1) from dayitem";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null == data) {
			return null;
		}
		if(data.getSeqid() > 0) {
			return getDayitemById(data.getSeqid());
		}
		// Without a positive seqid the where clause stays 1=1, so a row is returned only when the
		// table holds exactly one row.
		countsql +=where.toString();
		sql +=where.toString();
		if(getSingleInt(countsql) == 1) {	//查找结果唯一
			return queryOne(Dayitem.class, sql);
		}
		return null;
	}

	//求日会计明细
	public Sheet<Dayitem> queryDayitem(Dayitem data,PagedFliper fliper) {
		String sql = "select * from dayitem";
		String countsql ="select count(1) from dayitem";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null!=data){
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			// An exact balancedate can be combined with the range; every condition given is
			// and-ed.
			if(isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("'");
			}
			if(isNotEmpty(data.getItemno())) {
				where.append(" and itemno='").append(StringTools.escapeSql(data.getItemno())).append("'");
			}
		}
		countsql +=where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount <=0){
			return Sheet.EMPTY;
		}
		sql +=where.toString();
		if(null!=fliper){
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql +=" order by " + fliper.getSortColumn();
			}
			sql  +=fliper.limitsql(rowcount);
		}
		return new Sheet<Dayitem>(rowcount, query(Dayitem.class, sql));
	}
	
	//删除日会计明细
	public void deleteDayitem(Dayitem data) {
		if(null==data){
			return;
		}
		if(data.getSeqid()>0){
			deleteDayitemById(data.getSeqid());
		}
	}

	//取日会计明细
	public Dayitem getDayitemById(long seqid) {
		return findObject(Dayitem.class, seqid);
	}

	//插入日会计明细
	public void insertDayitem(Dayitem data) {
		insertObject(data);
	}

	//修改日会计明细
	public void updateDayitem(Dayitem data) {
		updateObject(data);
	}	
	
	//删除日会计明细
	public void deleteDayitemById(long... seqids) {
		deleteObject("dayitem", seqids);
	}

	
	@Override
	public double sumDayitem(Dayitem idata) {
		StringBuffer sql = new StringBuffer();
		String queryField = null;
		List<Object> args = new ArrayList<Object>();
		if (isNotEmpty(idata.getSumField())) {
			queryField = idata.getSumField();
			// A name not matching the pattern returns 0.00 without running any query.
			if (!queryField.matches(COLUMN_PATTERN)) {
				return 0.00;
			}
			sql.append("select sum(").append(queryField).append(") from dayitem where 1=1 ");
			if (isNotEmpty(idata.getBalancedate())) {
				sql.append(" and balancedate = ? ");
				args.add(idata.getBalancedate());
			}
			if (isNotEmpty(idata.getItemno())) {
				sql.append(" and itemno = ? ");
				args.add(idata.getItemno());
			}
			if (isNotEmpty(idata.getItemNoLike())) {
				sql.append(" and itemno like ? ");
				// itemNoLike is treated as a prefix: % is appended before binding, e.g. 1001
				// matches 1001 and 100123.
				args.add(idata.getItemNoLike() + "%");
			}
			
			// sum over no matching rows is SQL null, which comes back as null and maps to 0.00;
			// otherwise the text is parsed to a double.
			String val = getJdbcTemplate().queryForObject(sql.toString(), args.toArray(), String.class);
			if (val == null) {
				return 0.00;
			} else {
				return Double.parseDouble(val);
			}
		}
		// An empty or missing sumField also yields 0.00 without a query.
		return 0.00;
	}
}

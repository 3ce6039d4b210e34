/*
 * Reads and writes the dayitem table through BaseDao helpers: lookup by seqid, a filtered and
 * paged listing, insert, update, delete, and a summed column total. The query methods build SQL
 * text that starts with "where 1=1", so each optional filter can be appended as " and ...". String
 * values are passed through StringTools.escapeSql and then quoted. The listing first runs a count
 * with the same where clause and runs the row query only when that count is positive, so the Sheet
 * carries the full total while holding one page.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

/**
 * 公司项目缩写: xlcard
 * 所做动作缩写：Dayitem
 */
public class DayitemDaoImpl extends BaseDao implements IDayitemDao {
 
	/**
	 * A positive seqid goes straight to the id lookup. Otherwise no field of data narrows the
	 * where clause, so a row is returned only when the whole table holds exactly one row. In every
	 * other case, including null data, the result is null.
	 */
	public Dayitem findDayitem(Dayitem data) {
		String sql = "select * from dayitem";
		String countsql = "select count(1) from dayitem";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if(data.getSeqid()>0){
				return getDayitemById(data.getSeqid());
			}else{
				countsql += where.toString();
				sql += where.toString();
				if(getSingleInt(countsql)==1){
					return queryOne(Dayitem.class, sql);
				}
			}
		}
		return null;
	}

	public Sheet<Dayitem> queryDayitem(Dayitem data, PagedFliper fliper) {
		String sql = "select * from dayitem";
		String countsql = "select count(1) from dayitem";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// fromdate and todate bound balancedate inclusively, and a balancedate that is also
			// set adds an exact match on top of that range.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("'");
			}
			if (isNotEmpty(data.getItemno())) {
				where.append(" and itemno='").append(StringTools.escapeSql(data.getItemno())).append("'");
			}
			if (isNotEmpty(data.getDayendtype())) {
				where.append(" and dayendtype='").append(StringTools.escapeSql(data.getDayendtype())).append("' ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// A zero or negative count returns the shared empty sheet without running the row query.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		} else {
			sql += where.toString();
			if (null != fliper) {
				if (isNotEmpty(fliper.getSortColumn())) {
					sql += " order by " + fliper.getSortColumn();
				}
				// The sort is placed before the paging clause, which limitsql builds from the
				// total count; with no fliper, every matching row is returned.
				sql += fliper.limitsql(rowcount);
			}
		}

		return new Sheet<Dayitem>(rowcount, query(Dayitem.class, sql));
	}

	public void deleteDayitem(Dayitem data) {
		if (null != data && data.getSeqid()>0) {
			deleteDayitemById(data.getSeqid());
		}
	}
	
	public Dayitem getDayitemById(long seqid){
		return findObject(Dayitem.class, seqid);
	}

	public void insertDayitem(Dayitem data) {
		insertObject(data);
	}

	public void updateDayitem(Dayitem data) {
		updateObject(data);
	}

	public void deleteDayitemById(long... seqids){
		deleteObject("dayitem", seqids);
	}

	/**
	 * 按条件汇总dayitem中queryfield指定字段的合计值，未指定queryfield时返回0
	 */
	public double sumDayitem(Dayitem idata) {
		StringBuffer sql=new StringBuffer();
		String queryField = null;
		// queryfield is placed unquoted inside sum(...), so it must start with a letter or
		// underscore followed by letters, digits, underscores or dots. Anything else, including an
		// empty value, returns 0 without querying the database.
		if(isNotEmpty(idata.getQueryfield()) && idata.getQueryfield().matches("[A-Za-z_][A-Za-z0-9_.]*")){//查询字段
			queryField=idata.getQueryfield();
			sql.append("select sum(").append(queryField).append(") from dayitem where 1=1 ");	
		}else return 0;
		if(isNotEmpty(idata.getBalancedate())){
			sql.append(" and balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
		}
		if(isNotEmpty(idata.getItemno())){
			sql.append(" and itemno = '").append(StringTools.escapeSql(idata.getItemno())).append("' ");
		}
		if(isNotEmpty(idata.getDayendtype())){
			sql.append(" and dayendtype ='").append(StringTools.escapeSql(idata.getDayendtype())).append("' ");
		}
		// itemnolike is a prefix match: "10" becomes itemno like '10%'.
		if(isNotEmpty(idata.getItemnolike())){
			sql.append(" and itemno like '").append(StringTools.escapeSql(idata.getItemnolike())).append("%' ");
		}
		String val = this.getJdbcTemplate().queryForObject(sql.toString(), String.class);
		// A sum over no matching rows comes back as SQL NULL, which is reported here as 0.
		if(val == null) return 0;
		return Double.parseDouble(val);
	}
}

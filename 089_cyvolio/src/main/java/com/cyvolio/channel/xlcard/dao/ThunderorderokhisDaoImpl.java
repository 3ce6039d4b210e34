/*
 * Reads and writes rows of the thunderorderokhis table through the inherited BaseDao helpers. Both
 * query methods build one WHERE fragment from the non-empty filter fields of the passed object and
 * run a count with it first. The row query runs only when that count is positive, with sorting and
 * paging taken from the PagedFliper. Each string value goes through StringTools.escapeSql before
 * it is placed inside single quotes.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Thunderorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

/**
 * 同步接口成功入库数据Dao实现
 * 
 */
public class ThunderorderokhisDaoImpl extends BaseDao implements IThunderorderokhisDao {

	/**
	 * Leaves the whole match to findObjectByCondition, so the filters built in the query methods
	 * below play no part here.
	 */
	public Thunderorderokhis findThunderorderokhis(Thunderorderokhis data) {
		return findObjectByCondition(data);
	}

	/**
	 * Builds a probe holding only seqid and lets findObject load the row for that id.
	 */
	public Thunderorderokhis findThunderorderokhisById(long id) {
		Thunderorderokhis data = new Thunderorderokhis();
		data.setSeqid(id);
		return findObject(data);
	}

	/**
	 * A null data adds no filters, and a null fliper returns every matching row unsorted and
	 * unpaged.
	 */
	public Sheet<Thunderorderokhis> queryThunderorderokhis(Thunderorderokhis data,PagedFliper fliper) {
		String sql = "select * from thunderorderokhis";
		String countsql = "select count(1) from thunderorderokhis";
		// Starting with 1=1 lets every later condition be appended with a leading and, whether or
		// not any condition came before it.
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if(isNotEmpty(data.getInputtime())){
				where.append(" and inputtime='").append(StringTools.escapeSql(data.getInputtime())).append("'");
			}
			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and copartnerid='").append(StringTools.escapeSql(data.getCopartnerid())).append("'");
			}
			// fromdate and todate bound balancedate, not inputtime, and are compared as given with
			// no time of day added; a set balancedate adds an exact match on top of this range.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid='").append(StringTools.escapeSql(data.getOrderid())).append("'");
			}
			if(isNotEmpty(data.getPaytype())){
				where.append(" and paytype='").append(StringTools.escapeSql(data.getPaytype())).append("'");
			}
			if(isNotEmpty(data.getRechargestatus())){
				where.append(" and rechargestatus='").append(StringTools.escapeSql(data.getRechargestatus())).append("'");
			}
			if(isNotEmpty(data.getUsershow())){
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("'");
			}
			if(isNotEmpty(data.getXunleiid())){
				where.append(" and xunleiid='").append(StringTools.escapeSql(data.getXunleiid())).append("'");
			}
			if(isNotEmpty(data.getXlpayid())){
				where.append(" and xlpayid='").append(StringTools.escapeSql(data.getXlpayid())).append("'");
			}
			// Unlike the exact matches around it, resulttime is an upper bound, so a value T keeps
			// rows with resulttime<='T'.
			if(isNotEmpty(data.getResulttime())){
				where.append(" and resulttime<='").append(StringTools.escapeSql(data.getResulttime())).append("'");
			}
			if(isNotEmpty(data.getOther1())){
				where.append(" and other1='").append(StringTools.escapeSql(data.getOther1())).append("'");
			}
			if(isNotEmpty(data.getOther2())){
				where.append(" and other2='").append(StringTools.escapeSql(data.getOther2())).append("'");
			}
			if(isNotEmpty(data.getExtproductno())){
				where.append(" and extproductno='").append(StringTools.escapeSql(data.getExtproductno())).append("'");
			}
			if (isNotEmpty(data.getRechargetime())) {
				where.append(" and rechargetime='").append(StringTools.escapeSql(data.getRechargetime())).append("'");
			}
			//对账专用
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate='").append(StringTools.escapeSql(data.getBalancedate())).append("'");
			}
		}
		// Counting first lets an empty result return Sheet.EMPTY without a second statement, and
		// the same count is handed to limitsql for paging.
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The order by text is appended before the fliper's limit text, which keeps it ahead
			// of that text in the statement.
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Thunderorderokhis>(rowcount, query(Thunderorderokhis.class, sql));
	}
	
	/**
	 * Time-window variant: fromdate is a lower bound on resulttime, and paytype matches as a
	 * prefix, so paytype AB becomes paytype like 'AB%' and keeps both AB1 and ABC.
	 */
	public Sheet<Thunderorderokhis> queryThunderorderokhisInHalfyear(Thunderorderokhis data,PagedFliper fliper) {
		String sql = "select * from thunderorderokhis";
		String countsql = "select count(1) from thunderorderokhis";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (null != data) {
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and resulttime>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if(isNotEmpty(data.getPaytype())){
				where.append(" and paytype like '").append(StringTools.escapeSql(data.getPaytype())).append("%'");
			}
			if(isNotEmpty(data.getXunleiid())){
				where.append(" and xunleiid='").append(StringTools.escapeSql(data.getXunleiid())).append("'");
			}
			if(isNotEmpty(data.getOther1())){
				where.append(" and other1='").append(StringTools.escapeSql(data.getOther1())).append("'");
			}
			if(isNotEmpty(data.getOther2())){
				where.append(" and other2='").append(StringTools.escapeSql(data.getOther2())).append("'");
			}
			if(isNotEmpty(data.getExtproductno())){
				where.append(" and extproductno='").append(StringTools.escapeSql(data.getExtproductno())).append("'");
			}
		}
		// Uses the same count-first flow as queryThunderorderokhis, and also logs the count at
		// debug level and the final SQL at info level.
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		logger.debug("<><>><><<><><><><><><>"+rowcount);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount); 
		}
		logger.info(sql);
		return new Sheet<Thunderorderokhis>(rowcount, query(Thunderorderokhis.class, sql));
	}

	public void insertThunderorderokhis(Thunderorderokhis data) {
		saveObject(data);
	}

	public void updateThunderorderokhis(Thunderorderokhis data) {
		updateObject(data);
	}

	public void deleteThunderorderokhis(Thunderorderokhis data) {
		deleteObject(data);
	}
	
	/**
	 * Deletes the thunderorderokhis rows whose seqid is among the given ids, in one call.
	 */
	public void deleteThunderorderokhisByIds(long... seqids) {
		deleteObject("thunderorderokhis", seqids);
	}
}

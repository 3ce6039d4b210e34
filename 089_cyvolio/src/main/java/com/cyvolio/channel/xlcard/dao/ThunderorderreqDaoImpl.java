/*
 * Reads, writes and purges rows of the thunderorderreq table. The search methods build a WHERE
 * fragment from the non-empty fields of a probe object, quoting each string after
 * StringTools.escapeSql, and turn fromdate and todate into whole-day bounds on inputtime.
 * findThunderorderreq returns a row only for an unambiguous match, while queryThunderorderreq
 * counts first and then pages through PagedFliper. Rows can be deleted by object, by an id list,
 * by a single id after loading it, or by a cutoff date.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Thunderorderreq;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

/**
 * 同步接口请求数据Dao实现
 * 
 */
public class ThunderorderreqDaoImpl extends BaseDao implements IThunderorderreqDao {

	/**
	 * Returns null when data is null, when no row matches, or when more than one row does. A
	 * single match is loaded by a second query that uses the same WHERE fragment.
	 */
	public Thunderorderreq findThunderorderreq(Thunderorderreq data) {
		String sql = "select * from thunderorderreq";
		String countsql = "select count(1) from thunderorderreq";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// A positive seqid takes precedence over every other field: the lookup goes straight
			// to the id and the other filters are never read.
			if(data.getSeqid()>0){
				return findThunderorderreqById(data.getSeqid());
			} 
			if(isNotEmpty(data.getInputtime())){
				where.append(" and inputtime='").append(StringTools.escapeSql(data.getInputtime())).append("'");
			}
			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and copartnerid='").append(StringTools.escapeSql(data.getCopartnerid())).append("'");
			}
			// A date D becomes inputtime>='D 00:00:00', and a todate D becomes inputtime<='D
			// 23:59:59', so both end days are included in full.
			if (isNotEmpty(data.getFromdate())) { 
				where.append(" and inputtime>='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00'");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and inputtime<='").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59'");
			}
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid='").append(StringTools.escapeSql(data.getOrderid())).append("'");
			}
			if(isNotEmpty(data.getPaytype())){
				where.append(" and paytype='").append(StringTools.escapeSql(data.getPaytype())).append("'");
			}
			if(isNotEmpty(data.getUsershow())){
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("'");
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

			//判断是否是要求一条数据作为条件
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1){
				return queryOne(Thunderorderreq.class, sql);
			}
		}
		return null;
	}
	

	public Thunderorderreq findThunderorderreqById(long id) {
		Thunderorderreq data = new Thunderorderreq();
		data.setSeqid(id);
		return findObject(data);
	}

	/**
	 * Applies the same filters as findThunderorderreq without the seqid shortcut. A count of zero
	 * or less returns Sheet.EMPTY before the row query runs, and the count is handed to limitsql
	 * for paging.
	 */
	public Sheet<Thunderorderreq> queryThunderorderreq(Thunderorderreq data,PagedFliper fliper) {
		String sql = "select * from thunderorderreq";
		String countsql = "select count(1) from thunderorderreq";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if(isNotEmpty(data.getInputtime())){
				where.append(" and inputtime='").append(StringTools.escapeSql(data.getInputtime())).append("'");
			}
			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and copartnerid='").append(StringTools.escapeSql(data.getCopartnerid())).append("'");
			}
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and inputtime>='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00'");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and inputtime<='").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59'");
			}
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid='").append(StringTools.escapeSql(data.getOrderid())).append("'");
			}
			if(isNotEmpty(data.getPaytype())){
				where.append(" and paytype='").append(StringTools.escapeSql(data.getPaytype())).append("'");
			}
			if(isNotEmpty(data.getUsershow())){
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("'");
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
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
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
		return new Sheet<Thunderorderreq>(rowcount, query(Thunderorderreq.class, sql));
	}

	public void insertThunderorderreq(Thunderorderreq data) {
		saveObject(data);
	}

	public void updateThunderorderreq(Thunderorderreq data) {
		updateObject(data);
	}

	public void deleteThunderorderreq(Thunderorderreq data) {
		deleteObject(data);
	}
	
	/**
	 * Removes the thunderorderreq rows for a list of seqids in one call.
	 */
	public void deleteThunderorderreqByIds(long... seqids) {
		deleteObject("thunderorderreq", seqids);
	}

	/**
	 * Loads the row by id first because the deleteObject overload used here takes the object, so
	 * the load and the delete are two separate statements.
	 */
	public void deleteThunderorderreqById(long id) {
		deleteObject(findThunderorderreqById(id));
	}
	
	/**
	 * Purges every request row whose inputtime falls on or before the end of the given day. An
	 * empty or null date deletes nothing and returns 0 without touching the database; otherwise
	 * the method returns what executeUpdate reports.
	 */
	public int deleteThunderorderreqTodate(String todate) {
		if(isNotEmpty(todate)) {
			// The cutoff is written into the statement as given and followed by 23:59:59, so the
			// whole of todate is included.
			String sql = "delete from thunderorderreq where inputtime<='" + todate + " 23:59:59'";
			return executeUpdate(sql);
		}
		return 0;
	}

}

/*
 * Reads and writes directbuylog rows through the BaseDao helpers. queryDirectbuylog counts the
 * whole table and then pages it, while the lookup, insert, update and delete methods follow the
 * same pattern as the other DAOs in this package.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Directbuylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DirectbuylogDaoImpl extends BaseDao implements IDirectbuylogDao {

	/**
	 * Only a positive seqid selects a row, by id. Otherwise no filter exists, so a row comes back
	 * only if the table holds exactly one.
	 */
	public Directbuylog findDirectbuylog(Directbuylog data) {
		String sql = "select * from directbuylog",
				countsql = "select count(1) from directbuylog";
		StringBuilder where = new StringBuilder(" where 1=1");

		if(null == data){
			return null;
		}
		if(data.getSeqid() > 0) {
			return getDirectbuylogById(data.getSeqid());
		}
		
		countsql += where.toString();
		sql += where.toString();
		if ( getSingleInt(countsql)  == 1 ) {
			return queryOne(Directbuylog.class, sql);
		}
		return null;
	}

	/**
	 * The data argument is never read, so the count and the page always span the full table,
	 * ordered by the page's sort column when one is set.
	 */
	public Sheet<Directbuylog> queryDirectbuylog(Directbuylog data, PagedFliper page) {
		String sql = "select * from directbuylog",
				countsql = "select count(1) from directbuylog";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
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

		return new Sheet<Directbuylog>(rowcount, query(Directbuylog.class, sql) );		
	}
	
	/**
	 * A null argument or a seqid of zero or less deletes nothing.
	 */
	public void deleteDirectbuylog(Directbuylog data){
		if(null == data){
			return;
		}
		long seqid = data.getSeqid();
		if(seqid > 0){
			deleteDirectbuylogById(seqid);
		}
	} 

	public Directbuylog getDirectbuylogById(long seqid) {
		return findObject(Directbuylog.class, seqid);
	}

	public void insertDirectbuylog(Directbuylog data) {
		insertObject(data);	
	}
	public void updateDirectbuylog(Directbuylog data) {
		updateObject(data);		
	}
	public void deleteDirectbuylogById(long... seqid) {
		deleteObject("directbuylog", seqid);		
	}

}

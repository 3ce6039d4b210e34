/*
 * Implements IParvalueDao on BaseDao for parvaluetype records. Writes, deletes and id reads use
 * BaseDao's generic helpers. Three list lookups use HQL with bound parameters. queryParvaluetype
 * builds SQL text with an optional escaped parno filter, counts first, then sorts and pages.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class ParvalueDaoImpl extends BaseDao implements IParvalueDao {
	private static Logger logger = Logger.getLogger(ParvalueDaoImpl.class);
	

	public void insertParvaluetype(Parvaluetype parvaluetype) {
		insertObject(parvaluetype);
	}

	public void updateParvaluetype(Parvaluetype parvaluetype) {
		updateObject(parvaluetype);		
	}

	/**
	 * This overload hands the whole object to BaseDao.deleteObject, while the varargs overload
	 * below deletes rows by id from the named table.
	 */
	public void deleteParvaluetype(Parvaluetype parvaluetype) {
		deleteObject(parvaluetype);
	}
	
	public void deleteParvaluetype(long ... seqid) {
		deleteObject("parvaluetype", seqid);
	}

	public Parvaluetype findParvaluetype(long seqid) {
		return findObject(Parvaluetype.class, seqid);
	}
	
	@SuppressWarnings("unchecked")
	public List<Parvaluetype> getAllParvaluetype() {
		// Returns every par value type ordered by its numeric parvalue, with no paging.
		String sql = "select p from Parvaluetype as p order by p.parvalue ";
		return this.getHibernateTemplate().find(sql);
	}
	
	@SuppressWarnings("unchecked")
	public List getParvaluetypeByParNo(String parno) {
		String sql = "select p from Parvaluetype as p where p.parno = ?";
		return this.getHibernateTemplate().find(sql,parno);
	}
	
	@SuppressWarnings("unchecked")
	public List getParvaluetypeByParValue(Integer parvalue) {
		String sql = "select p from Parvaluetype as p where p.parvalue = ?";
		// parvalue is bound as an Integer, so no quoting or escaping is involved.
		return this.getHibernateTemplate().find(sql,parvalue);
	}

	public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype idata, PagedFliper pager) {

		StringBuffer where = new StringBuffer(" where 1=1 ");
		if(idata != null){
			if(isNotEmpty(idata.getParno())){
				where.append(" and parno = '").append(escapeSqlValue(idata.getParno())).append("' ");
			}
		}

		String countsql = new StringBuilder("select count(*) from parvaluetype ")
				.append(where.toString()).toString();
		int rowcount = super.getSingleInt(countsql);
		// An empty count returns Sheet.EMPTY and skips the row query.
		if(rowcount == 0){
			return Sheet.EMPTY;
		}

		String sql = new StringBuilder("select * from parvaluetype ")
				.append(where).toString();
		if(pager != null){
			if(pager.isNotEmptySortColumn() && isSafeSortColumn(pager.getSortColumn())){
				sql += new StringBuilder(" order by ")
						.append(pager.getSortColumn()).toString();
			}else{
				// Used when the pager has no sort or its sort is rejected. The where text ends in
				// a space, so no leading space is needed.
				sql += "order by parno ";
			}
			// A null pager skips ordering and limiting, so all matching rows are returned.
			sql += pager.limitsql(rowcount);
		}
		return new Sheet<Parvaluetype>(rowcount, query(Parvaluetype.class, sql));
	}

	private static String escapeSqlValue(String value) {
		// Calls replace on the value directly, so a null would throw; the only caller passes a
		// parno that passed isNotEmpty.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	private static boolean isSafeSortColumn(String sortColumn) {
		// Has no null check; it is reached only after isNotEmptySortColumn via &&. Names are
		// limited to ASCII letters, digits, underscore and dots, so "parvalue DESC, parno" passes
		// and "parvalue;x" fails.
		return sortColumn.trim().matches(
				"[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?)*");
	}
}

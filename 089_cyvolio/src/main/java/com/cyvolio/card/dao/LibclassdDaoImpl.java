/*
 * Implements ILibclassdDao on BaseDao for the libclassd table. Id-based work goes to BaseDao's
 * generic helpers. getLibclassdByClassNo runs an HQL query ordered by itemorder. findLibclassd and
 * queryLibclassd build SQL text from escaped optional filters on a " where 1=1" base and count
 * rows before reading them. findLibclassd yields a row only for a unique match.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class LibclassdDaoImpl extends BaseDao implements ILibclassdDao {

	@Override
	public Libclassd findLibclassd(Libclassd libclassd) {
		String sql = "select * from libclassd";
		String countsql = "select count(1) from libclassd";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(libclassd != null){
			// A positive seqid short-circuits to an id read, and classno and itemno are then
			// ignored.
			if(libclassd.getSeqid() > 0){
				return getLibclassdById(libclassd.getSeqid());
			}
			// Only classno and itemno narrow this lookup; itemvalue is not a criterion here,
			// unlike in queryLibclassd.
			if(isNotEmpty(libclassd.getClassno())){
				where.append(" and classno = '").append(escapeSql(libclassd.getClassno())).append("'");
			}
			if(isNotEmpty(libclassd.getItemno())){
				where.append(" and itemno = '").append(escapeSql(libclassd.getItemno())).append("'");
			}
			
			countsql += where.toString();
			sql += where.toString();
			// Exactly one match is required: a classno shared by three items returns null unless
			// itemno narrows it to one. A null argument also returns null.
			if(getSingleInt(countsql) == 1){
				return queryOne(Libclassd.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Libclassd> queryLibclassd(Libclassd libclassd, PagedFliper pager) {
		String sql = "select * from libclassd";
		String countsql = "select count(1) from libclassd";
		
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(libclassd != null){
			if(isNotEmpty(libclassd.getClassno())){
				where.append(" and classno = '").append(escapeSql(libclassd.getClassno())).append("' ");
			}
			if(isNotEmpty(libclassd.getItemvalue())){
				where.append(" and itemvalue = '").append(escapeSql(libclassd.getItemvalue())).append("' ");
			}
			if(isNotEmpty(libclassd.getItemno())){
				where.append(" and itemno = '").append(escapeSql(libclassd.getItemno())).append("' ");
			}
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// No matches return the shared Sheet.EMPTY; the row query is skipped.
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if(pager != null){
			// The && short-circuit means isPlainSortColumn only sees non-empty text. A rejected
			// sort leaves the rows unordered here, since there is no default order by.
			if(isNotEmpty(pager.getSortColumn()) && isPlainSortColumn(pager.getSortColumn())){
				sql += " order by "+pager.getSortColumn();
			}
			// Paging uses the count just computed. A null pager returns all matching rows.
			sql += pager.limitsql(rowcount);
		}
		return new Sheet<Libclassd>(rowcount, query(Libclassd.class, sql));
	}

	private static String escapeSql(String value) {
		// Takes a String and calls replace directly, so a null would throw; each caller passes it
		// only values that passed isNotEmpty. "it's" becomes "it''s".
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	private static boolean isPlainSortColumn(String sortColumn) {
		// Each item is letters, digits, underscore or dots, with an optional ASC or DESC in any
		// case. "itemorder, classno desc" passes; "itemorder)" fails.
		String item = "[\\w.]+(\\s+(?i:asc|desc))?";
		return sortColumn.trim().matches(item + "(\\s*,\\s*" + item + ")*");
	}
	
	@Override
	public void  deleteLibclassd(Libclassd libclassd){
		// Only objects with a positive seqid reach deletion; anything else is a no-op.
		if (libclassd != null && libclassd.getSeqid() > 0) {
			deleteLibclassdById(libclassd.getSeqid());
		}
	}	
	
	@Override
	public Libclassd getLibclassdById(long seqid) {
		return findObject(Libclassd.class, seqid);
	}

	@Override
	public void insertLibclassd(Libclassd libclassd) {
		insertObject(libclassd);
	}

	@Override
	public void updateLibclassd(Libclassd libclassd) {
		updateObject(libclassd);
	}

	@Override
	public void deleteLibclassdById(long ... seqid) {
		deleteObject("libclassd", seqid);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Libclassd> getLibclassdByClassNo(String classno) {
		// The HQL binds classno as a parameter and sorts by itemorder, so entries come back in
		// their stored order.
		String sql = "select ld from Libclassd as ld where ld.classno = ? order by ld.itemorder";
		return this.getHibernateTemplate().find(sql,classno);
	}
}

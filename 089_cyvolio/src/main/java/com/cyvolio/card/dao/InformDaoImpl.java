/*
 * Implements IInformDao on BaseDao. Id-based reads, writes and deletes go straight to BaseDao's
 * generic object helpers for the inform table. findInform and queryInform build SQL text on a "
 * where 1=1" base, so each optional filter can be appended as " and ...". Filter values pass
 * through escapeSql before being quoted. A caller's sort column is used only if isSafeSort accepts
 * it.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Inform;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class InformDaoImpl extends BaseDao implements IInformDao {

	@Override
	public Inform findInform(Inform inform) {
		String sql = "select * from inform";
		String countsql = "select count(1) from inform";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (inform != null) {
			// A positive seqid wins outright: the other fields are ignored and the row is read by
			// id.
			if (inform.getSeqid() > 0) {
				return getInformById(inform.getSeqid());
			}
			if (isNotEmpty(inform.getInformstatus())) {
				where.append(" and informstatus = '").append(escapeSql(inform.getInformstatus())).append("' ");
			}
			if (isNotEmpty(inform.getInformto())) {
				where.append(" and informto = '").append(escapeSql(inform.getInformto())).append("' ");
			}
	
			countsql += where.toString();
			sql += where.toString();
			// Exactly one match is required. Zero matches, or several (for example two rows with
			// the same informto and no informstatus given), return null instead of an arbitrary
			// row. A null argument also returns null.
			if (getSingleInt(countsql) == 1) {
				return queryOne(Inform.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Inform> queryInform(Inform inform, PagedFliper pager) {
        String sql = "select * from inform";
        String countsql = "select count(1) from inform";
        
        StringBuilder where = new StringBuilder(" where 1=1 ");
        if(inform != null){
        	if(isNotEmpty(inform.getInformstatus())){
        		where.append(" and informstatus = '").append(escapeSql(inform.getInformstatus())).append("' ");
        	}
        	if(isNotEmpty(inform.getInformto())){
        		where.append(" and informto = '").append(escapeSql(inform.getInformto())).append("' ");
        	}
        }
        countsql += where.toString();
        int rowcount = getSingleInt(countsql);
        // When nothing matches, the shared Sheet.EMPTY is returned and the row query never runs.
        if(rowcount <= 0){
        	return Sheet.EMPTY;
        }
        sql += where.toString();
        if(pager != null){
        	// A sort that fails isSafeSort is dropped silently; paging still applies.
        	if(isNotEmpty(pager.getSortColumn()) && isSafeSort(pager.getSortColumn())){
        		sql += " order by "+pager.getSortColumn();
        	}
        	// limitsql receives the count computed above. Without a pager, every matching row is
        	// returned unsorted.
        	sql += pager.limitsql(rowcount);
        }
		return new Sheet<Inform>(rowcount, query(Inform.class, sql));
	}
    
	@Override
	public void  deleteInform(Inform inform){
		if (inform != null && inform.getSeqid() > 0) {
			// Objects without a positive seqid are ignored, so deleting an unsaved Inform does
			// nothing.
			deleteInformById(inform.getSeqid());
		}
	}
    
	@Override    
    public Inform getInformById(long seqid) {
		return findObject(Inform.class, seqid);
	}

	@Override
	public void insertInform(Inform inform) {
		insertObject(inform);
	}

	@Override
	public void updateInform(Inform inform) {
		updateObject(inform);
	}

	@Override
	public void deleteInformById(long ...seqid) {
		deleteObject("inform", seqid);
	}

	private static String escapeSql(Object value) {
		// Doubles backslashes and single quotes so the value stays inside its quotes: O'Neil
		// becomes O''Neil and a\b becomes a\\b. A null value would become the text "null", but
		// both callers check isNotEmpty first.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	private static boolean isSafeSort(String sort) {
		// Each comma-separated item must be a word, at most one dot-qualified part, and an
		// optional ASC or DESC in any case. "informto desc, seqid" passes; "a.b.c" fails because
		// only one dot is allowed.
		String col = "\\w+(\\.\\w+)?(\\s+(?i:asc|desc))?";
		return sort.trim().matches(col + "(\\s*,\\s*" + col + ")*");
	}

}

/*
 * Implements IMakecardDao on BaseDao for the makecard table. Id-based writes and reads go to
 * BaseDao's generic helpers. queryMakecard joins makecard with three lookup tables, adds escaped
 * optional filters, counts, then sorts and pages. getBatchNumUsed totals card quantities already
 * assigned to a batch.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class MakecardDaoImpl extends BaseDao implements IMakecardDao {

	public void insertMakecard(Makecard data) throws XLCardRuntimeException {
		insertObject(data);
	}

	public void updateMakecard(Makecard data) throws XLCardRuntimeException {
		updateObject(data);
	}

	public void deleteMakecard(long ... id) {
		deleteObject("makecard", id);
	}

	public Makecard findMakecard(long  id) {
		return findObject(Makecard.class, id);
	}
	
	@SuppressWarnings("unchecked")
	public List getMakecardByMakeId(String makeid) {
		// HQL with makeid bound as a parameter; returns every Makecard with that makeid.
		String sql = "select p from Makecard as p where p.makeid = ?";
		return this.getHibernateTemplate().find(sql,makeid);
	}

	public Sheet<Makecard> queryMakecard(Makecard idata, PagedFliper pager) {

		// These conditions join makecard (a) to parvaluetype (b) on parno, copartners (c) on
		// copartnerid and cardtype (d) on cardtypeno. A makecard row with no match in any one of
		// them is excluded from both the count and the result. Filters are appended after them.
		StringBuffer where = new StringBuffer(" where a.parno = b.parno and a.copartnerid = c.copartnerid and a.cardtypeno = d.cardtypeno ");
		if(idata != null){
			if(isNotEmpty(idata.getMakeid())){
				where.append(" and a.makeid = '").append(quoteValue(idata.getMakeid())).append("' ");
			}
			if(isNotEmpty(idata.getBatchno())){
				where.append(" and a.batchno = '").append(quoteValue(idata.getBatchno())).append("' ");
			}
			// This filters a.copartnerid only; the join above already ties c to the same value.
			if(isNotEmpty(idata.getCopartnerid())){
				where.append(" and a.copartnerid = '").append(quoteValue(idata.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(idata.getCardtypeno())){
				where.append(" and a.cardtypeno = '").append(quoteValue(idata.getCardtypeno())).append("' ");
			}
			if(isNotEmpty(idata.getBalancedate())){
				where.append(" and a.balancedate ='").append(quoteValue(idata.getBalancedate())).append("' ");
			}
			if(isNotEmpty(idata.getApplynotecd())){
				where.append(" and a.applynotecd = '").append(quoteValue(idata.getApplynotecd())).append("' ");
			}
		}

		// The count uses the same four tables and where text as the row query, so rowcount agrees
		// with the rows that can be paged.
		String countsql = new StringBuilder("select count(*) from makecard a, parvaluetype b, copartners c, cardtype d ")
				.append(where.toString()).toString();
		int rowcount = super.getSingleInt(countsql);
		if(rowcount == 0){
			return Sheet.EMPTY;
		}

		// Besides a.*, the select brings back each row's parvalue, copartnername and cardtypename
		// from the joined tables.
		String sql = new StringBuilder("select a.*, b.parvalue, c.copartnername, d.cardtypename from makecard a, parvaluetype b, copartners c, cardtype d ")
				.append(where).toString();
		if(pager != null){
			if(pager.isNotEmptySortColumn() && isSafeSortColumn(pager.getSortColumn())){
				sql += new StringBuilder(" order by ")
						.append(pager.getSortColumn()).toString();
			}else{
				// The where text ends in a space, so this fallback needs none. a.makeid is
				// qualified because several joined tables could share column names.
				sql += "order by a.makeid ";
			}
			sql += pager.limitsql(rowcount);
		}
		return new Sheet<Makecard>(rowcount, query(Makecard.class, sql));
	}
	
	/**
	 * Suppression covers JdbcTemplate.queryForInt, which Spring marks deprecated.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int getBatchNumUsed(String batchNo, long seqIdexcept) {
		String sql = "select sum(cardqty) from makecard where batchno = ?";
		// A positive seqIdexcept leaves that record out of the total. For example, with rows of
		// 100 and 50 cards in the batch and seqIdexcept naming the 50-card row, the result is 100.
		// The id is a long, so concatenating it adds only digits.
		if(seqIdexcept > 0){
			sql += " and seqid != "+seqIdexcept;
		}
		// batchNo is bound as a parameter. If no row matches, SUM is NULL and Spring's queryForInt
		// returns 0 for it.
		return getJdbcTemplate().queryForInt(sql, new Object[] { batchNo });
	}

	private static String quoteValue(Object value) {
		// Doubles backslashes and single quotes so a value such as B'7 stays one literal: B''7.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	private static boolean isSafeSortColumn(String column) {
		// Null is rejected. Case-insensitive ASC or DESC may follow each dotted name, so
		// "a.batchno desc" passes.
		return column != null && column.trim().matches(
				"(?i)[\\w.]+(\\s+(asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(asc|desc))?)*");
	}
}

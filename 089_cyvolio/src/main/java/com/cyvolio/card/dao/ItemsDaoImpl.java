/*
 * Implements IItemsDao on BaseDao for the items table. Id-based calls go to BaseDao's generic
 * helpers. getItemsByItemNo uses an HQL query with a bound parameter. queryItems assembles SQL
 * text: escaped exact and LIKE filters on a " where 1=1 " base, a count query first, then a sorted
 * and paged row query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ItemsDaoImpl extends BaseDao implements IItemsDao {

	public void insertItems(Items data) throws XLCardRuntimeException {
		insertObject(data);
	}

	public void updateItems(Items data) throws XLCardRuntimeException {
		updateObject(data);
	}

	public void deleteItems(long ... id) {
		deleteObject("items", id);
	}

	public Items findItems(long  id) {
		return findObject(Items.class, id);
	}
	
	@SuppressWarnings("unchecked")
	public List getItemsByItemNo(String itemno) {
		String sql = "select p from Items as p where p.itemno = ?";
		return this.getHibernateTemplate().find(sql,itemno);
	}

	public Sheet<Items> queryItems(Items idata, PagedFliper pager) {

		StringBuffer where = new StringBuffer(" where 1=1 ");
		if(idata != null){
			if(isNotEmpty(idata.getItemno())){
				where.append(" and itemno = '").append(escapeSql(idata.getItemno())).append("' ");
			}
			if(isNotEmpty(idata.getItemlevel())){
				where.append(" and itemlevel = '").append(escapeSql(idata.getItemlevel())).append("' ");
			}			
			if(isNotEmpty(idata.getItemtype())){
				where.append(" and itemtype = '").append(escapeSql(idata.getItemtype())).append("' ");
			}			
			// Prefix match: an itemnolike of "A1" yields itemno like 'A1%'.
			if(isNotEmpty(idata.getItemnolike())){
				where.append(" and itemno like '").append(escapeSql(idata.getItemnolike())).append("%' ");
			}
			// Substring match: the value is wrapped in % on both sides.
			if(isNotEmpty(idata.getItemnamelike())){
				where.append(" and itemname like '%").append(escapeSql(idata.getItemnamelike())).append("%' ");
			}			
		}

		String countsql = new StringBuilder("select count(*) from items ")
				.append(where.toString()).toString();
		int rowcount = super.getSingleInt(countsql);
		// An empty result returns Sheet.EMPTY without running the row query.
		if(rowcount == 0){
			return Sheet.EMPTY;
		}

		String sql = new StringBuilder("select * from items ")
				.append(where).toString();
		if(pager != null){
			if(pager.isNotEmptySortColumn() && isSafeSortColumn(pager.getSortColumn())){
				sql += new StringBuilder(" order by ")
						.append(pager.getSortColumn()).toString();
			}else{
				// The where text always ends in a space, so this fallback needs no leading space.
				// The default itemno order applies whenever the pager's sort is empty or rejected.
				sql += "order by itemno ";
			}
			// With a null pager there is no order by and no limit, so every matching row is
			// returned.
			sql += pager.limitsql(rowcount);
		}
		return new Sheet<Items>(rowcount, query(Items.class, sql));
	}

	private static String escapeSql(Object value) {
		// Doubling quotes and backslashes keeps the value inside the quoted literal; it does not
		// touch LIKE's % or _ characters.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	private static boolean isSafeSortColumn(String col) {
		// A null column is rejected. Names may contain any number of dots, and (?i) makes ASC or
		// DESC match in any case, so "itemno DESC, itemname" passes.
		return col != null && col.trim().matches(
				"(?i)[\\w.]+(\\s+(asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(asc|desc))?)*");
	}
}

/*
 * Stores Items rows through the BaseDao helpers and filters them for paged listing.
 * getItemsByItemNo runs HQL on the mapped Items entity with a bound parameter, while queryItems
 * builds native SQL on the items table. queryItems adds exact matches on item number, level and
 * type, a prefix match on item number and a substring match on name. It counts first and returns
 * Sheet.EMPTY when nothing matches.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class ItemsDaoImpl extends BaseDao implements IItemsDao {

	@Override
	public void insertItems(Items data) throws XLCardRuntimeException {
		insertObject(data);
	}

	@Override
	public void updateItems(Items data) throws XLCardRuntimeException {
		updateObject(data);
	}

	@Override
	public void deleteItems(long... id) {
		deleteObject("items", id);
	}

	@Override
	public Items findItems(long id) {
		return findObject(Items.class, id);
	}

	@Override
	public List getItemsByItemNo(String itemNo)  {
		// HQL names the entity and its property, not the table and column, and may return several
		// rows for one itemNo.
		String sql = "select p from Items as p where p.itemno = ?";
		return this.getHibernateTemplate().find(sql, itemNo);
	}

	public Sheet<Items> queryItems(Items idata,PagedFliper pf) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if(idata!=null){
			if(isNotEmpty(idata.getItemno())){
				where.append(" and itemno = '").append(StringTools.escapeSql(idata.getItemno())).append("' ");
			}
			if(isNotEmpty(idata.getItemlevel())){
				where.append(" and itemlevel = '").append(StringTools.escapeSql(idata.getItemlevel())).append("' ");
			}
			if(isNotEmpty(idata.getItemtype())){
				where.append(" and itemtype = '").append(StringTools.escapeSql(idata.getItemtype())).append("' ");
			}
			// An itemnolike of "AB" becomes like 'AB%' (prefix), while an itemnamelike of "AB"
			// becomes like '%AB%' (anywhere in the name); both may be combined with the exact
			// itemno filter.
			if(isNotEmpty(idata.getItemnolike())){
				where.append(" and itemno like '").append(StringTools.escapeSql(idata.getItemnolike())).append("%' ");
			}
			if(isNotEmpty(idata.getItemnamelike())){
				where.append(" and itemname like '%").append(StringTools.escapeSql(idata.getItemnamelike())).append("%' ");
			}
		}
		String countsql = "select count(*) from items "+where.toString();
		int rowcount = super.getSingleInt(countsql);
		if(rowcount==0)
			return Sheet.EMPTY;
		String sql = "select * from items "+where;
		// With a pager, rows are ordered by the requested column when it passes isSafeSortColumn,
		// and by itemno otherwise; rowcount then goes to limitsql.
		if(pf!=null){
			if(pf.isNotEmptySortColumn() && PagedFliper.isSafeSortColumn(pf.getSortColumn()))
				sql+=" order by "+pf.getSortColumn();
			else 
				sql+="order by itemno ";
			sql+=pf.limitsql(rowcount);
		}
		return new Sheet<Items>(rowcount,query(Items.class, sql));
	}

}

/*
 * Implements Items persistence on BaseDao by building SQL text from whichever example fields are
 * set. findItems short-circuits to an id lookup when seqid is positive; otherwise it filters by
 * exact itemno and itemname and returns a row only when exactly one matches. queryItems counts
 * first, returns the shared empty sheet on zero, then adds optional sorting and paging. Id-based
 * reads, inserts, updates and deletes go to BaseDao's object helpers.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ItemsDaoImpl extends BaseDao implements IItemsDao {
	@Override
	public Items findItems(Items data) {
		String sql = "select * from items";
		String countsql = "select count(1) from items";
		// Starting with 1=1 lets each optional filter be appended as " and ..." whether or not an
		// earlier filter was added.
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid()>0){
				return this.getItemsById(data.getSeqid());
			}
			if(isNotEmpty(data.getItemno())){
				where.append(" and itemno='").append(StringTools.escapeSql(data.getItemno())).append("'");
			}
			if(isNotEmpty(data.getItemname())){
				where.append(" and itemname='").append(StringTools.escapeSql(data.getItemname())).append("'");
			}
			
			countsql += where.toString();
			sql += where.toString();
			
			// The count guards queryOne: with zero or several matches, for example two rows
			// sharing an itemname, the method returns null rather than choosing one.
			if(getSingleInt(countsql) == 1){
				return queryOne(Items.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Items> queryItems(Items data, PagedFliper fliper) {
		String sql = "select * from items";
		String countsql = "select count(1) from items";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getItemno())){
				where.append(" and itemno='").append(StringTools.escapeSql(data.getItemno())).append("'");
			}
			if(isNotEmpty(data.getItemname())){
				where.append(" and itemname like '%").append(StringTools.escapeSql(data.getItemname())).append("%'");
			}
			if(isNotEmpty(data.getItemlevel())){
				where.append(" and itemlevel='").append(StringTools.escapeSql(data.getItemlevel())).append("'");
			}
		}
		
        countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// The data query is skipped entirely when the count finds nothing.
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		
		if(null != fliper){
			// The sort column is concatenated as raw text, so it is added only when PagedFliper
			// accepts it.
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql += " order by " + fliper.getSortColumn();
			}
			// The limit clause is derived from the total row count taken above.
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Items>(rowcount, query(Items.class, sql));
	}

	@Override
	public void deleteItems(Items data) {
		// Only a positive seqid identifies a row; other example fields are ignored.
		if(null != data && data.getSeqid()>0){
		   this.deleteItemsById(data.getSeqid());
		}
		
	}

	@Override
	public Items getItemsById(long seqid) {
		return this.findObject(Items.class, seqid);
	}

	@Override
	public void insertItems(Items data) {
		this.insertObject(data);
	}

	@Override
	public void updateItems(Items data) {
		System.out.println("hello2");
		this.updateObject(data);
	}

	@Override
	public void deleteItemsById(long... seqid) {
		this.deleteObject("items", seqid);
		
	}

}

/*
 * Stores and reads addedvalueitem rows through JdbcBaseDao helpers. Lookups, inserts, updates and
 * deletes pass the object straight to inherited methods. The paged query builds its where clause
 * by hand, counts the matches first, then fetches a sorted, limited page.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Addedvalueitem;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.regex.Pattern;

/**
 * 充值支持类
 */
public class AddedvalueitemDaoImpl extends JdbcBaseDao implements IAddedvalueitemDao {

		private static final Pattern SORT_COLUMN = Pattern.compile("[A-Za-z0-9_.,\\s]+");

		private static String escapeLiteral(String value) {
			return value.replace("\\", "\\\\").replace("'", "''");
		}
	
		@Override
		public Addedvalueitem findAddedvalueitem(Addedvalueitem data) {
			return findObjectByCondition(data);
		}
		@Override
		public Addedvalueitem findAddedvalueitemById(long id){
			Addedvalueitem data = new Addedvalueitem();
			// Only seqid is set on the new object, so the probe passed to findObject carries the
			// id and nothing else.
			data.setSeqid(id);
			return findObject( data );
		}
		@Override
		public Sheet<Addedvalueitem> queryAddedvalueitem(Addedvalueitem data, PagedFliper fliper){
	        String sql = "select * from addedvalueitem";
	        String countsql = "select count(1) from addedvalueitem";
	        StringBuilder where = new StringBuilder(" where 1=1 ");

	        if ( null != data ){
	        	// inuse is the only filter. It is escaped and quoted because it is concatenated
	        	// into the SQL.
	        	if ( isNotEmpty(data.getInUse()) ) {
	        		where.append(" and inuse = '").append(escapeLiteral(data.getInUse())).append("' ");
	        	
	        	}
	        }
			
			countsql += where.toString();
	        int rowcount = getSingleInt(countsql);
	        // A zero count returns the shared Sheet.EMPTY without running the row query.
	        if (rowcount <=0){
	            return Sheet.EMPTY;
	        }
	        
	        sql += where.toString();
	        // A sort column that fails SORT_COLUMN is skipped. order by is appended before
	        // limitsql so that the page is cut from the sorted rows.
	        if (null != fliper){
	            if(isNotEmpty(fliper.getSortColumn()) && SORT_COLUMN.matcher(fliper.getSortColumn()).matches()){
	                sql += " order by " + fliper.getSortColumn();
	            }
	            sql += fliper.limitsql(rowcount);
	        }
	        
	        return new Sheet(rowcount, query(Addedvalueitem.class, sql));
		}
		@Override
		public  void insertAddedvalueitem(Addedvalueitem data){
			 saveObject(data);
		}
		@Override
		public void  updateAddedvalueitem(Addedvalueitem data){
			updateObject(data);
		}
		@Override
		public void deleteAddedvalueitem(Addedvalueitem data){
			deleteObject(data);
		}
		@SuppressWarnings("rawtypes")
		@Override
		public void deleteAddedvalueitemByIds(long... ids){
			deleteObject("addedvalueitem", ids);
		}
	
}

/*
 * Reads and writes libconfig rows on top of BaseDao: single-row lookups, filtered paged listings,
 * and insert, update and delete by seqid. The listing runs a count query first and builds the row
 * query from the same where clause, so the Sheet's total and its rows follow one filter.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class LibconfigDaoImpl extends BaseDao implements ILibconfigDao {

	/**
	 * A positive seqid goes straight to getLibconfigById. Otherwise no filter is added, so a row
	 * comes back only when the whole table holds exactly one row. Any other count, or a null
	 * argument, gives null.
	 */
	@Override
	public Libconfig findLibconfig(Libconfig data) {
		String sql = "select * from libconfig";
		String countsql = "select count(1) from libconfig";
	    StringBuilder where=new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid() > 0){
				return getLibconfigById(data.getSeqid());
			}
			 
			countsql+=where.toString();
			sql+=where.toString();
			
			if(getSingleInt(countsql)==1)
				return queryOne(Libconfig.class,sql);
			 
		}
		return null;
	}

 
	@Override
	public Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper) {
		String sql = "select * from libconfig";
		String countsql = "select count(1) from libconfig";
	    // Starting with 1=1 lets every optional filter begin with " and". For configno A1 and
	    // configname x the clause becomes " where 1=1  and configno = 'A1' and configname like
	    // '%x%'".
	    StringBuilder where=new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getConfigno()))
				where.append(" and configno = '").append(StringTools.escapeSql(data.getConfigno())).append("'");
			if(isNotEmpty(data.getConfigname()))
				where.append(" and configname like '%").append(StringTools.escapeSql(data.getConfigname())).append("%'");
			 
		}
		countsql+=where.toString();
		
		int rowcount = getSingleInt(countsql);
		if(rowcount <=0){
			return Sheet.EMPTY;
		}
		
		sql+=where.toString();
		
		// With a null fliper the query is neither sorted nor limited.
		if(null != fliper){
			if(isNotEmpty(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet(rowcount,query(Libconfig.class,sql));
	}
	
	@Override
	public void deleteLibconfig(Libconfig data) {
		// A seqid of zero or below is ignored and nothing is deleted.
		if(null != data && data.getSeqid() > 0){
			deleteLibconfigById(data.getSeqid());
		}
	}
	
	@Override
	public Libconfig getLibconfigById(long seqid){
	    return findObject(Libconfig.class, seqid);
	}
	
	@Override
	public void insertLibconfig(Libconfig data){
	    insertObject(data);
	}
	 
	@Override
	public void updateLibconfig(Libconfig data) {
		updateObject(data);
	}
	@Override
	public void deleteLibconfigById(long... seqids) {
		deleteObject("libconfig",seqids);
	}

}

/*
 * Reads and writes statinfos rows through BaseDao. The paged listing joins actinfos on actno, so
 * each row carries the activity description as actname. Lookups go by seqid or by actno, and
 * inserts, updates and deletes work on single rows by seqid.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Statinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class StatinfosDaoImpl extends BaseDao implements IStatinfosDao {

	/**
	 * A positive seqid wins; otherwise an actno filter applies if given. The row is returned only
	 * when exactly one matches, and two statinfos rows with the same actno give null.
	 */
	@Override
	public Statinfos findStatinfos(Statinfos data) {
		String sql = "select * from statinfos";
		String countsql = "select count(1) from statinfos";
	    StringBuilder where=new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid() > 0){
				return getStatinfosById(data.getSeqid());
			}
			if(isNotEmpty(data.getActno()))
				where.append(" and actno = '").append(StringTools.escapeSql(data.getActno())).append("'");
			 
			countsql+=where.toString();
			sql+=where.toString();
			
			if(getSingleInt(countsql)==1)
				return queryOne(Statinfos.class,sql);
			 
		}
		return null;
	}

 
	/**
	 * Count and row queries use the same join, so a statinfos row with no actinfos match is absent
	 * from both and the total agrees with the pages.
	 */
	@Override
	public Sheet<Statinfos> queryStatinfos(Statinfos data, PagedFliper fliper) {
		String sql = "select a.*,b.actdesp as actname from statinfos a,actinfos b ";
		String countsql = "select count(1) from statinfos a,actinfos b ";
	    StringBuilder where=new StringBuilder(" where a.actno=b.actno ");
		if(null != data){
			if(isNotEmpty(data.getActno()))
				where.append(" and a.actno = '").append(StringTools.escapeSql(data.getActno())).append("'");
			// Actname is matched as a substring of actdesp. An actname of dep matches any
			// description containing dep.
			if(isNotEmpty(data.getActname()))
				where.append(" and b.actdesp like '%").append(StringTools.escapeSql(data.getActname())).append("%'");
			 
		}
		countsql+=where.toString();
		
		int rowcount = getSingleInt(countsql);
		if(rowcount <=0){
			return Sheet.EMPTY;
		}
		
		sql+=where.toString();
		
		if(null != fliper){
			if(isNotEmpty(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet(rowcount,query(Statinfos.class,sql,"actname"));
	}
	
	/**
	 * Ignores a null object or a seqid of zero or below.
	 */
	@Override
	public void deleteStatinfos(Statinfos data) {
		if(null != data && data.getSeqid() > 0){
			deleteStatinfosById(data.getSeqid());
		}
	}
	
	@Override
	public Statinfos getStatinfosById(long seqid){
	    return findObject(Statinfos.class, seqid);
	}
	
	@Override
	public void insertStatinfos(Statinfos data){
	    insertObject(data);
	}
	 
	@Override
	public void updateStatinfos(Statinfos data) {
		updateObject(data);
	}
	@Override
	public void deleteStatinfosById(long... seqids) {
		deleteObject("statinfos",seqids);
	}

}

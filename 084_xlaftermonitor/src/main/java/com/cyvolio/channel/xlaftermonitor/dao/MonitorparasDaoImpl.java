/*
 * Gives data access for monitorparas rows: lookup by seqid or by a single match, a paged listing
 * filtered on monitor type and status, and insert, update and delete by seqid. It also collects
 * the distinct values of one column from every row. The listing counts first and stops with
 * Sheet.EMPTY before running the row query.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorparas;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.springframework.jdbc.core.RowCallbackHandler;

public class MonitorparasDaoImpl extends BaseDao implements IMonitorparasDao {

	/**
	 * A positive seqid uses getMonitorparasById. Otherwise no filter applies, so a row is returned
	 * only when the table holds exactly one, and null otherwise.
	 */
	@Override
	public Monitorparas findMonitorparas(Monitorparas data) {
		String sql = "select * from monitorparas";
		String countsql = "select count(1) from monitorparas";
	    StringBuilder where=new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid() > 0){
				return getMonitorparasById(data.getSeqid());
			}
			 
			countsql+=where.toString();
			sql+=where.toString();
			
			if(getSingleInt(countsql)==1)
				return queryOne(Monitorparas.class,sql);
			 
		}
		return null;
	}
	@Override
	public Sheet<Monitorparas> queryMonitorparas(Monitorparas data, PagedFliper fliper) {
		String sql = "select * from monitorparas";
		String countsql = "select count(*) from monitorparas";
		StringBuilder where =new StringBuilder(" where 1=1 ");
		if(null != data){
			// Monitortype and Monitorstatus are exact matches and may be combined.
			if(isNotEmpty(data.getMonitortype()))
				where.append(" and Monitortype ='").append(StringTools.escapeSql(data.getMonitortype())).append("' ");
			
			if(isNotEmpty(data.getMonitorstatus()))
				where.append(" and Monitorstatus ='").append(StringTools.escapeSql(data.getMonitorstatus())).append("' ");
			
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
			// The count query's row total is passed to limitsql.
			sql += fliper.limitsql(rowcount);
		}

		
		return new Sheet(rowcount,query(Monitorparas.class,sql));
	}
	
	@Override
	public void deleteMonitorparas(Monitorparas data) {
		if(null != data && data.getSeqid() > 0){
			deleteMonitorparasById(data.getSeqid());
		}
	}
	
	@Override
	public Monitorparas getMonitorparasById(long seqid){
	    return findObject(Monitorparas.class, seqid);
	}
	
	@Override
	public void insertMonitorparas(Monitorparas data){
	    insertObject(data);
	}
	 
	@Override
	public void updateMonitorparas(Monitorparas data) {
		updateObject(data);
	}
	@Override
	public void deleteMonitorparasById(long... seqids) {
		deleteObject("monitorparas",seqids);
	}
	/**
	 * Selects the named column from every row and adds each value to a HashSet. Rows holding A, B
	 * and A give a set of two, with no order kept. The same name is used in the select list and as
	 * the getString label, so it must name one column.
	 */
	@Override
	public Set<String> getNoRepeatSet(String field) {
		
		String sql = "select "+field+" from monitorparas";
      	final Set<String> datas = new HashSet<String>();
      	
		// The callback runs once per row, adding to the set captured from the enclosing method.
		this.getJdbcTemplate().query(sql,new RowCallbackHandler() { 
              public void processRow(ResultSet rs) throws SQLException { 
            	 datas.add(rs.getString(field));
              } 
		}); 
		return datas;
	}

}

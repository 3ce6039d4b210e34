/*
 * Reads and writes monitorstat rows through BaseDao. A single-row lookup, two filtered paged
 * listings and insert, update and delete by seqid all target the one table. Each listing counts
 * with its where clause first. It returns Sheet.EMPTY when nothing matches and otherwise runs the
 * row query with the same clause.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class MonitorstatDaoImpl extends BaseDao implements IMonitorstatDao {

	/**
	 * A positive seqid goes to getMonitorstatById. Otherwise the given fields are ANDed, and a row
	 * is returned only when exactly one matches. If balancedate and monitortype fit two rows, the
	 * count is 2 and the result is null.
	 */
	@Override
	public Monitorstat findMonitorstat(Monitorstat data) {
		String sql = "select * from monitorstat";
		String countsql = "select count(1) from monitorstat";
	    StringBuilder where=new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid() > 0){
				return getMonitorstatById(data.getSeqid());
			}
			// An exact balancedate and the fromdate/todate range can all be set together. A row
			// must then satisfy every condition.
			if(isNotEmpty(data.getBalancedate()))
				where.append(" and balancedate ='").append(data.getBalancedate()).append("' ");
			if(isNotEmpty(data.getMonitortype()))
				where.append(" and monitortype ='").append(data.getMonitortype()).append("' ");
			
			if(isNotEmpty(data.getFromdate()))
				where.append(" and balancedate >='").append(data.getFromdate()).append("' ");
			if(isNotEmpty(data.getTodate()))
				where.append(" and balancedate <='").append(data.getTodate()).append("' ");
			if(isNotEmpty(data.getMonitorname()))
				where.append(" and monitorname ='").append(data.getMonitorname()).append("' ");
			
			countsql+=where.toString();
			sql+=where.toString();
			
			if(getSingleInt(countsql)==1)
				return queryOne(Monitorstat.class,sql);
			 
		}
		return null;
	}
 
	/**
	 * Takes the same five filters as findMonitorstat, each passed through escapeSql. It logs the
	 * count and row queries.
	 */
	@Override
	public Sheet<Monitorstat> queryMonitorstat(Monitorstat data, PagedFliper fliper) {
		String sql = "select * from monitorstat ";
		String countsql = "select count(1) from monitorstat ";
	    StringBuilder where=new StringBuilder(" where 1=1 ");
		if(null != data){
			
			if(isNotEmpty(data.getBalancedate()))
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			if(isNotEmpty(data.getMonitortype()))
				where.append(" and monitortype ='").append(StringTools.escapeSql(data.getMonitortype())).append("' ");
			
			if(isNotEmpty(data.getFromdate()))
				where.append(" and balancedate >='").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			if(isNotEmpty(data.getTodate()))
				where.append(" and balancedate <='").append(StringTools.escapeSql(data.getTodate())).append("' ");
			if(isNotEmpty(data.getMonitorname()))
				where.append(" and monitorname ='").append(StringTools.escapeSql(data.getMonitorname())).append("' ");
			 
		}
		countsql+=where.toString();
		logger.info("countsql : " + countsql);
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
		logger.info("sql : " + sql);
		return new Sheet(rowcount,query(Monitorstat.class,sql));
	}
	
	/**
	 * Filters only on balancedate and monitortype, without logging, so date-range and monitor-name
	 * fields on the probe are ignored here.
	 */
	@Override
	public Sheet<Monitorstat> getMonitorstat(Monitorstat data, PagedFliper fliper) {
		String sql =   "select  * from monitorstat ";
		String countsql = "select count(1) from monitorstat";
		StringBuilder where=new StringBuilder(" where 1=1 ");
		if(null != data){
			
			if(isNotEmpty(data.getBalancedate()))
				where.append(" and  balancedate ='").append(data.getBalancedate()).append("' ");
			if(isNotEmpty(data.getMonitortype()))
				where.append(" and monitortype ='").append(data.getMonitortype()).append("' ");
 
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

		
		return new Sheet(rowcount,query(Monitorstat.class,sql));
	}
	
	/**
	 * No action unless seqid is positive.
	 */
	@Override
	public void deleteMonitorstat(Monitorstat data) {
		if(null != data && data.getSeqid() > 0){
			deleteMonitorstatById(data.getSeqid());
		}
	}
	
	@Override
	public Monitorstat getMonitorstatById(long seqid){
	    return findObject(Monitorstat.class, seqid);
	}
	
	@Override
	public void insertMonitorstat(Monitorstat data){
	    insertObject(data);
	}
	 
	@Override
	public void updateMonitorstat(Monitorstat data) {
		updateObject(data);
	}
	@Override
	public void deleteMonitorstatById(long... seqids) {
		deleteObject("monitorstat",seqids);
	}

}

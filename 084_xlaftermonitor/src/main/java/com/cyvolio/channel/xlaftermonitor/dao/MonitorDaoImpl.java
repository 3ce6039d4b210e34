/*
 * Reads and writes monitor rows through BaseDao. It offers a seqid or single-match lookup, a
 * filtered paged listing and update and delete calls. Inserts go two ways: through saveObject, or
 * as one hand-built insert statement sent to the JdbcTemplate. The listing logs its steps and its
 * generated SQL. It runs a count query and the row query on the same where clause.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Monitor;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class MonitorDaoImpl extends BaseDao implements IMonitorDao {

	/**
	 * A positive seqid delegates to findMonitorById. Without one the clause stays " where 1=1", so
	 * a monitor is returned only if the table has exactly one row, else null.
	 */
	@Override
	public Monitor findMonitor(Monitor data) {
		String sql = "select * from monitor";
		String countsql = "select count(1) from monitor";
	    StringBuilder where=new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid() > 0){
				return findMonitorById(data.getSeqid());
			}
			 
			countsql+=where.toString();
			sql+=where.toString();
			
			if(getSingleInt(countsql)==1)
				return queryOne(Monitor.class,sql);
			 
		}
		return null;
	}

	/**
	 * Wraps the id in an otherwise blank Monitor and passes that object to findObject, not a class
	 * and id as the other DAOs do.
	 */
	@Override
	public Monitor findMonitorById(long id) {
		Monitor data = new Monitor();
		data.setSeqid(id);
		return findObject(data);
	}
	/**
	 * Each non-empty field adds an exact-match filter, and all filters are ANDed. A probe with
	 * monitorname and ordertype set matches only rows equal on both. A count of zero or less
	 * returns Sheet.EMPTY and skips the row query.
	 */
	@Override
	public Sheet<Monitor> queryMonitor(Monitor data, PagedFliper fliper) {
		logger.info("begin query monitor");
		String sql = "select * from monitor";
		String countsql = "select count(1) from monitor";
	    StringBuilder where=new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getMonitorname()))
				where.append(" and monitorname = '").append(StringTools.escapeSql(data.getMonitorname())).append("'");
			if(isNotEmpty(data.getMonitorprocessor()))
				where.append(" and monitorprocessor = '").append(StringTools.escapeSql(data.getMonitorprocessor())).append("'");
			if(isNotEmpty(data.getOrdertype()))
				where.append(" and ordertype = '").append(StringTools.escapeSql(data.getOrdertype())).append("'");
			// Backticks quote the column named sql as an identifier.
			if(isNotEmpty(data.getSql()))
				where.append(" and `sql` = '").append(StringTools.escapeSql(data.getSql())).append("'");
			if(isNotEmpty(data.getEsql()))
				where.append(" and esql = '").append(StringTools.escapeSql(data.getEsql())).append("' ");
			if(isNotEmpty(data.getQueryclassname()))
				where.append(" and queryclassname = '").append(StringTools.escapeSql(data.getQueryclassname())).append("'");
			if(isNotEmpty(data.getQuerymethod()))
				where.append(" and querymethod = '").append(StringTools.escapeSql(data.getQuerymethod())).append("'");
			if(isNotEmpty(data.getQueryvariabletype()))
				where.append(" and queryvariabletype = '").append(StringTools.escapeSql(data.getQueryvariabletype())).append("'");
			if(isNotEmpty(data.getQueryvariable()))
				where.append(" and queryvariable = '").append(StringTools.escapeSql(data.getQueryvariable())).append("'");
			if(isNotEmpty(data.getRemark()))
				where.append(" and remark = '").append(StringTools.escapeSql(data.getRemark())).append("'");
		}

		countsql+=where.toString();
		
		int rowcount = getSingleInt(countsql);
		if(rowcount <=0){
			logger.info("Empty sheet!");
			return Sheet.EMPTY;
		}
		
		sql+=where.toString();
		
		if(null != fliper){
			if(isNotEmpty(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		// Logged only after a non-empty count, so an empty result logs "Empty sheet!" instead of
		// the queries.
		logger.info("countsql:" + countsql);
		logger.info("sql:" + sql);
		return new Sheet(rowcount,query(Monitor.class,sql,"monitor"));
	}

	@Override
	public void insertMonitor(Monitor data) {
		saveObject(data);
	}

	/**
	 * Builds a single insert statement with fifteen columns and executes it directly. String
	 * values sit inside double quotes, and null strings become empty through getNotEmptyStr. A
	 * null inuse becomes "0". The interval, first-run delay and period values are appended
	 * unquoted.
	 */
	@Override
	public void insertMonitorWithoutEscape(Monitor data){
		StringBuffer sb = new StringBuffer();
		sb.append("insert into monitor(monitorProcessor,monitorName,inUse,orderType,`sql`,esql,startIntervalMins,endIntervalMins,queryClassName,queryMethod,queryVariableType,queryVariable,firstRunDelay,period,remark) ")
		.append("values(\"").append(getNotEmptyStr(data.getMonitorprocessor())).append("\",\"").append(getNotEmptyStr(data.getMonitorname()))
		.append("\",\"").append(data.getInuse() == null?"0":data.getInuse()).append("\",\"").append(getNotEmptyStr(data.getOrdertype())).append("\",\"")
		.append(getNotEmptyStr(data.getSql())).append("\",\"").append(getNotEmptyStr(data.getEsql())).append("\",")
		.append(data.getStartintervalmins()).append(",").append(data.getEndintervalmins()).append(",\"")
		.append(getNotEmptyStr(data.getQueryclassname())).append("\",\"").append(getNotEmptyStr(data.getQuerymethod())).append("\",\"")
		.append(getNotEmptyStr(data.getQueryvariabletype())).append("\",\"").append(getNotEmptyStr(data.getQueryvariable())).append("\",")
		.append(data.getFirstrundelay()).append(",").append(data.getPeriod()).append(",\"").append(getNotEmptyStr(data.getRemark()))
		.append("\")");
		logger.info("insert sql:" + sb.toString());
		this.getJdbcTemplate().execute(sb.toString());
	}
	
	/**
	 * Maps null to "" and returns any other value unchanged. Without it, StringBuffer.append would
	 * write the text null into the quoted value.
	 */
	public String getNotEmptyStr(String s){
		if(s == null){
			return "";
		}
		return s;
	}
	
	@Override
	public void updateMonitor(Monitor data) {
		updateObject(data);
	}

	/**
	 * Passes the whole object to deleteObject, with no seqid check here.
	 */
	@Override
	public void deleteMonitor(Monitor data) {
		deleteObject(data);
	}

	@Override
	public void deleteMonitorByIds(long... ids) {
		deleteObject("monitor", ids);
	}

}

/*
 * Lists monitorstat2 rows page by page. Filters are monitor name, order type and an inclusive
 * balancedate range, and both generated queries are logged.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat2;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class Monitorstat2DaoImpl extends BaseDao implements IMonitorstat2Dao {

	
	@Override
	public Sheet<Monitorstat2> queryMonitorstat2(Monitorstat2 data, PagedFliper fliper) {
		String sql = "select * from monitorstat2 ";
		String countsql = "select count(1) from monitorstat2 ";
	    StringBuilder where=new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getMonitorname()))
				where.append(" and monitorname ='").append(StringTools.escapeSql(data.getMonitorname())).append("' ");
			if(isNotEmpty(data.getOrdertype()))
				where.append(" and ordertype ='").append(StringTools.escapeSql(data.getOrdertype())).append("' ");
			
			// The bounds compare balancedate against quoted literals with >= and <=, so both ends
			// are inclusive. Either bound may be given alone, and an empty value adds no bound.
			if(isNotEmpty(data.getFromdate()))
				where.append(" and balancedate >='").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			if(isNotEmpty(data.getTodate()))
				where.append(" and balancedate <='").append(StringTools.escapeSql(data.getTodate())).append("' ");
			
		}
		countsql+=where.toString();
		logger.info("countsql : " + countsql);
		int rowcount = getSingleInt(countsql);
		if(rowcount <=0){
			return Sheet.EMPTY;
		}
		
		sql+=where.toString();
		
		// With a null fliper every matching row is returned unsorted.
		if(null != fliper){
			if(isNotEmpty(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		logger.info("sql : " + sql);
		return new Sheet(rowcount,query(Monitorstat2.class,sql));
	}

}

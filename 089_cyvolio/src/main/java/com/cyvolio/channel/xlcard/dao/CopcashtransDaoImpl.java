/*
 * Reads and writes cash transaction rows in copcashtrans. Lookups by seqid, inserts, updates and
 * deletes go to inherited BaseDao helpers. queryCopcashtrans pages through rows joined with
 * partner names, and queryFinancetat totals the transaction amount under optional date and type
 * filters.
 */
package com.cyvolio.channel.xlcard.dao;

import java.util.ArrayList;
import java.util.List;

import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import org.apache.log4j.Logger;

public class CopcashtransDaoImpl extends BaseDao implements ICopcashtransDao{
	private static Logger logger = Logger.getLogger(CopcashtransDaoImpl.class);
	
	/**
	 * With a positive seqid, the row is loaded by id. Otherwise no field of data is used as a
	 * filter, so the count covers the whole table and a row is returned only when the table holds
	 * exactly one. Null data or any other count gives null.
	 */
	public Copcashtrans findCopcashtrans(Copcashtrans data) {
		String sql = "select * from copcashtrans";
		String countsql = "select count(1) from copcashtrans";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid() > 0){
				return getCopcashtransById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			long count = getSingleInt(countsql); 
			if(count == 1){
			    return queryOne(Copcashtrans.class, sql);
			}
		}
		return null;
	}


	public Sheet<Copcashtrans> queryCopcashtrans(Copcashtrans data,PagedFliper fliper) {
		String sql = "select a.*, b.copartnername from copcashtrans a, copartners b";
		String countsql = "select count(1) from copcashtrans a, copartners b";
		StringBuilder where = new StringBuilder(" where a.copartnerid = b.copartnerid ");
		if (null != data) {
			if (isNotEmpty(data.getCopartnerid()) ) {
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(data.getBizchanneltype()) ) {
				where.append(" and a.bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}
			if (isNotEmpty(data.getBcaccounttype()) ) {								
				where.append(" and a.bcaccounttype = '").append(StringTools.escapeSql(data.getBcaccounttype())).append("' ");
			}
			if (isNotEmpty(data.getCopcashtranstype()) ) {								
				where.append(" and a.copcashtranstype = '").append(StringTools.escapeSql(data.getCopcashtranstype())).append("' ");
			}
			if (isNotEmpty(data.getApplynotecd()) ) {
				where.append(" and a.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			if (isNotEmpty(data.getBalancedate()) ) {
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			// balancedate can be matched exactly and also bounded by fromdate and todate, both
			// inclusive; all given conditions are combined with and.
			if (isNotEmpty(data.getFromdate()) ) {
				where.append(" and a.balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if (isNotEmpty(data.getTodate()) ) {
				where.append(" and a.balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql); 
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// There is no default sort here: without a sort column, rows come in whatever order the
		// database returns. Without a fliper, all matching rows are returned unpaged.
		if(null != fliper){
			if(isNotEmpty(fliper.getSortColumn())){
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		logger.debug(sql);
		return new Sheet<Copcashtrans>(rowcount, query(Copcashtrans.class, sql));

	}

	/**
	 * Only a positive seqid leads to a delete; null data or a seqid of zero or less does nothing.
	 */
	public void deleteCopcashtrans(Copcashtrans data) {
		if(null != data && data.getSeqid() > 0){
			deleteCopcashtransById(data.getSeqid());
		}
	}

	public Copcashtrans getCopcashtransById(long seqid) {
		return findObject(Copcashtrans.class, seqid);
	}

	public void insertCopcashtrans(Copcashtrans data) {
		insertObject(data);
		
	}

	public void updateCopcashtrans(Copcashtrans data) {
		updateObject(data);
	}
	public void deleteCopcashtransById(long... seqids){
		deleteObject("copcashtrans", seqids);
	}

	/**
	 * Sums TransAmt with a bound parameter for each non-empty filter, so idata must not be null.
	 * The sum is read as text and parsed as a double. When no row matches, SQL SUM yields NULL, so
	 * the result is 0.
	 */
	public double queryFinancetat(Copcashtrans idata){
		StringBuffer sql = new StringBuffer();
		sql.append("select sum(TransAmt) from copcashtrans where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (isNotEmpty(idata.getBalancedate()) ) {
			sql.append(" and balancedate = ? ");
			params.add(idata.getBalancedate());
		}
		if (isNotEmpty(idata.getCopcashtranstype()) ) {
			sql.append(" and copcashtranstype = ? ");
			params.add(idata.getCopcashtranstype());
		}
		if (isNotEmpty(idata.getFromdate()) ) {
			sql.append(" and balancedate >= ? ");
			params.add(idata.getFromdate());
		}
		if (isNotEmpty(idata.getTodate()) ) {
			sql.append(" and balancedate <= ? ");
			params.add(idata.getTodate());
		}
		System.out.println("queryFinancetat sql="+sql.toString());
		String val = getJdbcTemplate().queryForObject(sql.toString(),String.class, params.toArray());
		if(val==null){
			return 0;
		}
		return Double.parseDouble(val);
	}
}

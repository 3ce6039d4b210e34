/*
 * Reads and writes balancecontrol rows through the BaseDao object helpers and offers a paged
 * search over them. The search builds one WHERE clause and counts matches with it. Only when the
 * count is positive does it run the row query with the same clause, plus the fliper's sort and
 * paging; otherwise it returns Sheet.EMPTY.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BalancecontrolDaoImpl extends BaseDao implements IBalancecontrolDao {

	/**
	 * A positive seqid is looked up by id. Otherwise a row is returned only when the count equals
	 * exactly 1, and null otherwise.
	 */
	@Override
	public Balancecontrol findBalancecontrol(Balancecontrol data) {
		String sql = "select * from balancecontrol";
		String countsql = "select count(1) from balancecontrol";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return this.getBalancecontrolById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			
			if (getSingleInt(countsql) == 1) {
				return queryOne(Balancecontrol.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data, PagedFliper fliper) {
		String sql = "select * from balancecontrol";
		String countsql = "select count(1) from balancecontrol";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if( isNotEmpty(data.getFromdate())){
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if( isNotEmpty(data.getTodate())){
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if( isNotEmpty(data.getControlresult())){
				where.append(" and controlresult ='").append(StringTools.escapeSql(data.getControlresult())).append("' ");
			}
			// step is numeric and is appended without quotes; a step of zero or below adds no
			// filter, while step 3 yields "and step = 3".
			if(data.getStep()>0){
				where.append(" and step = ").append(data.getStep()).append(" ");
			}
		}

		countsql += where.toString();
		int rowcount = getSingleInt(countsql);

		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();

		if (null != fliper) {
			// Sort columns that fail PagedFliper.isSafeSortColumn are skipped, but the limit
			// clause is still added.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}

		return new Sheet<Balancecontrol>(rowcount, query(Balancecontrol.class, sql));
	}

	/**
	 * Deletes only when data has a positive seqid.
	 */
	@Override
	public void deleteBalancecontrol(Balancecontrol data) {
		if (null != data && data.getSeqid() > 0) {
			deleteBalancecontrolById(data.getSeqid());
		}
	}

	@Override
	public Balancecontrol getBalancecontrolById(long seqid) {
		return findObject(Balancecontrol.class, seqid);
	}

	@Override
	public void insertBalancecontrol(Balancecontrol data) {
		insertObject(data);
	}

	@Override
	public void updateBalancecontrol(Balancecontrol data) {
		updateObject(data);
	}

	@Override
	public void deleteBalancecontrolById(long... seqids) {
		deleteObject("balancecontrol", seqids);
	}
	
}

/*
 * Provides CRUD, filtered paging and column sums over the dayaccount table with BaseDao helpers.
 * queryDayaccount counts and then fetches rows matching exact-match text filters, each escaped by
 * the local escapeSql. Insert and update go straight to the inherited object helpers.
 * sumDayaccount totals one column named by the caller under optional filters, and returns 0 when
 * no column is named.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Dayaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DayaccountDaoImpl extends BaseDao implements IDayaccountDao
{
	@Override
	public Dayaccount findDayaccount(Dayaccount data)
	{
		String sql = "select * from dayaccount";
		String countsql = "select count(1) from dayaccount";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (data != null)
		{
            // A positive seqid hands off to the id lookup; otherwise a row is returned only when
            // the table holds exactly one.
            if (data.getSeqid() > 0)
            {
                return this.getDayaccountById(data.getSeqid());
            }
			
			
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			if (getSingleInt(countsql) == 1)
			{
				return (Dayaccount) queryOne(Dayaccount.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Dayaccount> queryDayaccount(Dayaccount data, PagedFliper fliper)
	{
		String sql = "select * from dayaccount";
		String countsql = "select count(1) from dayaccount";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (data != null)
		{
            // Each filter is an exact equality on a text column, and filters that are set combine
            // with and to narrow the result.
            if (isNotEmpty(data.getAccountno()))
            {
                where.append(" and accountno='").append(escapeSql(data.getAccountno())).append("'");
            }
			
            if (isNotEmpty(data.getAccounttype()))
            {
                where.append(" and accounttype='").append(escapeSql(data.getAccounttype())).append("'");
            }
			
            if (isNotEmpty(data.getBalancedate()))
            {
            	where.append(" and balancedate ='").append(escapeSql(data.getBalancedate())).append("'");
            }
            if(isNotEmpty(data.getDayendtype())){
            	where.append(" and dayendtype ='").append(escapeSql(data.getDayendtype())).append("' ");
            }
			
		}
		countsql = countsql + where.toString();
		
        int rowcount = getSingleInt(countsql);
		// With no matching rows Sheet.EMPTY is returned before the data query runs.
		if (rowcount <= 0) return Sheet.EMPTY;
		
		
        sql = sql + where.toString();
        if (fliper != null)
		{
           
            if (isNotEmpty(fliper.getSortColumn())) sql = sql + " order by " + fliper.getSortColumn();
           
            sql = sql + fliper.limitsql(rowcount);
        }
        // The select reads only dayaccount, so no extra column names are passed to query.
        return new Sheet(rowcount, query(Dayaccount.class, sql) );
	}

	@Override
	public void deleteDayaccount(Dayaccount data)
	{
        if (data != null && data.getSeqid() > 0)
        {
            deleteDayaccountById(data.getSeqid());
        }
	}

	@Override
	public Dayaccount getDayaccountById(long seqid)
	{
        return (Dayaccount) findObject(Dayaccount.class, seqid);
	}

	@Override
	public void insertDayaccount(Dayaccount data)
	{
        insertObject(data);
	}

	@Override
	public void updateDayaccount(Dayaccount data)
	{
        updateObject(data);
	}

	@Override
	public void deleteDayaccountById(long... seqids)
	{
        deleteObject("dayaccount", seqids);
	}

	@Override
	public int sumDayaccount(Dayaccount idata)
	{
		// The column to sum comes from queryfield and is placed inside sum(...); a null or empty
		// queryfield returns 0 without any query.
		StringBuffer sql = new StringBuffer();
		String queryField = null;
		if(isNotEmpty(idata.getQueryfield())){
			queryField = idata.getQueryfield(); 
		} else {
			return 0;
		}
		sql.append("select sum(").append(queryField).append(") from dayaccount where 1=1 ");
		if(isNotEmpty(idata.getBalancedate())){
			sql.append(" and balancedate = '").append(idata.getBalancedate()).append("' ");
		}
		if(isNotEmpty(idata.getAccounttype())){
			sql.append(" and accounttype = '").append(idata.getAccounttype()).append("' ");
		}
		if(isNotEmpty(idata.getAccountno())){
			sql.append(" and accountno = '").append(idata.getAccountno()).append("' ");
		}
		
		// notaccounttype excludes one account type with !=, and can be combined with accounttype
		// and the other filters.
		if(isNotEmpty(idata.getNotaccounttype())){
			sql.append(" and accounttype != '").append(idata.getNotaccounttype()).append("' ");
		}
		
		System.out.println("sql ="+sql.toString());
		// The total is read as an int through JdbcTemplate.queryForInt.
		return this.getJdbcTemplate().queryForInt(sql.toString());
	}

	private static String escapeSql(Object value)
	{
		// Doubles backslashes and single quotes, so it's becomes it''s; a null value becomes the
		// text null through String.valueOf.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
	
	
}

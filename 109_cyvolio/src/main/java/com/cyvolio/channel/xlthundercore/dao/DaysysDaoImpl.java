/*
 * Reads and writes rows of the daysys table through the BaseDao helpers and the inherited
 * JdbcTemplate. The query methods start their where clause as where 1=1, so each optional filter
 * can be appended as "and ... ?". The argument list grows in the same order as the placeholders.
 * Paged queries run a count first, then use that count both to skip the page query and to build
 * the limit clause.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Daysys;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowCallbackHandler;

public class DaysysDaoImpl extends BaseDao implements IDaysysDao {
	

	public Daysys getDaysysById(long seqid) {
		return findObject(Daysys.class, seqid);
	}

	@Override
    public Daysys findDaysys(Daysys data) {
        String sql = "select * from daysys";
        String countsql = "select count(1) from daysys";
        
        StringBuilder where = new StringBuilder(" where 1=1");
        if (null == data) {
            return null;
        }
        else {
            // A positive seqid goes straight to a primary-key lookup, while zero or negative ids
            // fall through to the count check below.
            if (data.getSeqid() > 0) {
            	return getDaysysById(data.getSeqid());
            }
           
            countsql += where.toString();
            sql += where.toString();
            // The row is read only when the count is exactly 1, so both zero rows and several rows
            // give null.
            if (getSingleInt(countsql) == 1) {
                return queryOne(Daysys.class, sql);
            }
        }
        return null;
    }
	
	@Override
	public Daysys queryDaysyssum(Daysys data){
		// Sums the matching rows into one summary object, using the same three balancedate filters
		// as queryDaysys; a null data sums the whole table.
		StringBuilder where = new StringBuilder("select sum(rechargesum) as rechargesum,sum(consumesum) as consumesum,sum(todayuseradd) as todayuseradd from daysys where 1=1 ");
		List<Object> args = new ArrayList<Object>();
        if (null != data) {
            if (isNotEmpty(data.getBalancedate())) {
                where.append(" and balancedate = ?");
                args.add(data.getBalancedate());
            }
            if (isNotEmpty(data.getFromdate())) {
            	
                where.append(" and balancedate >= ?");
                args.add(data.getFromdate());
            }           
            
            if (isNotEmpty(data.getTodate())) {
            	
                where.append(" and balancedate <= ?");
                args.add(data.getTodate());
            }   
        }
        
        final Daysys result = new Daysys();
        // The summary holds a fixed total label in balancedate rather than a date value.
        result.setBalancedate("总计");
        
        // An aggregate query gives one row; when nothing matches, the sums are SQL NULL, and
        // getDouble and getLong turn them into 0.
        getJdbcTemplate().query(where.toString(), args.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				result.setRechargesum(resultSet.getDouble("rechargesum"));
				result.setConsumesum(resultSet.getDouble("consumesum"));
                result.setTodayuseradd(resultSet.getLong("todayuseradd"));
			}
		});
        
        return result;
        
	}

	@Override
	public Sheet<Daysys> queryDaysys(Daysys data, PagedFliper fliper) {		
		String sql = "select * from daysys";
		String countsql = "select count(1) from daysys";
		
		StringBuilder where = new StringBuilder(" where 1=1 ");
		List<Object> args = new ArrayList<Object>();
		
		if(null != data){
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and balancedate = ?");
				args.add(data.getBalancedate());
			}
			if (isNotEmpty(data.getFromdate())) {
            	
                where.append(" and balancedate >= ?");
                args.add(data.getFromdate());
            }           
            
            if (isNotEmpty(data.getTodate())) {
            	
                where.append(" and balancedate <= ?");
                args.add(data.getTodate());
            }
		}
		
		 countsql += where.toString();
		 // With fromdate and todate set, countsql ends in where 1=1 and balancedate >= ? and
		 // balancedate <= ?, with args [fromdate, todate]. The page query reuses the same args,
		 // since its placeholders are identical.
		 int rowcount = getJdbcTemplate().queryForObject(countsql, Integer.class, args.toArray());
		 
		 // When no rows match, the shared Sheet.EMPTY comes back and the page query never runs.
		 if (rowcount <= 0) { return Sheet.EMPTY; }
		 
		 sql += where.toString();
		 if (null != fliper) {
			 // The sort column is joined into the SQL rather than bound, so it is added only when
			 // PagedFliper.isSafeSortColumn accepts it. The order by clause goes in before the
			 // limit clause from limitsql.
			 if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) { sql += " order by " + fliper.getSortColumn(); }
			 sql += fliper.limitsql(rowcount);
		 }
		
		// BeanPropertyRowMapper fills the Daysys properties by matching column names.
		List<Daysys> list = getJdbcTemplate().query(sql, args.toArray(), new BeanPropertyRowMapper(Daysys.class));
		return new Sheet<Daysys>(rowcount, list);

	}

	@Override
	public void deleteDaysys(Daysys data) {
		// Null data or a non-positive seqid deletes nothing.
		if (null != data && data.getSeqid() > 0) {
            deleteDaysysById(data.getSeqid());
        }
	}
	
	@Override
	public void insertDaysys(Daysys data){
		insertObject(data);
	}
	
	@Override
	public void updateDaysys(Daysys data){
		updateObject(data);
	}
	
	@Override
	public void deleteDaysysById(long... seqids){
		deleteObject("daysys", seqids);
	}
	@Override
	public int getNewRechargeUserCount(Daysys data){
		StringBuilder sql = new StringBuilder("select sum(todayuseradd) from daysys where 1=1 ");
		List<Object> args = new ArrayList<Object>();
		   // Only the date range filters apply here, and data is read directly, so it must not be
		   // null.
		   if(!isEmpty(data.getFromdate())){
			   sql.append(" and balancedate >= ? ");
			   args.add(data.getFromdate());
		   }
		   if(!isEmpty(data.getTodate())){
			 sql.append(" and balancedate <= ? ");
			 args.add(data.getTodate());
		   }
		Integer count = getJdbcTemplate().queryForObject(sql.toString(), Integer.class, args.toArray());
		// A sum over no matching rows is SQL NULL, which arrives as a null Integer and is reported
		// as 0.
		return count == null ? 0 : count;
	}

	

}

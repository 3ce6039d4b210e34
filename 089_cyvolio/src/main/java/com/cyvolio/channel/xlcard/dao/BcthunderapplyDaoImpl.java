/*
 * Reads and writes rows of the bcthunderapply table through the inherited BaseDao helpers. Lookups
 * by seqid go straight to findObject. The list and sum queries share one WHERE builder, which
 * joins each row to its copartners entry and adds one condition for each filled-in field of the
 * probe object. Paged listing counts first and runs the row query only when the count is positive,
 * then appends sort and limit clauses from the PagedFliper. Updates use optimistic locking on
 * verid, so callers must pass the verid they last read.
 */
package com.cyvolio.channel.xlcard.dao;

import java.math.BigDecimal;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Bcthunderapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class BcthunderapplyDaoImpl extends BaseDao implements
		IBcthunderapplyDao {
	//根据seqid获取
	public Bcthunderapply findBcthunderapply(Bcthunderapply data) {
		String sql = "select * from bcthunderapply"; 
		String countsql = "select count(1) from bcthunderapply";
		StringBuilder where =new StringBuilder(" where 1=1");
		
		if(null != data){
			// A positive seqid overrides every other field and goes straight to the primary-key
			// lookup.
			if(data.getSeqid() > 0){
				return getBcthunderapplyById(data.getSeqid());
			}
			countsql += where.toString(); 
			sql += where.toString(); 
			
			// A row is returned only when the count is exactly one; zero or several matches both
			// end in null.
			if(getSingleInt(countsql) == 1){
				return queryOne(Bcthunderapply.class, sql);
			}
		} 

	    return null;
	}
	public Sheet<Bcthunderapply> queryBcthunderapply(Bcthunderapply data, PagedFliper fliper){
		// Comma join of both tables; the join condition itself comes from buildQueryWhereStat, so
		// count and select must use the same where string.
		String sql = "select a.*, b.copartnername from bcthunderapply a, copartners b"; 
		String countsql = "select count(1) from bcthunderapply a, copartners b";
		String where =buildQueryWhereStat(data); 
			
		countsql += where.toString();
			
		int rowcount = getSingleInt(countsql); 
		// When nothing matches, the shared empty sheet is returned and the row query is never run.
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
			
		sql += where.toString(); 
			
		if(null != fliper){
			// The sort column goes in before the limit clause, and the limit clause is sized from
			// rowcount.
			if(isNotEmpty(fliper.getSortColumn())){
				sql =sql+ " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
			
		// copartnername, the column selected from copartners, is passed along to query with the
		// entity class.
		return new Sheet<Bcthunderapply>(rowcount,
				query(Bcthunderapply.class, sql,"copartnername"));
	}
		
	public void deleteBcthunderapply(Bcthunderapply data){ 
		// Null data or a seqid of zero or less makes this a no-op.
		if(null != data && data.getSeqid() > 0){
			deleteBcthunderapplyById(data.getSeqid());
		}
	}
		
	public Bcthunderapply getBcthunderapplyById(long seqid) {
        return findObject(Bcthunderapply.class,seqid);
	}
		
	public void insertBcthunderapply(Bcthunderapply data) { 
		insertObject(data); 
	} 
		
	public void updateBcthunderapply(Bcthunderapply data) { 	
		
		StringBuilder sb = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		sb.append("update bcthunderapply set ");
		sb.append("copartnerid = ?, "); args.add(data.getCopartnerid());
		sb.append("bizchanneltype = ?, "); args.add(data.getBizchanneltype());
		// args must line up one-to-one, in order, with the ? placeholders; the numeric amounts are
		// written into the SQL text directly and take no slot.
		sb.append("applyvalue = ").append(data.getApplyvalue()).append(", ");
		sb.append("balancevalue = ").append(data.getBalancevalue()).append(", ");
		sb.append("applyamt = ").append(data.getApplyamt()).append(", ");
		sb.append("buyrebaterate = ").append(data.getBuyrebaterate()).append(", ");  
		sb.append("copcashamt = ").append(data.getCopcashamt()).append(", "); 
		sb.append("cashamt = ").append(data.getCashamt()).append(", ");
		sb.append("backbenefitamt = ").append(data.getBackbenefitamt()).append(", ");
		sb.append("creditamt = ").append(data.getCreditamt()).append(", ");
		sb.append("channelno = ?, "); args.add(data.getChannelno());
		sb.append("tradesn = ?, "); args.add(data.getTradesn());
		sb.append("balancedate = ?, "); args.add(data.getBalancedate());
		sb.append("applynotecd = ?, "); args.add(data.getApplynotecd());
		sb.append("applystatus = ?, "); args.add(data.getApplystatus());
		sb.append("applyby = ?, "); args.add(data.getApplyby()); 
		sb.append("applytime = ?, "); args.add(data.getApplytime()); 
		sb.append("applyip = ?, "); args.add(data.getApplyip());
		sb.append("applyremark = ?, "); args.add(data.getApplyremark());
		sb.append("check2by = ?, "); args.add(data.getCheck2by()); 
		sb.append("check2time = ?, "); args.add(data.getCheck2time()); 
		sb.append("check2ip = ?, "); args.add(data.getCheck2ip()); 
		sb.append("check2remark = ?, "); args.add(data.getCheck2remark());
		sb.append("check2result = ?, "); args.add(data.getCheck2result());
		sb.append("perform2by = ?, "); args.add(data.getPerform2by()); 
		sb.append("perform2time = ?, "); args.add(data.getPerform2time()); 
		sb.append("perform2ip = ?, "); args.add(data.getPerform2ip());
		// Each successful update bumps verid, so another writer still holding the old verid will
		// match no row.
		sb.append("verid = verid +1 ");
		// The row must match both seqid and the caller's verid; for example, a row at verid 5 and
		// data carrying verid 4 updates 0 rows.
		sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
		logger.debug(sb.toString());
	    int i =getJdbcTemplate().update(sb.toString(), args.toArray());
		
	    // Zero affected rows means the row changed since it was read or no longer exists, and this
	    // is reported as XLCardDataChgException.
	    if (i == 0)      
			throw new XLCardDataChgException("数据非最新，请重新操作"); 
	} 

	public Bcthunderapply queryBcthunderapplySum(Bcthunderapply data) {
		// Uses the same join and filters as queryBcthunderapply, so the totals cover exactly the
		// rows that list would show.
		String sql = "select sum(applyamt) as applyamt,sum(applyvalue) as applyvalue from bcthunderapply a,copartners b "; 
		String where =buildQueryWhereStat(data); 
		sql +=where.toString();
		final Bcthunderapply result = new Bcthunderapply();
		// The aggregate yields one row, and both sums are copied into a fresh object whose other
		// fields keep their defaults; when nothing matches, SUM is NULL and getDouble/getInt read
		// it as 0.
		getJdbcTemplate().query(sql,new RowCallbackHandler() {
            public void processRow(ResultSet resultSet) throws SQLException {
            	result.setApplyamt(resultSet.getDouble("applyamt"));
            	result.setApplyvalue(resultSet.getInt("applyvalue"));
            }                        
        }); 
	    return result;
	}

	@Override
	public void deleteBcthunderapplyById(long... seqids) {
		deleteObject("bcthunderapply", seqids);
	}
	
	private String buildQueryWhereStat(Bcthunderapply data){
		// The join condition is always present, so every added filter starts with " and".
		StringBuilder where =new StringBuilder(" where a.copartnerid = b.copartnerid "); 
		
		if(null != data){ 
			// String filters are quoted and passed through StringTools.escapeSql before going into
			// the SQL.
			if(isNotEmpty(data.getCopartnerid())){
				 where.append(" and a.copartnerid = '" ).append(StringTools.escapeSql(data.getCopartnerid()) ).append("' ");
			}
			if(isNotEmpty(data.getBizchanneltype())){
				where.append(" and a.bizchanneltype = '" ).append(StringTools.escapeSql(data.getBizchanneltype()) ).append("' ");
			}
			if(isNotEmpty(data.getApplynotecd())){
				where.append(" and a.applynotecd = '" ).append(StringTools.escapeSql(data.getApplynotecd()) ).append("' ");
			}
			if(isNotEmpty(data.getApplystatus())){
				where.append(" and a.applystatus = '" ).append(StringTools.escapeSql(data.getApplystatus()) ).append("' ");
			}
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and a.balancedate = '" ).append(StringTools.escapeSql(data.getBalancedate()) ).append("' ");
			}
			if(isNotEmpty(data.getApplyby())){
				where.append(" and a.applyby = '" ).append(StringTools.escapeSql(data.getApplyby()) ).append("' ");
			}
			// Dates are widened to whole days: fromdate gets 00:00:00 and todate gets 23:59:59, so
			// equal from and to dates cover one full day.
			if(isNotEmpty(data.getFromdate())){
				where.append(" and a.applytime >= '" ).append(StringTools.escapeSql(data.getFromdate()) ).append(" 00:00:00' ");
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and a.applytime <= '" ).append(StringTools.escapeSql(data.getTodate()) ).append(" 23:59:59' ");
			}
			// Amount bounds are trimmed and parsed as BigDecimal, so a non-numeric value throws
			// NumberFormatException; toPlainString keeps exponent notation out of the SQL, so
			// "1E+3" becomes 1000.
			if(isNotEmpty(data.getFromapplyamt())){
				where.append(" and a.applyamt >= ").append(new BigDecimal(data.getFromapplyamt().trim()).toPlainString());
			}
			if(isNotEmpty(data.getToapplyamt())){
				where.append(" and a.applyamt <= " ).append(new BigDecimal(data.getToapplyamt().trim()).toPlainString());
			}
			// Partner name matches as a substring through like '%...%'.
			if(isNotEmpty(data.getCopartnername())){
				where.append(" and b.copartnername like '%" ).append(StringTools.escapeSql(data.getCopartnername()) ).append("%' ");
			}
			// A null or empty array adds no status filter; otherwise the inherited toString
			// formats the values for the in list.
			if(data.getSomeapplystatus()!= null && data.getSomeapplystatus().length != 0){
				where.append(" and a.applystatus in (" ).append(toString(data.getSomeapplystatus())).append(" ) ");
			} 
		}
		
		return where.toString();
	}
}

/*
 * Stores and queries rows of the thunderfroze table, each with a balance date, user, bizno, apply
 * id, froze id and frozevalue. The find and paged-query methods turn the filled fields of an
 * example object into escaped string literals, count the matches, then fetch. The sum,
 * distinct-user and froze-id methods instead run bound-parameter queries through the JdbcTemplate
 * that BaseDao supplies. fromdate and todate bound balancedate inclusively and can be combined
 * with an exact balancedate.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowCallbackHandler;

public class ThunderfrozeDaoImpl extends BaseDao implements IThunderfrozeDao {

    /**
     * Shared by all instances; it logs the insert remark and the froze-id SQL at debug level.
     */
    private static Logger log = Logger.getLogger(ThunderfrozeDaoImpl.class);
    
    /**
     * Several matches are allowed here: any positive count returns one row through "limit 0, 1".
     * No order by is added, so with several matches the database chooses which row comes back. A
     * positive seqid skips every filter, and null data or zero matches return null.
     */
    @Override
    public Thunderfroze findThunderfroze(Thunderfroze data) {
        
        String sql = "select * from thunderfroze";
        String countsql = "select count(1) from thunderfroze";
        StringBuilder where = new StringBuilder(" where 1=1");
        if (null != data) {
            if (data.getSeqid() > 0) {
                return this.getThunderfrozeById(data.getSeqid());
            }
            if (isNotEmpty(data.getBalancedate())) {
                where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
            }
            if (isNotEmpty(data.getUserid())) {
                where.append(" and UserId = '").append(StringTools.escapeSql(data.getUserid())).append("' ");
            }
            if (isNotEmpty(data.getUsershow())) {
                where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
            }
            if (isNotEmpty(data.getBizno())) {
                where.append(" and BizNo = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
            }
            if (isNotEmpty(data.getApplyid())) {
                where.append(" and ApplyId = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
            }
            // The bounds use >= and <=, so rows dated exactly on fromdate or todate are included.
            if (isNotEmpty(data.getFromdate())) {
                where.append(" and balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
            }
            if (isNotEmpty(data.getTodate())) {
                where.append(" and balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
            }
            if (isNotEmpty(data.getFrozeid())) {
                where.append(" and FrozeId = '").append(StringTools.escapeSql(data.getFrozeid())).append("' ");
            }
            countsql = countsql + where.toString();
            // The count runs before the select, so an empty match returns null without fetching
            // any row.
            if (this.getSingleInt(countsql) <= 0) { return null;
            }
            // append changes the builder itself, but the builder is not used again after this
            // line.
            sql = sql + where.append(" limit 0, 1").toString();
            return queryOne(Thunderfroze.class, sql);
        }
        return null;
    }
    
    /**
     * Uses the same filters as findThunderfroze but has no seqid short-cut, and a null data
     * argument queries the whole table. A zero count returns Sheet.EMPTY. Otherwise the sheet
     * carries the total count together with the rows the fliper's clause selects, or all rows when
     * fliper is null.
     */
    @Override
    public Sheet<Thunderfroze> queryThunderfroze(Thunderfroze data, PagedFliper fliper) {
        String sql = "select * from thunderfroze";
        String countsql = "select count(1) from thunderfroze";
        StringBuilder where = new StringBuilder(" where 1=1 ");
        if (null != data) {
            if (isNotEmpty(data.getBalancedate())) {
                where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
            }
            if (isNotEmpty(data.getUserid())) {
                where.append(" and UserId = '").append(StringTools.escapeSql(data.getUserid())).append("' ");
            }
            if (isNotEmpty(data.getUsershow())) {
                where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
            }
            if (isNotEmpty(data.getBizno())) {
                where.append(" and BizNo = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
            }
            if (isNotEmpty(data.getApplyid())) {
                where.append(" and ApplyId = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
            }
            if (isNotEmpty(data.getFromdate())) {
                where.append(" and balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
            }
            if (isNotEmpty(data.getTodate())) {
                where.append(" and balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
            }
            if (isNotEmpty(data.getFrozeid())) {
                where.append(" and FrozeId = '").append(StringTools.escapeSql(data.getFrozeid())).append("' ");
            }
        }
        countsql = countsql + where.toString();
        int rowcount = this.getSingleInt(countsql);
        if (rowcount <= 0) {
            return Sheet.EMPTY;
        } else {
            sql = sql + where.toString();
            // The sort column is appended unchanged, ahead of the clause from limitsql, which
            // receives the total count.
            if (null != fliper) {
                if (isNotEmpty(fliper.getSortColumn())) {
                    sql += " order by " + fliper.getSortColumn();
                }
                sql += fliper.limitsql(rowcount);
            }
            return new Sheet<Thunderfroze>(rowcount, query(Thunderfroze.class, sql));
        }
    }
    
    @Override
    public void deleteThunderfroze(Thunderfroze data) {
        if (null != data && data.getSeqid() > 0) {
            this.deleteThunderfrozeById(data.getSeqid());
        }
    }
    
    @Override
    public Thunderfroze getThunderfrozeById(long seqid) {
        return this.findObject(Thunderfroze.class, seqid);
    }
    
    @Override
    public void insertThunderfroze(Thunderfroze data) {
        // idata-style null checks are absent, so data must not be null; its remark is logged
        // before the insert.
        log.debug("remark="+data.getRemark());
        this.insertObject(data);
    }
    
    @Override
    public void updateThunderfroze(Thunderfroze data) {
        this.updateObject(data);
    }
    
    @Override
    public void deleteThunderfrozeById(long... seqids) {
        this.deleteObject("thunderfroze", seqids);
    }
    
    /**
     * Sums frozevalue over rows on or before the given balance date; this is a <= test, unlike the
     * equality used by find and query. It also matches the given user and bizno, and each empty
     * field drops its condition. Values are bound as parameters, and idata must not be null.
     */
    @Override
    public double getThunderfrozevalueSum(Thunderfroze idata){
    	StringBuffer sql = new StringBuffer();
    	List<Object> args = new ArrayList<Object>();
    	sql.append("select sum(frozevalue) from thunderfroze where 1=1 ");
    	if (isNotEmpty(idata.getBalancedate())) {
            sql.append(" and BalanceDate <= ? ");
            args.add(idata.getBalancedate());
        }
        if (isNotEmpty(idata.getUserid())) {
            sql.append(" and UserId = ? ");
            args.add(idata.getUserid());
        }
        if (isNotEmpty(idata.getBizno())) {
            sql.append(" and BizNo = ? ");
            args.add(idata.getBizno());
        }
        
        // SQL SUM over no rows yields NULL, which arrives as a null String and becomes 0.0. Any
        // other value is parsed from text, so "12.50" gives 12.5.
        String val = this.getJdbcTemplate().queryForObject(sql.toString(), args.toArray(), String.class);
        if(val == null){
        	return 0.0;
        }else{
        	return Double.parseDouble(val);
        }
    }
    
    @Override
    public List<String> getThunderfrozevalueSumByUserId(Thunderfroze idata){
    	// Declared final so the anonymous handler below can capture it; the handler fills it row
    	// by row.
    	final List<String> datas = new ArrayList<String>();
    	StringBuffer sql = new StringBuffer();
    	sql.append("select distinct(userid) from thunderfroze ");
    	this.getJdbcTemplate().query(sql.toString(),new RowCallbackHandler(){

			public void processRow(ResultSet rs) throws SQLException {
				// The label "userId" differs in case from the selected column, and JDBC resolves
				// column labels without regard to case.
				datas.add(rs.getString("userId"));
			}
    		
    	});
    	return datas;
    }
    
    /**
     * Maps each matching row by hand into a Thunderfroze and returns the first one, or null when
     * no row has that froze id. No order is imposed, so with duplicate froze ids which row is
     * returned is not fixed. frozeId is bound as a parameter.
     */
    @Override
    public Thunderfroze getThunderfrozeByFrozeId(String frozeId){
    	final List<Thunderfroze> datas = new ArrayList<Thunderfroze>();
    	StringBuffer sql = new StringBuffer();
    	sql.append("select * from thunderfroze where frozeid = ? ");
    	log.debug("getThunderfrozeView sql="+sql.toString());
    	this.getJdbcTemplate().query(sql.toString(),new Object[]{frozeId},new RowCallbackHandler(){

			public void processRow(ResultSet rs) throws SQLException {
				Thunderfroze data = new Thunderfroze();
				data.setSeqid(rs.getLong("seqid"));
        		data.setBalancedate(rs.getString("balancedate"));
        		data.setBizno(rs.getString("bizNo"));
        		data.setApplyid(rs.getString("applyId"));
        		data.setUserid(rs.getString("userId"));
        		data.setUsershow(rs.getString("usershow"));
        		data.setFrozeid(rs.getString("frozeId"));
        		// getDouble returns 0.0 when the column is SQL NULL, so a missing frozevalue reads
        		// as zero.
        		data.setFrozevalue(rs.getDouble("frozeValue"));
        		data.setFrozetime(rs.getString("frozeTime"));
        		data.setRemark(rs.getString("remark"));
        		datas.add(data);
			}
    		
    	});
    	if(datas.size() > 0){
    		return datas.get(0);
    	}else{
    		return null;
    	}
    }
}

/*
 * Reads and writes transaction rows spread over many databases and tables, each call naming its
 * table as xlthundertrans3_<db>.thundertrans_<tb>. The two parts come either from the hash fields
 * carried by the Thundertrans value or from Utility.getXunleiNumIdHash applied to a user id, with
 * 0 for the database part and 1 for the table part. The paged search and the view count share one
 * set of filters. All SQL runs through the JdbcTemplate and helpers inherited from BaseDao, and no
 * state is kept between calls beyond the static logger.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.bo.TransBoImpl;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 交易dao实现
 */
public class ThundertransDaoImpl extends BaseDao  implements IThundertransDao {
	
	/**
	 * Static logger used only by getThundertransViewCount to write its SQL at debug level;
	 * thunderAddCondAct logs through the separate logger field.
	 */
	private static Logger log = Logger.getLogger(TransBoImpl.class);
	

	/**
	 * Returns one page of matching rows together with the total count. A count of zero or less
	 * returns Sheet.EMPTY before the select runs. Each non-empty filter field adds an equality
	 * test, except fromdate and todate, which bound balancedate inclusively.
	 */
	public Sheet<Thundertrans> queryThundertrans(final Thundertrans data, final PagedFliper fliper) throws Exception {
    	
		StringBuilder /* sql语句 */ sql = new StringBuilder();
        StringBuilder /* 结果记录数sql */ countsql = new StringBuilder();
        StringBuilder /* 条件 */ where = new StringBuilder(" where 1=1 ");
        
        // The table is picked from the hash fields of data, so both must be set. The same name
        // feeds both the count and the select.
        final String tbname = "xlthundertrans3_" + data.getHashDB()+ ".thundertrans_" +data.getHashTB();
        sql.append("select * from ").append(tbname);
        countsql.append("select count(1) from ").append(tbname);
        
		if (null != data) {
			// Filter values are escaped with StringTools.escapeSql and wrapped in single quotes,
			// because they are written into the SQL text rather than bound as parameters.
			if (isNotEmpty(data.getApplyid())) {
				where.append(" and applyid = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
			}
			if (isNotEmpty(data.getApplyidold())) {
				where.append(" and applyidold = '").append(StringTools.escapeSql(data.getApplyidold())).append("' ");
			}
			if (isNotEmpty(data.getFrozeid())) {
				where.append(" and frozeid = '").append(StringTools.escapeSql(data.getFrozeid())).append("' ");
			}
			
			if (isNotEmpty(data.getTransby())) {
				where.append(" and transby = '").append(StringTools.escapeSql(data.getTransby())).append("' ");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			
			if (isNotEmpty(data.getBizno())) {
				where.append(" and bizno = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
			}
			
			if (isNotEmpty(data.getTranskind())) {
				where.append(" and transkind = '").append(StringTools.escapeSql(data.getTranskind())).append("' ");
			}
			if (isNotEmpty(data.getTransdirection())) {
				where.append(" and transdirection = '").append(StringTools.escapeSql(data.getTransdirection())).append("' ");
			}
			if (isNotEmpty(data.getItem())) {
				where.append(" and item = '").append(StringTools.escapeSql(data.getItem())).append("' ");
			}
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			// With both bounds set, a row passes only when fromdate <= balancedate <= todate,
			// compared as quoted values.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			if (isNotEmpty(data.getTradesn())) {
                where.append(" and tradesn = '").append(StringTools.escapeSql(data.getTradesn())).append("' ");
            }
		}
		// The same where text is appended to both statements, so the count and the page cover the
		// same rows.
		countsql.append(where);
		int rowcount = getSingleInt(countsql.toString());
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql.append(where);
		// The ORDER BY text goes in before the text from limitsql. A null fliper leaves the select
		// with neither, so every matching row is returned.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql.append(" order by " + fliper.getSortColumn());
			}
			sql.append(fliper.limitsql(rowcount));
		}
		return new Sheet<Thundertrans>(rowcount, query(Thundertrans.class, sql.toString()));
    }
    /**
     * 按bizno列表个数拼成以逗号分隔的sql in 条件占位符串.
     */
    private String listToSqlstring( ArrayList<String> biznolist){
    	// Adds one "?," per element, then drops the final comma: three elements give "?,?,?," and
    	// then "?,?,?". A null or empty list yields the empty string, which makes the caller skip
    	// the IN clause.
    	String rtn = "";
    	if(biznolist!= null && biznolist.size()>0){
    		for(int i = 0; i < biznolist.size(); i++){
    			rtn += "?,";
    		}
    		rtn = rtn.substring(0, rtn.length() -1);
    	}
    	return rtn;
    }
    /**
     * 按照条件计算账户交易总金额(取绝对值).
     */
    public int thunderAddCondAct(String userid,String transkind, String fromtime, String totime,ArrayList<String> biznolist )throws Exception{
    	// Stays 0 when the SUM comes back null, which happens when no rows match.
    	int rtn = 0;
    	
        // The table is derived from userid, so the sum only covers rows stored in that user's
        // table.
        String tbname = "xlthundertrans3_" + Utility.getXunleiNumIdHash(userid,0,0)+ ".thundertrans_" +Utility.getXunleiNumIdHash(userid,1,0) ;
        StringBuffer sql = new StringBuffer();
        String bizno = listToSqlstring(biznolist);
        List<Object> args = new ArrayList<Object>();
        logger.info("bizno : " + biznolist);
        sql.append("select sum(transvalue) from ").append(tbname).append(" where 1 = 1 ");
        // Each optional filter appends its clause and its argument together, so the placeholders
        // and args stay in the same order.
        if(isNotEmpty(userid)) {
        	 sql.append(" and TransBy = ? ");
        	 args.add(userid);
        }
        if(isNotEmpty(transkind)) {
        	sql.append(" and transkind = ? ");
        	args.add(transkind);
        }
 
        // The transtime bounds are inclusive at both ends.
        if(isNotEmpty(fromtime)) {
        	sql.append(" and transtime >= ? ");
        	args.add(fromtime);
        }
        if(isNotEmpty(totime)) {
        	sql.append(" and transtime <= ? ");
        	args.add(totime);
        }
        
        // The IN list has one placeholder per element of biznolist. addAll appends the elements in
        // list order, last, which matches the clause's place at the end of the SQL.
        if(isNotEmpty(bizno)) {
        	sql.append(" and bizno in (").append(bizno).append(")");
        	args.addAll(biznolist);
        }
        
        logger.info("sql === " + sql.toString());
        
        String val = getJdbcTemplate().queryForObject(sql.toString(), args.toArray(), String.class);
        // The sum is parsed as a double, made positive and cast to int, which drops the fraction:
        // "-123.75" becomes 123.75 and then 123. Sums beyond the int range saturate at
        // Integer.MAX_VALUE under Java's narrowing rules.
        if(val != null)
    			rtn =(int) Math.abs(Double.parseDouble(val));
        return rtn;
    }
    
	/**
	 * Looks up one row by seqid in the table derived from transby. transby must be the user the
	 * row was stored under, or a different table is searched.
	 */
	public Thundertrans getThundertransById(final long seqid,String transby)throws Exception {
        
        String tbname = "xlthundertrans3_" + Utility.getXunleiNumIdHash(transby,0,0) + ".thundertrans_" + Utility.getXunleiNumIdHash(transby,1,0);
        final List<Thundertrans> datas = new ArrayList<Thundertrans>();
        StringBuffer sql = new StringBuffer();
        // seqid is a long, so it is written into the SQL text directly.
        sql.append("select * from ").append(tbname).append(" where seqid =").append(seqid).append("");

        // The handler maps every column by name onto a new Thundertrans and collects it. The
        // method returns the first collected row, or null when none match.
        getJdbcTemplate().query(sql.toString(), new RowCallbackHandler() {
            public void processRow(ResultSet rs) throws SQLException {
                Thundertrans pdata = new Thundertrans();
                pdata.setSeqid(rs.getLong("seqid"));
                pdata.setTranskind(rs.getString("transkind"));
                pdata.setTransdirection(rs.getString("transdirection"));
                pdata.setTransby(rs.getString("transby"));
                pdata.setUsershow(rs.getString("usershow"));
                pdata.setTransvalue(rs.getDouble("transvalue"));
                pdata.setTransbalance(rs.getDouble("transbalance"));
                pdata.setTranstime(rs.getString("transtime"));
                pdata.setItem(rs.getString("item"));
                pdata.setBizno(rs.getString("bizno"));
                pdata.setApplyid(rs.getString("applyid"));
                pdata.setApplyidold(rs.getString("applyidold"));
                pdata.setFrozeid(rs.getString("frozeid"));
                pdata.setBalancedate(rs.getString("balancedate"));
                pdata.setTradesn(rs.getString("tradesn"));
                pdata.setEdittime(rs.getString("edittime"));
                pdata.setRemark(rs.getString("remark"));
                datas.add(pdata);
            }
        });
        return datas.isEmpty() ? null : datas.get(0);
    }
	
	
	/**
	 * Inserts one row into the table picked by the hash fields of data; seqid is not among the
	 * columns written. The argument array follows the column list position by position, so a new
	 * column needs a "?" and a getter at the same index.
	 */
	public void insertThundertrans(Thundertrans data)throws Exception {
        String tbname = "xlthundertrans3_" + data.getHashDB() + ".thundertrans_" + data.getHashTB();
        StringBuffer sql = new StringBuffer();
        sql.append("insert into ").append(tbname).append(" (transkind, transdirection, transby, usershow, transvalue, transbalance, ");
        sql.append("transtime, item, bizno, applyid, applyidold, frozeid, ");
        sql.append("balancedate, tradesn, edittime, remark) ");
        sql.append("values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        getJdbcTemplate().update(sql.toString(), new Object[] {
                data.getTranskind(),
                data.getTransdirection(),
                data.getTransby(),
                data.getUsershow(),
                data.getTransvalue(),
                data.getTransbalance(),
                data.getTranstime(),
                data.getItem(),
                data.getBizno(),
                data.getApplyid(),
                data.getApplyidold(),
                data.getFrozeid(),
                data.getBalancedate(),
                data.getTradesn(),
                data.getEdittime(),
                data.getRemark() });
    }
	    
	/**
	 * Overwrites all sixteen data columns of the row with the given seqid, including any fields of
	 * data that are null. The seqid argument comes last to match the where clause.
	 */
	public void updateThundertrans(Thundertrans data)throws Exception {
		String tbname = "xlthundertrans3_" + data.getHashDB() + ".thundertrans_" + data.getHashTB();
        StringBuffer sql = new StringBuffer();
        sql.append("update ").append(tbname).append(" set ");
        sql.append("transkind = ?, ");
        sql.append("transdirection = ?, ");
        sql.append("transby = ?, ");
        sql.append("usershow = ?, ");
        sql.append("transvalue = ?, ");
        sql.append("transbalance = ?, ");
        sql.append("transtime = ?, ");
        sql.append("item = ?, ");
        sql.append("bizno = ?, ");
        sql.append("applyid = ?, ");
        sql.append("applyidold = ?, ");
        sql.append("frozeid = ?, ");
        sql.append("balancedate = ?, ");
        sql.append("tradesn = ?, ");
        sql.append("edittime = ?, ");
        sql.append("remark = ?");
        sql.append(" where seqid = ?");
        getJdbcTemplate().update(sql.toString(), new Object[] {
                data.getTranskind(),
                data.getTransdirection(),
                data.getTransby(),
                data.getUsershow(),
                data.getTransvalue(),
                data.getTransbalance(),
                data.getTranstime(),
                data.getItem(),
                data.getBizno(),
                data.getApplyid(),
                data.getApplyidold(),
                data.getFrozeid(),
                data.getBalancedate(),
                data.getTradesn(),
                data.getEdittime(),
                data.getRemark(),
                data.getSeqid() });
    }
	
	/**
	 * Deletes the row with this seqid from the table derived from transby. The id is written into
	 * the SQL text, and the statement runs through execute, so no affected-row count is returned.
	 */
	public void deleteThundertransById(long seqids,String transby)throws Exception {
        String tbname = "xlthundertrans3_" + Utility.getXunleiNumIdHash(transby,0,0) + ".thundertrans_" + Utility.getXunleiNumIdHash(transby,1,0);
        StringBuffer sql = new StringBuffer();
        sql.append("delete from ").append(tbname).append(" where seqid =").append(seqids).append("");
        getJdbcTemplate().execute(sql.toString());
   }
	
	/**
	 * The table name comes whole from data.getTbname() rather than from the hash fields, so the
	 * caller chooses the table. Returns each distinct transby, optionally limited to one
	 * balancedate, and an empty list when nothing matches.
	 */
	public List<String> getThundertransDistinctUserId(Thundertrans data)
	throws Exception {
	    final List<String> datas = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        List<Object> args = new ArrayList<Object>();
        sql.append("select distinct(transby) from ").append(data.getTbname()).append(" where 1=1 ");
        
        if (isNotEmpty(data.getBalancedate())) {
            sql.append(" and balancedate = ? ");
            args.add(data.getBalancedate());
        }
        getJdbcTemplate().query(sql.toString(), args.toArray(), new RowCallbackHandler() {
            public void processRow(ResultSet rs) throws SQLException {
                datas.add(rs.getString("transby"));
            }
        });
        return datas;
    }

	/**
	 * Sums transvalue with its sign kept, unlike thunderAddCondAct. The filters are balancedate,
	 * transby and transdirection, each added only when set.
	 */
	public double getThundertransSum(Thundertrans data)  throws Exception {
        String tbname = "xlthundertrans3_" + data.getHashDB() + ".thundertrans_" + data.getHashTB();
        StringBuffer sql = new StringBuffer();
        List<Object> args = new ArrayList<Object>();
        sql.append("select sum(transvalue) from ").append(tbname).append(" where 1=1 ");
        if (isNotEmpty(data.getBalancedate())) {
            sql.append(" and BalanceDate = ? ");
            args.add(data.getBalancedate());
        }
        if (isNotEmpty(data.getTransby())) {
            sql.append(" and TransBy = ? ");
            args.add(data.getTransby());
        }
        if (isNotEmpty(data.getTransdirection())) {
            sql.append(" and transdirection = ? ");
            args.add(data.getTransdirection());
        }
        String val = getJdbcTemplate().queryForObject(sql.toString(), args.toArray(), String.class);
        // A SUM over no matching rows comes back as SQL NULL, reported here as 0.
        if (val == null) {
            return 0;
        } else {
            return Double.parseDouble(val);
        }
    }

	/**
	 * Counts rows with the same filters as queryThundertrans, but binds the values as parameters
	 * instead of escaping them into the text. Each clause adds its argument immediately, so
	 * placeholders and arguments stay aligned.
	 */
	public int getThundertransViewCount(Thundertrans data)  throws Exception {
        String tbname = "xlthundertrans3_" + data.getHashDB() + ".thundertrans_" + data.getHashTB();
        StringBuffer sql = new StringBuffer();
        List<Object> args = new ArrayList<Object>();
        sql.append("select count(*) from ").append(tbname).append(" where 1=1 ");
        if (isNotEmpty(data.getApplyid())) {
            sql.append(" and applyid = ? ");
            args.add(data.getApplyid());
        }
        if (isNotEmpty(data.getApplyidold())) {
            sql.append(" and applyIdOld = ? ");
            args.add(data.getApplyidold());
        }
        if (isNotEmpty(data.getFrozeid())) {
            sql.append(" and frozeid = ? ");
            args.add(data.getFrozeid());
        }
        
        if (isNotEmpty(data.getTransby())) {
            sql.append(" and transby = ? ");
            args.add(data.getTransby());
        }
        if (isNotEmpty(data.getUsershow())) {
            sql.append(" and usershow = ? ");
            args.add(data.getUsershow());
        }
        
        if (isNotEmpty(data.getBizno())) {
            sql.append(" and bizno = ? ");
            args.add(data.getBizno());
        }
        
        if (isNotEmpty(data.getTranskind())) {
            sql.append(" and transkind = ? ");
            args.add(data.getTranskind());
        }
        if (isNotEmpty(data.getTransdirection())) {
            sql.append(" and transdirection = ? ");
            args.add(data.getTransdirection());
        }
        if (isNotEmpty(data.getItem())) {
            sql.append(" and item = ? ");
            args.add(data.getItem());
        }
        if (isNotEmpty(data.getBalancedate())) {
            sql.append(" and balancedate = ? ");
            args.add(data.getBalancedate());
        }
        if (isNotEmpty(data.getFromdate())) {
            sql.append(" and balancedate >= ? ");
            args.add(data.getFromdate());
        }
        if (isNotEmpty(data.getTodate())) {
            sql.append(" and balancedate <= ? ");
            args.add(data.getTodate());
        }
        if (isNotEmpty(data.getTradesn())) {
            sql.append(" and tradesn = ? ");
            args.add(data.getTradesn());
        }
        log.debug(sql.toString());
        // queryForObject with Integer.class expects exactly one row and one column, which count(*)
        // always yields.
        return getJdbcTemplate().queryForObject(sql.toString(), Integer.class, args.toArray());
    }
}

/*
 * Reads and writes rows of the monitbizno table, each keyed by a seqid and carrying a bizno and a
 * transdirection. Lookups build a where clause from whichever fields of the example object are
 * filled and run a count first. Rows are fetched only when that count allows it. The paged query
 * also joins bizinfo, plus the BizDept entries of libclassd, to add department and business names.
 * Inserts go through the facade's paged query so that a second row with the same bizno and
 * transdirection is refused.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.vo.Monitbizno;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class MonitbiznoDaoImpl extends BaseDao implements IMonitbiznoDao {
    
    /**
     * A positive seqid short-circuits to the id lookup, and the other fields are then ignored.
     * Otherwise bizno and transdirection become escaped literal conditions, and a row is returned
     * only when the count is exactly 1. Zero or several matches, or a null argument, give null;
     * for example, bizno "B1" stored with two directions counts 2 and returns null.
     */
    @Override
    public Monitbizno findMonitbizno(Monitbizno data) {
        
        String sql = "select * from monitbizno";
        String countsql = "select count(1) from monitbizno";
        // Starting with " where 1=1" lets every later condition begin with " and", whichever
        // fields are set.
        StringBuilder where = new StringBuilder(" where 1=1");
        if (null != data) {
            if (data.getSeqid() > 0) {
                return this.getMonitbiznoById(data.getSeqid());
            }
            if (isNotEmpty(data.getBizno())) {
                where.append(" and bizno = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
            }
            if (isNotEmpty(data.getTransdirection())) {
                where.append(" and transdirection ='").append(StringTools.escapeSql(data.getTransdirection())).append("' ");
            }
            countsql = countsql + where.toString();
            sql = sql + where.toString();
            if (this.getSingleInt(countsql) == 1) { return queryOne(Monitbizno.class, sql); }
        }
        return null;
    }
    
    /**
     * The count query keeps the inner join to bizinfo but drops the libclassd left join. A
     * monitbizno row with no matching bizinfo is therefore left out of both the count and the
     * data. A zero count returns Sheet.EMPTY without running the data query.
     */
    @Override
    public Sheet<Monitbizno> queryMonitbizno(Monitbizno data, PagedFliper fliper) {
        String sql = "select m.*,b.bizdept,b.bizname,c.itemname as bizdeptname from monitbizno m inner join bizinfo b on m.bizno = b.bizno left join libclassd c on b.bizdept = c.itemno and c.classno='BizDept'";
        String countsql = "select count(1) from monitbizno m inner join bizinfo b on m.bizno = b.bizno ";
        StringBuilder where = new StringBuilder(" where 1=1 ");
        if (null != data) {
            if (isNotEmpty(data.getBizno())) {
                where.append(" and m.bizno = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
            }
            if (isNotEmpty(data.getBizdept())) {
                where.append(" and b.bizdept ='").append(StringTools.escapeSql(data.getBizdept())).append("' ");
            }
            if (isNotEmpty(data.getTransdirection())) {
                where.append(" and m.transdirection ='").append(StringTools.escapeSql(data.getTransdirection())).append("' ");
            }
        }
        countsql = countsql + where.toString();
        int rowcount = this.getSingleInt(countsql);
        if (rowcount <= 0) {
            return Sheet.EMPTY;
        } else {
            sql = sql + where.toString();
            // Without a fliper every matching row is returned unsorted. With one, the sort column
            // is appended as given, before the clause that limitsql builds from rowcount.
            if (null != fliper) {
                if (isNotEmpty(fliper.getSortColumn())) {
                    sql += " order by " + fliper.getSortColumn();
                }
                sql += fliper.limitsql(rowcount);
            }
            return new Sheet<Monitbizno>(rowcount, query(Monitbizno.class, sql,new String[]{"bizdept","bizname","bizdeptname"}));
        }
    }
    
    /**
     * Null data, or a seqid of zero or less, is silently ignored, so an unsaved object deletes
     * nothing.
     */
    @Override
    public void deleteMonitbizno(Monitbizno data) {
        if (null != data && data.getSeqid() > 0) {
            this.deleteMonitbiznoById(data.getSeqid());
        }
    }
    
    @Override
    public Monitbizno getMonitbiznoById(long seqid) {
        return this.findObject(Monitbizno.class, seqid);
    }
    
    /**
     * Looks for an existing row through the facade rather than directly, and data must not be
     * null. If one exists it throws a RuntimeException whose message says a record for this
     * business and direction already exists. An empty bizno or transdirection drops that filter,
     * so with both empty any monitbizno row joined to bizinfo blocks the insert.
     */
    @Override
    public void insertMonitbizno(Monitbizno data) {
    	Monitbizno condition = new Monitbizno();
    	condition.setBizno(data.getBizno());
    	condition.setTransdirection(data.getTransdirection());
    	PagedFliper fliper = new PagedFliper();
    	// Only the row count is read below, so the sort order has no effect on the check.
    	fliper.setSortColumnIfEmpty("bizno asc");
    	Sheet<Monitbizno> monisheet = IFacade.INSTANCE.queryMonitbizno(condition, fliper);
    	if(monisheet != null && monisheet.getRowcount() > 0){
    		throw new RuntimeException("该业务在该交易方向记录已存在!");
    	}
        this.insertObject(data);
    }
    
    @Override
    public void updateMonitbizno(Monitbizno data) {
        this.updateObject(data);
    }
    
    /**
     * seqids is varargs, so several ids can go in one call; deleteMonitbizno passes a single one.
     */
    @Override
    public void deleteMonitbiznoById(long... seqids) {
        this.deleteObject("monitbizno", seqids);
    }
}

/*
 * Stores and queries rows of the thunderfrozerst table, whose filter columns include
 * FzOperateType, FzOperateResult, ApplyIdOld and the same user, bizno, apply id, froze id and
 * balance-date fields as thunderfroze. Paged queries turn each filled field of an example object
 * into an escaped literal condition, count the matches, and fetch only when the count is positive.
 * Single-row reads and writes forward to the BaseDao helpers by seqid or by object.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thunderfrozerst;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ThunderfrozerstDaoImpl extends BaseDao implements IThunderfrozerstDao {
    
    /**
     * A positive seqid returns that row by id. Otherwise no field of data reaches the where
     * clause, so the count covers the whole table and a row comes back only when the table holds
     * exactly one. A null argument returns null.
     */
    @Override
    public Thunderfrozerst findThunderfrozerst(Thunderfrozerst data) {
        
        String sql = "select * from thunderfrozerst";
        String countsql = "select count(1) from thunderfrozerst";
        StringBuilder where = new StringBuilder(" where 1=1");
        if (null != data) {
            if (data.getSeqid() > 0) {
                return this.getThunderfrozerstById(data.getSeqid());
            }
            countsql = countsql + where.toString();
            sql = sql + where.toString();
            if (this.getSingleInt(countsql) == 1) { return queryOne(Thunderfrozerst.class, sql); }
        }
        return null;
    }
    
    /**
     * Each non-empty field adds one equality. fromdate and todate add inclusive bounds on
     * balancedate, so combining them with balancedate narrows the result further. Zero matches
     * return Sheet.EMPTY before the data query runs.
     */
    @Override
    public Sheet<Thunderfrozerst> queryThunderfrozerst(Thunderfrozerst data, PagedFliper fliper) {
        String sql = "select * from thunderfrozerst";
        String countsql = "select count(1) from thunderfrozerst";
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
            if (isNotEmpty(data.getFzoperateresult())) {
                where.append(" and FzOperateResult = '").append(StringTools.escapeSql(data.getFzoperateresult())).append("' ");
            }
            if (isNotEmpty(data.getFzoperatetype())) {
                where.append(" and FzOperateType = '").append(StringTools.escapeSql(data.getFzoperatetype())).append("' ");
            }
            if (isNotEmpty(data.getBizno())) {
                where.append(" and BizNo = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
            }
            if (isNotEmpty(data.getApplyid())) {
                where.append(" and ApplyId = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
            }
            if (isNotEmpty(data.getApplyidold())) {
                where.append(" and ApplyIdOld = '").append(StringTools.escapeSql(data.getApplyidold())).append("' ");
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
            // Without a fliper every matching row is returned in database order. With one, the
            // sort column goes in unchanged and limitsql is given the total count.
            if (null != fliper) {
                if (isNotEmpty(fliper.getSortColumn())) {
                    sql += " order by " + fliper.getSortColumn();
                }
                sql += fliper.limitsql(rowcount);
            }
            return new Sheet<Thunderfrozerst>(rowcount, query(Thunderfrozerst.class, sql));
        }
    }
    
    /**
     * Ignores null data and non-positive seqids, so an object that was never saved, with seqid 0,
     * deletes nothing.
     */
    @Override
    public void deleteThunderfrozerst(Thunderfrozerst data) {
        if (null != data && data.getSeqid() > 0) {
            this.deleteThunderfrozerstById(data.getSeqid());
        }
    }
    
    @Override
    public Thunderfrozerst getThunderfrozerstById(long seqid) {
        return this.findObject(Thunderfrozerst.class, seqid);
    }
    
    @Override
    public void insertThunderfrozerst(Thunderfrozerst data) {
        this.insertObject(data);
    }
    
    @Override
    public void updateThunderfrozerst(Thunderfrozerst data) {
        this.updateObject(data);
    }
    
    /**
     * Passes the table name and the ids to the shared delete helper, so several rows can go in one
     * call.
     */
    @Override
    public void deleteThunderfrozerstById(long... seqids) {
        this.deleteObject("thunderfrozerst", seqids);
    }
}

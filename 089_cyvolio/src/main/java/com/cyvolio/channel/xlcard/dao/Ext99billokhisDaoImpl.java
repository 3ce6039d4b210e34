/*
 * Reads and writes rows of the ext99billokhis table through inherited BaseDao helpers. Both
 * filtered reads build one where clause with appendWhere and run it twice, first as a count and
 * then as a select, so the two statements always see the same filters. findExt99billokhis prefers
 * the seqid key and otherwise returns a row only when the filters match exactly one.
 * queryExt99billokhis returns the total together with an optionally sorted and limited page. The
 * delete-by-example method acts only on a positive seqid.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Ext99billokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class Ext99billokhisDaoImpl extends BaseDao implements IExt99billokhisDao{

    @Override
	public Ext99billokhis findExt99billokhis(Ext99billokhis data) {
        String sql = "select * from ext99billokhis";
        String countsql = "select count(1) from ext99billokhis";
        // The always-true 1=1 lets appendWhere start every filter with " and" without tracking
        // whether it is the first one.
        StringBuilder where = new StringBuilder(" where 1=1");
        if (null != data) {
            // A positive seqid takes priority over every other field; zero or a negative value
            // falls through to the field filters.
            if (data.getSeqid() > 0) {
                return getExt99billokhisById(data.getSeqid());
            }
            appendWhere(where, data);
            
            // If no filter field is set, the clause stays " where 1=1", so a row comes back only
            // when the whole table holds exactly one row; a count of 0 or 2 gives null.
            countsql += where.toString();
            sql += where.toString();
            // only a single matching row is returned
            if (this.getSingleInt(countsql) == 1) {
                return this.queryOne(Ext99billokhis.class, sql);
            }
        }
        return null;
    }

    @Override
	public Sheet<Ext99billokhis> queryExt99billokhis(Ext99billokhis data, PagedFliper fliper) {
        String sql = "select * from ext99billokhis";
        String countsql = "select count(1) from ext99billokhis";
        StringBuilder where = new StringBuilder(" where 1=1 ");
        if (null != data) {
            appendWhere(where, data);
        }
        countsql += where.toString();
        int rowcount = this.getSingleInt(countsql);
        // Returning here skips the select when nothing matches; otherwise the same count becomes
        // the total carried by the returned Sheet.
        if (rowcount <= 0) {
            return Sheet.EMPTY;
        }

        sql += where.toString();

        if (null != fliper) {
            // The sort column is used only when it is non-empty and accepted by
            // PagedFliper.isSafeSortColumn; otherwise no order by is added.
            if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
                sql += " order by " + fliper.getSortColumn();
            }
            // limitsql receives the total row count, and its clause goes after any order by; with
            // a null fliper every matching row is selected.
            sql += fliper.limitsql(rowcount);
        }

        return new Sheet<Ext99billokhis>(rowcount, query(Ext99billokhis.class, sql));
    }

    @Override
	public void deleteExt99billokhis(Ext99billokhis data) {
        // Without a positive seqid nothing is deleted, even if other fields are filled.
        if (null != data) {
            if (data.getSeqid() > 0) {
                deleteExt99billokhisById(data.getSeqid());
            } 
        }
    }

    @Override
	public Ext99billokhis getExt99billokhisById(long seqid) {
        return this.findObject(Ext99billokhis.class, seqid);
    }

    @Override
	public void insertExt99billokhis(Ext99billokhis data) {
        this.insertObject(data);
    }

    @Override
	public void updateExt99billokhis(Ext99billokhis data) {
        this.updateObject(data);
    }

    @Override
	public void deleteExt99billokhisById(long... seqids) {
        this.deleteObject("ext99billokhis", seqids);
    }

    /**
     * Adds one quoted equality test per non-empty field, with each value passed through
     * StringTools.escapeSql; empty fields add nothing, so an all-empty example matches every row.
     */
    private void appendWhere(StringBuilder where, Ext99billokhis data) {
        if (isNotEmpty(data.getCopartnerid())) {
            where.append(" and copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
        }

        if (isNotEmpty(data.getPayedby())) {
            where.append(" and payedby = '").append(StringTools.escapeSql(data.getPayedby())).append("' ");
        }

        if (isNotEmpty(data.getUsershow())) {
            where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
        }

        if (isNotEmpty(data.getCurrtype())) {
            where.append(" and currtype = '").append(StringTools.escapeSql(data.getCurrtype())).append("' ");
        }

        if (isNotEmpty(data.getExtproductno())) {
            where.append(" and extproductno = '").append(StringTools.escapeSql(data.getExtproductno())).append("' ");
        }

        if (isNotEmpty(data.getOrderid())) {
            where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
        }

        if (isNotEmpty(data.getBalancedate())) {
            where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
        }

        if (isNotEmpty(data.getChannelno())) {
            where.append(" and channelno = '").append(StringTools.escapeSql(data.getChannelno())).append("' ");
        }

        if (isNotEmpty(data.getResultfrom())) {
            where.append(" and resultfrom = '").append(StringTools.escapeSql(data.getResultfrom())).append("' ");
        }

        // The two date bounds pad a day string to the first and last second of that day, so
        // fromdate and todate both include whole days of resulttime.
        if (isNotEmpty(data.getFromdate())) {
            where.append(" and resulttime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
        }

        if (isNotEmpty(data.getTodate())) {
            where.append(" and resulttime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
        }

        if (isNotEmpty(data.getDealid())) {
            where.append(" and dealid = '").append(StringTools.escapeSql(data.getDealid())).append("' ");
        }

        if (isNotEmpty(data.getCardnumber())) {
            where.append(" and cardnumber = '").append(StringTools.escapeSql(data.getCardnumber())).append("' ");
        }

        if (isNotEmpty(data.getBankdealid())) {
            where.append(" and bankdealid = '").append(StringTools.escapeSql(data.getBankdealid())).append("' ");
        }
    }
}

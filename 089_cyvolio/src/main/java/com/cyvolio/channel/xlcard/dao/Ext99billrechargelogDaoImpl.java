/*
 * Persists ext99billrechargelog rows through the inherited BaseDao helpers and pages through them
 * with a filter built from an example object. queryExt99billrechargelog counts matching rows first
 * and only then selects, ordering by newest inputtime when the pager names no sort column.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99billrechargelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class Ext99billrechargelogDaoImpl extends BaseDao implements IExt99billrechargelogDao{

    @Override
	public void insertExt99billrechargelog(Ext99billrechargelog data) throws XLCardRuntimeException {
        this.insertObject(data);
    }

    @Override
	public void updateExt99billrechargelog(Ext99billrechargelog data)  throws XLCardRuntimeException{
        this.updateObject(data);
    }

    @Override
	public void deleteExt99billrechargelog(long... id) {
        this.deleteObject("ext99billrechargelog", id);
    }

    @Override
	public Ext99billrechargelog findExt99billrechargelog(long id) {
        return findObject(Ext99billrechargelog.class, id);
    }

    @Override
	public Sheet<Ext99billrechargelog> queryExt99billrechargelog(Ext99billrechargelog idata, PagedFliper fliper) {
        // The starting clause and every appended filter end in a space, which keeps the default
        // order by below separated from the where clause.
        StringBuffer where = new StringBuffer(" where 1=1 ");
        if (idata != null) {

            // Each non-empty field adds a quoted equality with its value passed through
            // StringTools.escapeSql; a null example leaves only 1=1 and so matches the whole
            // table.
            if (isNotEmpty(idata.getCopartnerid())) {
                where.append(" and copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
            }

            if (isNotEmpty(idata.getPayedby())) {
                where.append(" and payedby = '").append(StringTools.escapeSql(idata.getPayedby())).append("' ");
            }

            if (isNotEmpty(idata.getUsershow())) {
                where.append(" and usershow = '").append(StringTools.escapeSql(idata.getUsershow())).append("' ");
            }

            if (isNotEmpty(idata.getOrderid())) {
                where.append(" and orderid = '").append(StringTools.escapeSql(idata.getOrderid())).append("' ");
            }

            if (isNotEmpty(idata.getResultfrom())) {
                where.append(" and resultfrom = '").append(StringTools.escapeSql(idata.getResultfrom())).append("' ");
            }

            // Dates are widened to 00:00:00 and 23:59:59, so both bounds cover the whole named day
            // of inputtime.
            if (isNotEmpty(idata.getFromdate())) {
                where.append(" and inputtime >= '").append(StringTools.escapeSql(idata.getFromdate())).append(" 00:00:00' ");
            }

            if (isNotEmpty(idata.getTodate())) {
                where.append(" and inputtime <= '").append(StringTools.escapeSql(idata.getTodate())).append(" 23:59:59' ");
            }
        }

        String countsql = "select count(*) from ext99billrechargelog " + where.toString();
        int rowcount = super.getSingleInt(countsql);
        // A zero count returns the shared empty sheet without running the select.
        if (rowcount == 0) {
            return Sheet.EMPTY;
        }

        String sql = "select * from ext99billrechargelog " + where;
        if (fliper != null) {
            if (fliper.isNotEmptySortColumn()) {
                sql += " order by " + fliper.getSortColumn();
            } else {  
                sql += "order by inputtime desc ";
            }
            // With a null fliper, neither sorting nor limiting is applied, and all matching rows
            // are returned.
            sql += fliper.limitsql(rowcount);
        }
        return new Sheet<Ext99billrechargelog>(rowcount, this.query(Ext99billrechargelog.class, sql));
    }

}

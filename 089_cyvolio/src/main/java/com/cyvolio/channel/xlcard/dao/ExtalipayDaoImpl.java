/*
 * Stores and looks up rows of the extalipay table, mixing SQL strings run through BaseDao helpers
 * with HQL queries run through the Hibernate template. The filtered lookups build a where clause
 * from the non-empty fields of an example object and run it as a count before the select.
 * findExtalipay returns a row only when exactly one matches. The two list methods bind positional
 * HQL parameters against the Extalipay entity and its properties rather than the table and its
 * columns.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class ExtalipayDaoImpl extends BaseDao implements IExtalipayDao{

    @Override
	public Extalipay findExtalipay(Extalipay data) {
        String sql = "select * from extalipay";
        String countsql = "select count(1) from extalipay";
        StringBuilder where = new StringBuilder(" where 1=1");
        if (null != data) {
            // A positive seqid short-circuits to the key lookup, and every other field is ignored.
            if (data.getSeqid() > 0) {
                return getExtalipayById(data.getSeqid());
            }
            
            // orderid is the only field filter here; when it is empty, the clause matches the
            // whole table, so a row is returned only if the table holds exactly one.
            if (isNotEmpty(data.getOrderid())) {
                where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
            }
            
            countsql += where.toString();
            sql += where.toString();
            // only a single matching row is returned
            if (this.getSingleInt(countsql) == 1) {
                return this.queryOne(Extalipay.class, sql);
            }
        }
        return null;
    }

    @Override
	public Sheet<Extalipay> queryExtalipay(Extalipay data, PagedFliper fliper) {
        String sql = "select * from extalipay";
        String countsql = "select count(1) from extalipay";
        StringBuilder where = new StringBuilder(" where 1=1 ");
        // Each non-empty field adds a quoted equality with its value passed through
        // StringTools.escapeSql; a null example leaves only 1=1 and pages the whole table.
        if (null != data) {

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

            if (isNotEmpty(data.getOrderid())) {
                where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
            }

            if (isNotEmpty(data.getChannelno())) {
                where.append(" and channelno = '").append(StringTools.escapeSql(data.getChannelno())).append("' ");
            }

            if (isNotEmpty(data.getResultfrom())) {
                where.append(" and resultfrom = '").append(StringTools.escapeSql(data.getResultfrom())).append("' ");
            }

            if (isNotEmpty(data.getExtalipaystatus())) {
                where.append(" and extalipaystatus = '").append(StringTools.escapeSql(data.getExtalipaystatus())).append("' ");
            }

            if (isNotEmpty(data.getRechargestatus())) {
                where.append(" and rechargestatus = '").append(StringTools.escapeSql(data.getRechargestatus())).append("' ");
            }

            if (isNotEmpty(data.getTradeno())) {
                where.append(" and tradeno = '").append(StringTools.escapeSql(data.getTradeno())).append("' ");
            }

            // The date bounds are padded to 00:00:00 and 23:59:59, so fromdate and todate include
            // whole days of inputtime.
            if (isNotEmpty(data.getFromdate())) {
                where.append(" and inputtime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
            }

            if (isNotEmpty(data.getTodate())) {
                where.append(" and inputtime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
            }

        }
        countsql += where.toString();
        int rowcount = this.getSingleInt(countsql);
        // When the count is zero or below, the shared empty sheet is returned and the select never
        // runs.
        if (rowcount <= 0) {
            return Sheet.EMPTY;
        }

        sql += where.toString();

        if (null != fliper) {
            // Any non-empty sort column is appended as given; without one, no order by is added.
            if (isNotEmpty(fliper.getSortColumn())) {
                sql += " order by " + fliper.getSortColumn();
            }
            // limitsql is handed the total count, and its clause follows any order by; a null
            // fliper returns all matching rows.
            sql += fliper.limitsql(rowcount);
        }

        return new Sheet<Extalipay>(rowcount, query(Extalipay.class, sql));
    }

    @Override
	public void deleteExtalipay(Extalipay data) {
        if (null != data) {
            // Only a positive seqid triggers a delete; otherwise the call does nothing.
            if (data.getSeqid() > 0) {
                deleteExtalipayById(data.getSeqid());
            } 
        }
    }

    @Override
	public Extalipay getExtalipayById(long seqid) {
        return this.findObject(Extalipay.class, seqid);
    }

    @Override
	public void insertExtalipay(Extalipay data) {
        this.insertObject(data);
    }

    @Override
	public void updateExtalipay(Extalipay data) {
        this.updateObject(data);
    }

    @Override
	public void deleteExtalipayById(long... seqids) {
        this.deleteObject("extalipay", seqids);
    }
    
    
    /**
     * idata must be non-null. Its four getters fill the placeholders in order, and ordering by
     * inputtime desc puts the most recent match first in the list.
     */
    @Override
	public List<Extalipay> getLastExtalipay(Extalipay idata){
    	String sql="select p from Extalipay as p where p.currtype=? and p.usershow=? and p.extalipaystatus=? and p.copartnerid=? order by inputtime desc";
    	Object[] o={idata.getCurrtype(),idata.getUsershow(),idata.getExtalipaystatus(),idata.getCopartnerid()};
    	return  (List<Extalipay>) this.getHibernateTemplate().find(sql,o);
    }
    
    @Override
	public List<Extalipay> getExtalipayByOrderId(String orderId){
    	// The single argument binds the one placeholder, and every row with that orderid is
    	// returned, so callers may receive more than one.
    	String sql="select p from Extalipay as p where p.orderid = ?";
    	Object o= orderId;
    	return  (List<Extalipay>) this.getHibernateTemplate().find(sql,o);
    }
    
    
}

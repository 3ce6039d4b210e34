/*
 * Handles the extalipayok table with inherited BaseDao helpers for insert, update, delete and
 * lookup by key, plus two filtered reads. findExtalipayok binds its orderid and tradeno filters as
 * JDBC parameters through the JdbcTemplate and returns a row only when the count is exactly one.
 * queryExtalipayok builds a quoted, escaped filter string and returns a counted, optionally sorted
 * and limited page.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extalipayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class ExtalipayokDaoImpl extends BaseDao implements IExtalipayokDao{

    @Override
	public Extalipayok findExtalipayok(Extalipayok data) {
        String sql = "select * from extalipayok";
        String countsql = "select count(1) from extalipayok";
        StringBuilder where = new StringBuilder(" where 1=1");
        if (null != data) {
            // A positive seqid takes priority, and the key lookup ignores orderid and tradeno.
            if (data.getSeqid() > 0) {
                return getExtalipayokById(data.getSeqid());
            }
            // Placeholders and args are appended together, so the list order always matches the
            // order of the placeholders; the same array feeds both the count and the select.
            List<Object> args = new ArrayList<Object>();
            if (isNotEmpty(data.getOrderid())) {
                where.append(" and orderid = ?");
                args.add(data.getOrderid());
            }
            if (isNotEmpty(data.getTradeno())) {
                where.append(" and tradeno = ?");
                args.add(data.getTradeno());
            }
            countsql += where.toString();
            sql += where.toString();
            // only a single matching row is returned
            if (this.getJdbcTemplate().queryForObject(countsql, Integer.class, args.toArray()) == 1) {
                // The count check matters because queryForObject with a row mapper throws when the
                // select yields no row or more than one. BeanPropertyRowMapper fills the
                // Extalipayok properties by matching column names.
                return this.getJdbcTemplate().queryForObject(sql, new BeanPropertyRowMapper<Extalipayok>(Extalipayok.class), args.toArray());
            }
        }
        return null;
    }

    @Override
	public Sheet<Extalipayok> queryExtalipayok(Extalipayok data, PagedFliper fliper) {
        String sql = "select * from extalipayok";
        String countsql = "select count(1) from extalipayok";
        StringBuilder where = new StringBuilder(" where 1=1 ");
        // A null example skips every filter, leaving 1=1, so the page covers the whole table.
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

            // The date bounds pad the day string to its first and last second, so both ends
            // include the whole day of resulttime.
            if (isNotEmpty(data.getFromdate())) {
                where.append(" and resulttime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
            }

            if (isNotEmpty(data.getTodate())) {
                where.append(" and resulttime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
            }

            if (isNotEmpty(data.getTradeno())) {
                where.append(" and tradeno = '").append(StringTools.escapeSql(data.getTradeno())).append("' ");
            }

            // maxseqid is trimmed and parsed as a long, then appended unquoted as a lower bound: a
            // value of " 120 " adds "seqid >=120". A non-numeric value throws
            // NumberFormatException before any query runs.
            if (isNotEmpty(data.getMaxseqid())) {
                where.append(" and seqid >=").append(Long.parseLong(data.getMaxseqid().trim())).append(" ");
            }
        }
        countsql += where.toString();
        int rowcount = this.getSingleInt(countsql);
        // A count of zero or below returns the shared empty sheet without running the select.
        if (rowcount <= 0) {
            return Sheet.EMPTY;
        }

        sql += where.toString();

        if (null != fliper) {
            // A non-empty sort column is appended as given, and limitsql then receives the total
            // count to build its clause.
            if (isNotEmpty(fliper.getSortColumn())) {
                sql += " order by " + fliper.getSortColumn();
            }
            sql += fliper.limitsql(rowcount);
        }

        return new Sheet<Extalipayok>(rowcount, this.query(Extalipayok.class, sql));
    }

    @Override
	public void deleteExtalipayok(Extalipayok data) {
        if (null != data) {
            // Nothing is deleted unless seqid is positive.
            if (data.getSeqid() > 0) {
                deleteExtalipayokById(data.getSeqid());
            } 
        }
    }

    @Override
	public Extalipayok getExtalipayokById(long seqid) {
        return this.findObject(Extalipayok.class, seqid);
    }

    @Override
	public void insertExtalipayok(Extalipayok data) {
        this.insertObject(data);
    }

    @Override
	public void updateExtalipayok(Extalipayok data) {
        this.updateObject(data);
    }

    @Override
	public void deleteExtalipayokById(long... seqids) {
        this.deleteObject("extalipayok", seqids);
    }
}

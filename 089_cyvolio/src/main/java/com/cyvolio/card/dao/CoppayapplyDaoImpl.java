/*
 * Reads and writes rows of the coppayapply table through BaseDao helpers: an id-or-single-row
 * lookup, a filtered and paged listing joined to the partner name, a version-checked update and
 * deletes. getSumPayamtForqueryCoppayapply appends the same filters as queryCoppayapply. For one
 * filter object, the sum therefore covers exactly the rows the listing counts. Text filter values
 * go through StringTools.escapeSql before being placed in quotes, and the update binds most
 * columns as JDBC parameters.
 */
package com.cyvolio.card.dao;

import java.math.BigDecimal;

import com.cyvolio.card.util.XLCardDataChgException;
import com.cyvolio.card.vo.Coppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CoppayapplyDaoImpl extends BaseDao implements ICoppayapplyDao
{
	@Override
	public Coppayapply findCoppayapply(Coppayapply data)
	{
		String sql = "select * from coppayapply";
		String countsql = "select count(1) from coppayapply";
		StringBuilder where = new StringBuilder(" where 1=1"); 
		if (data != null)
		{
            // A positive seqid returns the by-id lookup directly. Otherwise no filter is appended,
            // so a row comes back only when the table holds exactly one.
            if (data.getSeqid() > 0)
            {
                return this.getCoppayapplyById(data.getSeqid());
            }
			
			
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			if (getSingleInt(countsql) == 1)
			{
				return (Coppayapply) queryOne(Coppayapply.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Coppayapply> queryCoppayapply(Coppayapply data, PagedFliper fliper)
	{
		// Count and data statements share the left join and WHERE, so a payment whose partner row
		// is missing is still counted and listed with a null copartnername.
		String sql = "select cp.*, c.copartnername as 'copartnername' from coppayapply cp left join copartners c on cp.copartnerid = c.copartnerid ";
		String countsql = "select count(1) from coppayapply cp left join copartners c on cp.copartnerid = c.copartnerid ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (data != null)
		{

            // The partner name is matched as a substring by wrapping the escaped value in %.
            if (isNotEmpty(data.getCopartnername()))
            {
                where.append(" and c.copartnername like '%").append(StringTools.escapeSql(data.getCopartnername())).append("%' ");
            }

            if (isNotEmpty(data.getApplynotecd()))
            {
                where.append(" and cp.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
            }
			
            // The bounds add the first and last second of the day, so giving the same date to both
            // covers that whole day.
            if (isNotEmpty(data.getFromdate()))
            {
                where.append(" and cp.applytime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
            }
			
            if (isNotEmpty(data.getTodate()))
            {
                where.append(" and cp.applytime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
            }
			
            // Amounts are trimmed, parsed as BigDecimal and written unquoted in plain notation, so
            // 2.5E2 becomes 250; a non-numeric value throws NumberFormatException before any query
            // runs.
            if (isNotEmpty(data.getFrompayamt()))
            {
                where.append(" and cp.payamt >= ").append(new BigDecimal(data.getFrompayamt().trim()).toPlainString()).append(" ");
            }
			
            if (isNotEmpty(data.getTopayamt()))
            {
                where.append(" and cp.payamt <= ").append(new BigDecimal(data.getTopayamt().trim()).toPlainString()).append(" ");
            }
			
            if (isNotEmpty(data.getApplyby()))
            {
                where.append(" and cp.applyby = '").append(StringTools.escapeSql(data.getApplyby())).append("' ");
            }
			
            if (isNotEmpty(data.getApplystatus()))
            {
                where.append(" and cp.applystatus = '").append(StringTools.escapeSql(data.getApplystatus())).append("' ");
            }
			
           
			// A null or empty status array adds no IN clause.
			if (data.getSomeapplystatus() != null && data.getSomeapplystatus().length != 0)
			{
				where.append(" and cp.applystatus in (").append(this.toString(data.getSomeapplystatus())).append(" ) ");
			}
		}
		countsql = countsql + where.toString();
		
        int rowcount = getSingleInt(countsql);
		// With no matches Sheet.EMPTY is returned without running the data query.
		if (rowcount <= 0) return Sheet.EMPTY;
		
		
        sql = sql + where.toString();
        if (fliper != null)
		{
           
            if (isNotEmpty(fliper.getSortColumn())) sql = sql + " order by " + fliper.getSortColumn();
           
            // limitsql receives the total from the earlier count query.
            sql = sql + fliper.limitsql(rowcount);
        }
        return new Sheet(rowcount, query(Coppayapply.class, sql, new String[]{"copartnername"}) );
	}

	@Override
	public void deleteCoppayapply(Coppayapply data)
	{
        if (data != null && data.getSeqid() > 0)
        {
            deleteCoppayapplyById(data.getSeqid());
        }
	}

	@Override
	public Coppayapply getCoppayapplyById(long seqid)
	{
        return (Coppayapply) findObject(Coppayapply.class, seqid);
	}

	@Override
	public void insertCoppayapply(Coppayapply data)
	{
        insertObject(data);
	}

	@Override
	public void updateCoppayapply(Coppayapply data)
	{
        // Seventeen columns use ? placeholders, filled in the same order as the Object array
        // passed to update; payamt, seqid and verid are appended as text. Adding or moving a
        // column means changing both lists in step.
        StringBuilder sb = new StringBuilder();
        sb.append("update coppayapply set ");
        sb.append("copartnerid = ?, ");
        sb.append("paydate = ?, ");
        sb.append("payamt = ").append(data.getPayamt()).append(", ");
        sb.append("channelamt = ?, ");
        sb.append("channelno = ?, ");
        sb.append("tradesn = ?, ");
        sb.append("balancedate = ?, ");
        sb.append("applynotecd = ?, ");
        sb.append("applystatus = ?, ");
        sb.append("applyby = ?, ");
        sb.append("applytime = ?, ");
        sb.append("applyip = ?, ");
        sb.append("applyremark = ?, ");
        sb.append("check1by = ?, ");
        sb.append("check1time = ?, ");
        sb.append("check1ip = ?, ");
        sb.append("check1remark = ?, ");
        sb.append("check1result = ?, ");
        // verid is incremented by this same statement, so a later update carrying the old version
        // matches no row.
        sb.append("verid = verid +1 ");
        // only the row with the expected version is updated
        sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
        logger.debug(sb.toString());
        int i = this.getJdbcTemplate().update(sb.toString(), new Object[] {
                data.getCopartnerid(), data.getPaydate(), data.getChannelamt(), data.getChannelno(),
                data.getTradesn(), data.getBalancedate(), data.getApplynotecd(), data.getApplystatus(),
                data.getApplyby(), data.getApplytime(), data.getApplyip(), data.getApplyremark(),
                data.getCheck1by(), data.getCheck1time(), data.getCheck1ip(), data.getCheck1remark(),
                data.getCheck1result() });
        // Zero affected rows means the seqid no longer exists or verid changed after it was read,
        // so XLCardDataChgException is thrown.
        if(i == 0)
        {
            throw new XLCardDataChgException("数据非最新，请重新操作");
        }
	}

	@Override
	public void deleteCoppayapplyById(long... seqids)
	{
        // deleteObject receives the table name and every id in the varargs array.
        deleteObject("coppayapply", seqids);
	}

	@Override
	public double getSumPayamtForqueryCoppayapply(Coppayapply data)
	{
		// Sums payamt over the same join and filters as queryCoppayapply, with no sort or limit,
		// so the total spans every matching row rather than one page.
		String sql = "select sum(payamt) from coppayapply cp left join copartners c on cp.copartnerid = c.copartnerid ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (data != null)
		{
			if (isNotEmpty(data.getCopartnername()))
			{
				where.append(" and c.copartnername like '%").append(StringTools.escapeSql(data.getCopartnername())).append("%' ");
			}
			
			if (isNotEmpty(data.getApplynotecd()))
			{
				where.append(" and cp.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			
			if (isNotEmpty(data.getFromdate()))
			{
				where.append(" and cp.applytime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			
			if (isNotEmpty(data.getTodate()))
			{
				where.append(" and cp.applytime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			
			if (isNotEmpty(data.getFrompayamt()))
			{
				where.append(" and cp.payamt >= ").append(new BigDecimal(data.getFrompayamt().trim()).toPlainString()).append(" ");
			}
			
			if (isNotEmpty(data.getTopayamt()))
			{
				where.append(" and cp.payamt <= ").append(new BigDecimal(data.getTopayamt().trim()).toPlainString()).append(" ");
			}
			
			if (isNotEmpty(data.getApplyby()))
			{
				where.append(" and cp.applyby = '").append(StringTools.escapeSql(data.getApplyby())).append("' ");
			}
			
			if (isNotEmpty(data.getApplystatus()))
			{
				where.append(" and cp.applystatus = '").append(StringTools.escapeSql(data.getApplystatus())).append("' ");
			}
			
			
			// As in the listing, a status array adds an IN clause only when it has at least one
			// element.
			if (data.getSomeapplystatus() != null && data.getSomeapplystatus().length != 0)
			{
				where.append(" and cp.applystatus in (").append(this.toString(data.getSomeapplystatus())).append(" ) ");
			}
		}
		sql = sql + where.toString();
		// The total is read through the inherited getSingleDouble.
		return getSingleDouble(sql);
	}
	
	
}

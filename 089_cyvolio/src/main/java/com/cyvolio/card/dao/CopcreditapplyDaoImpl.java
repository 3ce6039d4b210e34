/*
 * Reads and writes rows of the copcreditapply table through helpers inherited from BaseDao.
 * findCopcreditapply hands off to the by-id lookup when a positive seqid is set. Otherwise it
 * returns a row only when the table holds exactly one. queryCopcreditapply builds one WHERE clause
 * from the filled-in filter fields, counts the matches, and then fetches a page joined with the
 * partner name. updateCopcreditapply writes every column in one literal SQL string guarded by the
 * version column, so callers must pass the verid they read; the private helpers at the end quote
 * text values and check sort expressions.
 */
package com.cyvolio.card.dao;

import java.math.BigDecimal;

import com.cyvolio.card.util.XLCardDataChgException;
import com.cyvolio.card.vo.Copcreditapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CopcreditapplyDaoImpl extends BaseDao implements ICopcreditapplyDao
{
	@Override
	public Copcreditapply findCopcreditapply(Copcreditapply data)
	{
		// The WHERE clause stays at the no-op where 1=1, so apart from the seqid shortcut no field
		// of data narrows this lookup.
		String sql = "select * from copcreditapply";
		String countsql = "select count(1) from copcreditapply";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (data != null)
		{
            // A positive seqid takes priority over everything else; zero or a negative value falls
            // through to the count check.
            if (data.getSeqid() > 0)
            {
                return this.getCopcreditapplyById(data.getSeqid());
            }
			
			
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			// The count must be exactly 1 before queryOne runs, so an empty table and a table of,
			// for example, 3 rows both return null.
			if (getSingleInt(countsql) == 1)
			{
				return (Copcreditapply) queryOne(Copcreditapply.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Copcreditapply> queryCopcreditapply(Copcreditapply data, PagedFliper fliper)
	{
		// The data and count statements share the same join and WHERE, so the count matches the
		// rows the page is cut from; the left join keeps applications with no partner row, whose
		// copartnername is then null.
		String sql = "select cc.*, c.copartnername as 'copartnername' from copcreditapply cc left join copartners c on cc.copartnerid = c.copartnerid ";
		String countsql = "select count(1) from copcreditapply cc left join copartners c on cc.copartnerid = c.copartnerid ";
		// Starting with where 1=1 lets each filter begin with and, whether or not an earlier
		// filter was added.
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (data != null)
		{
			
            // Partner name is a substring match: the value is wrapped in % and passed through
            // escapeSqlText, so O'Neil is written as O''Neil.
            if (isNotEmpty(data.getCopartnername()))
            {
                where.append(" and c.copartnername like '%").append(escapeSqlText(data.getCopartnername())).append("%' ");
            }
			
            if (isNotEmpty(data.getBizchanneltype()))
            {
                where.append(" and cc.bizchanneltype = '").append(data.getBizchanneltype()).append("' ");
            }
			
            if (isNotEmpty(data.getApplynotecd()))
            {
                where.append(" and cc.applynotecd = '").append(data.getApplynotecd()).append("' ");
            }
			
            // A date value D becomes applytime >= 'D 00:00:00' and, for todate, <= 'D 23:59:59',
            // so using the same date for both bounds covers that whole day.
            if (isNotEmpty(data.getFromdate()))
            {
                where.append(" and cc.applytime >= '").append(data.getFromdate()).append(" 00:00:00' ");
            }
			
            if (isNotEmpty(data.getTodate()))
            {
                where.append(" and cc.applytime <= '").append(data.getTodate()).append(" 23:59:59' ");
            }
			
			
            // Amount bounds are trimmed, parsed as BigDecimal and written unquoted in plain
            // notation, so " 1E3 " becomes 1000; non-numeric text throws NumberFormatException
            // before any SQL runs.
            if (isNotEmpty(data.getFromcreditamt()))
            {
                where.append(" and cc.creditamt >= ").append(new BigDecimal(data.getFromcreditamt().trim()).toPlainString()).append(" ");
            }
			
            if (isNotEmpty(data.getTocreditamt()))
            {
                where.append(" and cc.creditamt <= ").append(new BigDecimal(data.getTocreditamt().trim()).toPlainString()).append(" ");
            }
			
			
            if (isNotEmpty(data.getApplyby()))
            {
                where.append(" and cc.applyby = '").append(data.getApplyby()).append("' ");
            }
			
            if (isNotEmpty(data.getApplystatus()))
            {
                where.append(" and cc.applystatus = '").append(data.getApplystatus()).append("' ");
            }
			
			// A null or empty status array adds nothing; otherwise the inherited toString renders
			// the array inside the IN list.
			if(data.getSomeapplystatus()!=null && data.getSomeapplystatus().length!=0){
				where.append(" and cc.applystatus in (").append(this.toString(data.getSomeapplystatus())).append(" ) ");
			}
			
		}
		countsql = countsql + where.toString();
		
        int rowcount = getSingleInt(countsql);
		// With no matches the static Sheet.EMPTY is returned and the data query is skipped.
		if (rowcount <= 0) return Sheet.EMPTY;
		
		
        sql = sql + where.toString();
        if (fliper != null)
		{
           
            // The sort text is appended only when isSafeSortColumn accepts it; a rejected value
            // leaves the rows unsorted instead of failing. limitsql then receives the total from
            // the count query.
            if (isNotEmpty(fliper.getSortColumn()) && isSafeSortColumn(fliper.getSortColumn())) sql = sql + " order by " + fliper.getSortColumn();
           
            sql = sql + fliper.limitsql(rowcount);
        }
        System.out.println("sql ="+sql);
        // The string array names copartnername, the joined alias from the select list, alongside
        // the Copcreditapply class.
        return new Sheet(rowcount, query(Copcreditapply.class, sql, new String[]{"copartnername"}));
	}

	@Override
	public void deleteCopcreditapply(Copcreditapply data)
	{
        // A null argument or a seqid of zero or less deletes nothing.
        if (data != null && data.getSeqid() > 0)
        {
            deleteCopcreditapplyById(data.getSeqid());
        }
	}

	@Override
	public Copcreditapply getCopcreditapplyById(long seqid)
	{
        return (Copcreditapply) findObject(Copcreditapply.class, seqid);
	}

	@Override
	public void insertCopcreditapply(Copcreditapply data)
	{
        insertObject(data);
	}

	@Override
	public void updateCopcreditapply(Copcreditapply data)
	{
		

        // Every listed column is overwritten from data. Text goes through escapeSqlText, while the
        // check2 columns use quoteSqlTextOrNull, so an unset check2 value is stored as SQL NULL
        // rather than as quoted text.
        StringBuilder sb = new StringBuilder();
        sb.append("update copcreditapply set ");
        sb.append("copartnerid = '").append(escapeSqlText(data.getCopartnerid())).append("', ");
        sb.append("bizchanneltype = '").append(escapeSqlText(data.getBizchanneltype())).append("', ");
        // Both amounts are appended unquoted in their string form.
        sb.append("creditamtold = ").append(data.getCreditamtold()).append(", ");
        sb.append("creditamt = ").append(data.getCreditamt()).append(", ");
        sb.append("applynotecd = '").append(escapeSqlText(data.getApplynotecd())).append("', ");
        sb.append("applystatus = '").append(escapeSqlText(data.getApplystatus())).append("', ");
        sb.append("applyby = '").append(escapeSqlText(data.getApplyby())).append("', ");
        sb.append("applytime = '").append(escapeSqlText(data.getApplytime())).append("', ");
        sb.append("applyip = '").append(escapeSqlText(data.getApplyip())).append("', ");
        sb.append("applyremark = '").append(escapeSqlText(data.getApplyremark())).append("', ");
        sb.append("check2by = ").append(quoteSqlTextOrNull(data.getCheck2by())).append(", ");
        sb.append("check2time = ").append(quoteSqlTextOrNull(data.getCheck2time())).append(", ");
        sb.append("check2ip = ").append(quoteSqlTextOrNull(data.getCheck2ip())).append(", ");
        sb.append("check2remark = ").append(quoteSqlTextOrNull(data.getCheck2remark())).append(", ");
        sb.append("check2result = ").append(quoteSqlTextOrNull(data.getCheck2result())).append(", ");
        // verid is raised in the same statement, so a second writer still holding the old value
        // matches no row.
        sb.append("verid = verid +1 ");
        // only the row with the expected version is updated
        sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
        logger.debug(sb.toString());
        // update returns the number of affected rows. A result of 0 means the seqid is gone or
        // verid has changed since it was read, and XLCardDataChgException is thrown instead of
        // returning quietly.
        int i = this.getJdbcTemplate().update(sb.toString());
        if(i == 0)
        {
            throw new XLCardDataChgException("数据非最新，请重新操作");
        }
	}

	@Override
	public void deleteCopcreditapplyById(long... seqids)
	{
        // The table name and all varargs ids go to the inherited deleteObject;
        // deleteCopcreditapply routes single ids here.
        deleteObject("copcreditapply", seqids);
	}

	/**
	 * Doubles each backslash and each single quote, so a\b'c becomes a\\b''c; a null value becomes
	 * the four letters null through String.valueOf.
	 */
	private static String escapeSqlText(Object value)
	{
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	private static String quoteSqlTextOrNull(Object value)
	{
		// Returns the bare keyword NULL for null, and otherwise the escaped text in single quotes,
		// so x'y gives 'x''y'.
		return value == null ? "NULL" : "'" + escapeSqlText(value) + "'";
	}

	private static boolean isSafeSortColumn(String sortColumn)
	{
		// Accepts one or more comma-separated names made of word characters and dots, each
		// optionally followed by asc or desc in any case, with spaces around them. For example,
		// cc.applytime desc, seqid passes, while anything with quotes, parentheses or semicolons
		// fails.
		return sortColumn.matches("\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*");
	}

}

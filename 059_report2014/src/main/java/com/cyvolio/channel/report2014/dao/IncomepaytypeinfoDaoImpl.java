/*
 * Provides data access for income_paytypeinfo records. Lookups, paging, insert, update and the two
 * deletes all hand the record or ids to the inherited JdbcBaseDao helpers. Only
 * queryIncomepaytypeInfoSelectItem writes its own SQL, which it runs through the JdbcTemplate to
 * build JSF select options.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_paytypeinfo;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.springframework.jdbc.core.RowCallbackHandler;

public class IncomepaytypeinfoDaoImpl extends JdbcBaseDao implements IIncomepaytypeinfoDao
{
	public IncomepaytypeinfoDaoImpl()
	{

	}

	public Income_paytypeinfo findIncomepaytypeinfo(Income_paytypeinfo incomepaytypeinfo)
	{
		return findObjectByCondition(incomepaytypeinfo);
	}

	/**
	 * Builds a probe holding only the seqid, so findObject looks the record up by that id alone.
	 */
	public Income_paytypeinfo findIncomepaytypeinfoById(long seqid)
	{
		Income_paytypeinfo incomepaytypeinfo = new Income_paytypeinfo();
		incomepaytypeinfo.setSeqid(seqid);
		return this.findObject(incomepaytypeinfo);
	}

	public Sheet<Income_paytypeinfo> queryIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo,
			PagedFliper pagedFliper)
	{
		// The record acts as the query condition; the middle argument is passed as null.
		return findPagedObjects(income_paytypeinfo, null, pagedFliper);
	}

	public void insertIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo)
	{
		saveObject(income_paytypeinfo);
	}

	public void updateIncomepaytypeinfo(Income_paytypeinfo income_paytypeinfo)
	{
		updateObject(income_paytypeinfo);
	}

	/*
	 * 根据主键删
	 */
	public void deleteIncomepaytypeinfo(Income_paytypeinfo incomepaytypeinfo)
	{
		deleteObject(incomepaytypeinfo);
	}

	public void deleteIncomepaytypeinfoByIds(long... seqids)
	{
		// The table name is given as a literal and must match the table behind Income_paytypeinfo.
		deleteObject("income_paytypeinfo", seqids);
	}

	@Override
	public List<SelectItem> queryIncomepaytypeInfoSelectItem()
	{
		final List<SelectItem> list = new LinkedList<SelectItem>();
		// Only rows whose stasticsamtfrom is 'M' are listed, sorted by paytypename, so options
		// appear in name order.
		String sql = "SELECT `paytype`,`paytypename` FROM `income_paytypeinfo` where stasticsamtfrom = 'M' ORDER BY paytypename;";
		getJdbcTemplate().query(sql, new RowCallbackHandler()
		{
			@Override
			public void processRow(ResultSet paramResultSet) throws SQLException
			{
				String name = paramResultSet.getString("paytypename");
				String paytype = paramResultSet.getString("paytype");
				// The submitted value is the paytype code and the label is name then code; for
				// example name "Cash" with paytype "01" gives the label "Cash 01".
				SelectItem item = new SelectItem(paytype, name + " " + paytype);
				list.add(item);
			}
		});
		// Returns an empty list, not null, when no row matches.
		return list;
	}
}

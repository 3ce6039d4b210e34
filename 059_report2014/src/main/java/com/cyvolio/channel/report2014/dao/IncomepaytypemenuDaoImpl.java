/*
 * Provides data access for income_paytypemenu, a menu of codes whose rows carry a fieldcode, a
 * parentcode and a level. Plain lookups, paging, saves and deletes go to the inherited JdbcBaseDao
 * helpers. Three hand-written queries use the JdbcTemplate directly: one builds select options for
 * the upper levels, one finds the largest fieldcode under a parent, and one dumps every row.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_paytypemenu;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.springframework.jdbc.core.RowCallbackHandler;

public class IncomepaytypemenuDaoImpl extends JdbcBaseDao implements IIncomepaytypemenuDao
{
	public IncomepaytypemenuDaoImpl()
	{

	}

	public Income_paytypemenu findIncomepaytypemenu(Income_paytypemenu incomepaytypemenu)
	{
		return findObjectByCondition(incomepaytypemenu);
	}

	/**
	 * Sets only the seqid on a fresh record, so findObject matches on the id alone.
	 */
	public Income_paytypemenu findIncomepaytypemenuById(long seqid)
	{
		Income_paytypemenu incomepaytypemenu = new Income_paytypemenu();
		incomepaytypemenu.setSeqid(seqid);
		return this.findObject(incomepaytypemenu);
	}

	public Sheet<Income_paytypemenu> queryIncomepaytypemenu(Income_paytypemenu income_paytypemenu,
			PagedFliper pagedFliper)
	{
		return findPagedObjects(income_paytypemenu, null, pagedFliper);
	}

	public void insertIncomepaytypemenu(Income_paytypemenu income_paytypemenu)
	{
		saveObject(income_paytypemenu);
	}

	public void updateIncomepaytypemenu(Income_paytypemenu income_paytypemenu)
	{
		updateObject(income_paytypemenu);
	}

	/*
	 * 根据主键删
	 */
	public void deleteIncomepaytypemenu(Income_paytypemenu incomepaytypemenu)
	{
		deleteObject(incomepaytypemenu);
	}

	public void deleteIncomepaytypemenuByIds(long... seqids)
	{
		// The literal table name must match the one behind Income_paytypemenu.
		deleteObject("income_paytypemenu", seqids);
	}

	@Override
	public List<SelectItem> queryIncomepaytypemenuAllSelectItem()
	{
		final List<SelectItem> list = new ArrayList<SelectItem>();
		// Only rows with level below 3 are offered, ordered by fieldcode so that children sort
		// next to their parents when codes share a prefix.
		String sql = "SELECT `name`,`fieldcode`, `level` FROM `income_paytypemenu` where level < 3 ORDER BY fieldcode;";
		getJdbcTemplate().query(sql, new RowCallbackHandler()
		{
			@Override
			public void processRow(ResultSet paramResultSet) throws SQLException
			{
				String name = paramResultSet.getString("name");
				String fieldcode = paramResultSet.getString("fieldcode");
				// The label puts the code first, for example fieldcode "0101" with name "Salary"
				// gives "0101 Salary"; the income_paytypeinfo list puts the name first.
				SelectItem item = new SelectItem(fieldcode, fieldcode + " " + name);
				list.add(item);
			}
		});
		return list;
	}

	@Override
	public String queryIncomepaytypemenuMaxFieldCodeByParentCode(String parentCode)
	{
		String sql = "SELECT MAX(`fieldcode`) FROM `income_paytypemenu` WHERE `parentcode` = ?;";
		Object[] args =
		{ parentCode };
		// MAX always yields exactly one row, so queryForObject does not fail on size; when the
		// parent has no children that row holds NULL and the method returns null.
		return getJdbcTemplate().queryForObject(sql, args, String.class);
	}

	@Override
	public List queryAllIncomepaytypemenu()
	{
		String sql = "SELECT * FROM `income_paytypemenu`;";
		// Each element is a map from column name to value for one row, which is why the list is
		// untyped.
		return getJdbcTemplate().queryForList(sql);
	}
}

/*
 * Provides data access for lei_paytypemenu, a coded menu whose rows carry a fieldcode, a
 * parentcode and a level. Lookups, paging, saves and deletes go to the inherited JdbcBaseDao
 * helpers. Two hand-written JdbcTemplate queries cover select options for levels below 3 and the
 * largest fieldcode under a given parent.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Lei_paytypemenu;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.springframework.jdbc.core.RowCallbackHandler;

public class LeipaytypemenuDaoImpl extends JdbcBaseDao implements ILeipaytypemenuDao
{
	public LeipaytypemenuDaoImpl()
	{

	}

	public Lei_paytypemenu findLeipaytypemenu(Lei_paytypemenu leipaytypemenu)
	{
		return findObjectByCondition(leipaytypemenu);
	}

	/**
	 * Only the seqid is set on the probe, so findObject matches by id.
	 */
	public Lei_paytypemenu findLeipaytypemenuById(long seqid)
	{
		Lei_paytypemenu leipaytypemenu = new Lei_paytypemenu();
		leipaytypemenu.setSeqid(seqid);
		return this.findObject(leipaytypemenu);
	}

	public Sheet<Lei_paytypemenu> queryLeipaytypemenu(Lei_paytypemenu lei_paytypemenu, PagedFliper pagedFliper)
	{
		return findPagedObjects(lei_paytypemenu, null, pagedFliper);
	}

	public void insertLeipaytypemenu(Lei_paytypemenu lei_paytypemenu)
	{
		saveObject(lei_paytypemenu);
	}

	public void updateLeipaytypemenu(Lei_paytypemenu lei_paytypemenu)
	{
		updateObject(lei_paytypemenu);
	}

	/*
	 * 根据主键删
	 */
	public void deleteLeipaytypemenu(Lei_paytypemenu leipaytypemenu)
	{
		deleteObject(leipaytypemenu);
	}

	public void deleteLeipaytypemenuByIds(long... seqids)
	{
		// The literal table name must match the table behind Lei_paytypemenu.
		deleteObject("lei_paytypemenu", seqids);
	}

	@Override
	public List<SelectItem> getAllSelectItem()
	{
		final List<SelectItem> list = new ArrayList<SelectItem>();
		// Levels of 3 and above are left out; ordering by fieldcode keeps the options in code
		// order.
		String sql = "SELECT `name`,`fieldcode`, `level` FROM `lei_paytypemenu` where level<3 ORDER BY fieldcode;";
		getJdbcTemplate().query(sql, new RowCallbackHandler()
		{
			@Override
			public void processRow(ResultSet paramResultSet) throws SQLException
			{
				String name = paramResultSet.getString("name");
				String fieldcode = paramResultSet.getString("fieldcode");
				// The value is the fieldcode and the label is code then name, so fieldcode "02"
				// with name "Fees" shows as "02 Fees".
				SelectItem item = new SelectItem(fieldcode, fieldcode + " " + name);
				list.add(item);
			}
		});
		// An empty list, not null, comes back when no row qualifies.
		return list;
	}

	@Override
	public String queryMaxFieldCodeByParentCode(String parentCode)
	{
		String sql = "SELECT MAX(`fieldcode`) FROM `lei_paytypemenu` WHERE `parentcode` = ?;";
		Object[] args = {parentCode};
		// MAX returns a single row even without matches; for a parent with no children it is NULL
		// and the method returns null.
		return getJdbcTemplate().queryForObject(sql, args, String.class);
	}
}

/*
 * Gives CRUD and paged access to lei_paytypeinfo records by passing each call straight to the
 * inherited JdbcBaseDao helpers.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Lei_paytypeinfo;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LeipaytypeinfoDaoImpl extends JdbcBaseDao implements ILeipaytypeinfoDao
{
	public LeipaytypeinfoDaoImpl()
	{

	}

	public Lei_paytypeinfo findLeipaytypeinfo(Lei_paytypeinfo leipaytypeinfo)
	{
		return findObjectByCondition(leipaytypeinfo);
	}

	/**
	 * A fresh record carrying only the seqid serves as the lookup key for findObject.
	 */
	public Lei_paytypeinfo findLeipaytypeinfoById(long seqid)
	{
		Lei_paytypeinfo leipaytypeinfo = new Lei_paytypeinfo();
		leipaytypeinfo.setSeqid(seqid);
		return this.findObject(leipaytypeinfo);
	}

	public Sheet<Lei_paytypeinfo> queryLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo, PagedFliper pagedFliper)
	{
		// The given record serves as the query condition; the middle argument is passed as null.
		return findPagedObjects(lei_paytypeinfo, null, pagedFliper);
	}

	public void insertLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo)
	{
		saveObject(lei_paytypeinfo);
	}

	public void updateLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo)
	{
		updateObject(lei_paytypeinfo);
	}

	/*
	 * 根据主键删
	 */
	public void deleteLeipaytypeinfo(Lei_paytypeinfo leipaytypeinfo)
	{
		deleteObject(leipaytypeinfo);
	}

	public void deleteLeipaytypeinfoByIds(long... seqids)
	{
		// The literal table name must match the table behind Lei_paytypeinfo.
		deleteObject("lei_paytypeinfo", seqids);
	}
}

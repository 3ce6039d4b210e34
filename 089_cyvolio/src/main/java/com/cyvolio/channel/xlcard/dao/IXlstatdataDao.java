/*
 * Declares data-access operations on Xlstatdata records: CRUD by numeric id or by value object, a
 * paged Sheet query, a key-list lookup by statCode, and a String-returning query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Xlstatdata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 统计数据接口
 */
public interface IXlstatdataDao {

	public Xlstatdata getXlstatdataById(long id);

	public Xlstatdata findXlstatdata(Xlstatdata xlstatdata);

	public void insertXlstatdata(Xlstatdata xlstatdata);

	public void updateXlstatdata(Xlstatdata xlstatdata);

	public void deleteXlstatdataById(long... id);

	public void deleteXlstatdata(Xlstatdata xlstatdata);

	public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata xlstatdata, PagedFliper pageInfo);

	/**
	 * Unlike queryXlstatdata it takes no PagedFliper, so the caller does not page the result.
	 */
	public List<Xlstatdata> queryStatKeys(String statCode);

	/**
	 * 获取实时在途资金情况
	 * 
	 * @param xlstatdata
	 * @param pageInfo
	 * @return
	 */
	public String getDailyFlashChar(Xlstatdata xlstatdata, PagedFliper pageInfo);
}

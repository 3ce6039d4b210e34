/*
 * Declares data access for Adinfo records: lookup by example or by id, a paged query returning a
 * Sheet, and insert, update and delete by object or by id list.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Adinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//广告管理表

public interface IAdinfoDao {

	public Adinfo findAdinfo(Adinfo data);

	public Adinfo findAdinfoById(long id);

	public Sheet<Adinfo> queryAdinfo(Adinfo data, PagedFliper fliper);

	public void insertAdinfo(Adinfo data);

	public void updateAdinfo(Adinfo data);

	public void deleteAdinfo(Adinfo data);

	public void deleteAdinfoByIds(long... ids);

}

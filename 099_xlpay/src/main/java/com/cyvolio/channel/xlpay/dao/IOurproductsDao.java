/*
 * Declares the data access operations for Ourproducts records: single lookup by seqid or by
 * example, insert, update, delete by object or by one or more seqids, a paged catalogue query
 * returning a Sheet, and issuing a new product number.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IOurproductsDao{
	
	public Ourproducts getOurproductsById(long seqid);
	public Ourproducts findOurproducts(Ourproducts data);
	public void insertOurproducts(Ourproducts data);
	public void updateOurproducts(Ourproducts data);
	public void deleteOurproductsById(long... seqids);
	public void deleteOurproducts(Ourproducts data);
	/**
	 * 查询产品目录
	 * @param ourproducts
	 * @return
	 */
	public Sheet<Ourproducts> queryOurproducts(Ourproducts ourproducts,PagedFliper pf);
	/**
	 * 取得新的产品编号
	 * @return
	 */
	public String newOurProductNo() throws Exception;
}

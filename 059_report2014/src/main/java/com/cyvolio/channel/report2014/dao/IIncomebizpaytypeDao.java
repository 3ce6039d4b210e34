/*
 * Contract for business-to-payment-type links: generic record access, removal of every link of one
 * business, bulk creation of links to every menu entry at a level, and a count for one pair.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_bizpaytype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IIncomebizpaytypeDao {
	public Income_bizpaytype findIncomebizpaytype(Income_bizpaytype income_bizpaytype);

	public Income_bizpaytype findIncomebizpaytypeById(long id);

	public Sheet<Income_bizpaytype> queryIncomebizpaytype(Income_bizpaytype income_bizpaytype, PagedFliper pagedFliper);

	public void insertIncomebizpaytype(Income_bizpaytype income_bizpaytype);

	public void updateIncomebizpaytype(Income_bizpaytype income_bizpaytype);

	public void deleteIncomebizpaytype(Income_bizpaytype income_bizpaytype);

	public void deleteIncomebizpaytypeByIds(long... ids);

	public void deleteByBizCode(String fieldcode);

	/**
	 * Inserts one link per payment-type menu row at the given level; it does not skip pairs that
	 * already exist.
	 */
	public void insertBiznoAndAllPaytypeLeafs(String fieldcode,int paytypeLevel);

	public int countIncomeBizpaytype(String bizno,String paytypecode);

	void insertPaytypeAndAllBizLeafs(String paytypeCode, int bizMenuLevel);



}

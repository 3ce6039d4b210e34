/*
 * Delegates Extalipay record handling to the injected DAO. This covers create, update, delete by
 * seqids or by example, lookup by seqid or by example, paged query, lookup by order id, and
 * getLastExtalipay. Nothing is checked or changed here before a call.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExtalipayDao;
import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtalipayBoImpl extends BaseBo implements IExtalipayBo {

	private IExtalipayDao extalipayDao;
		
	@Override
	public void deleteExtalipayById(long... seqids) {
		getExtalipayDao().deleteExtalipayById(seqids);
	}

	@Override
	public void deleteExtalipay(Extalipay data) {
		getExtalipayDao().deleteExtalipay(data);
	}

	@Override
	public Extalipay findExtalipay(Extalipay data) {
		return getExtalipayDao().findExtalipay(data);
	}

	@Override
	public Extalipay getExtalipayById(long seqid) {
		return getExtalipayDao().getExtalipayById(seqid);
	}

	@Override
	public void insertExtalipay(Extalipay data) {
		getExtalipayDao().insertExtalipay(data);
		
	}

	@Override
	public com.cyvolio.common.util.Sheet<Extalipay> queryExtalipay(Extalipay data, PagedFliper fliper) {
		return getExtalipayDao().queryExtalipay(data, fliper);
	}

	@Override
	public void updateExtalipay(Extalipay data) {
		getExtalipayDao().updateExtalipay(data);
		
	}

	/**
	 * Returns whatever list the DAO selects for the example record; which rows count as last is
	 * decided there.
	 */
	@Override
	public List<Extalipay> getLastExtalipay(Extalipay idata) {
		return getExtalipayDao().getLastExtalipay(idata);
	}


	public IExtalipayDao getExtalipayDao() {
		return extalipayDao;
	}

	public void setExtalipayDao(IExtalipayDao extalipayDao) {
		this.extalipayDao = extalipayDao;
	}

	/**
	 * Returns the DAO's list for the order id as is; an order with no records depends on what the
	 * DAO returns.
	 */
	@Override
	public List<Extalipay> getExtalipayByOrderId(String orderId) {
		return this.getExtalipayDao().getExtalipayByOrderId(orderId);
	}
    
}

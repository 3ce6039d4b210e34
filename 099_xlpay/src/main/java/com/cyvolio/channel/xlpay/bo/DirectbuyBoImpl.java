/*
 * Handles Directbuy records by delegating to an IDirectbuyDao. Beyond plain CRUD it adds two
 * calls: a query that returns GoodsExchange rows selected by a Directbuy filter, and a separate
 * dayendDeleteDirectbuy delete. As in the other BOs, the DAO is set through a setter and must be
 * present before any call.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IDirectbuyDao;
import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.GoodsExchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class DirectbuyBoImpl extends BaseBo implements IDirectbuyBo {
	private IDirectbuyDao directbuyDao;
	
	public void deleteDirectbuyById(long... seqids) {
		getDirectbuyDao().deleteDirectbuyById(seqids);
	}

	public void deleteDirectbuy(Directbuy data) {
		getDirectbuyDao().deleteDirectbuy(data);
	}

	public Directbuy findDirectbuy(Directbuy data) {
		return getDirectbuyDao().findDirectbuy(data);
	}

	public Directbuy getDirectbuyById(long seqid) {
		return getDirectbuyDao().getDirectbuyById(seqid);
	}

	public void insertDirectbuy(Directbuy data) {
		getDirectbuyDao().insertDirectbuy(data);
	}

	public Sheet<Directbuy> queryDirectbuy(Directbuy data,
			PagedFliper fliper) {
		return getDirectbuyDao().queryDirectbuy(data, fliper);
	}
	
	/**
	 * The result type differs from the filter type: a Directbuy selects the rows, but the returned
	 * page holds GoodsExchange objects.
	 */
	public Sheet<GoodsExchange> queryAllgoodsExchange(Directbuy data,
			PagedFliper fliper) {
		return getDirectbuyDao().queryAllgoodsExchange(data, fliper);
	}

	public void updateDirectbuy(Directbuy data) {
		getDirectbuyDao().updateDirectbuy(data);
	}

	public IDirectbuyDao getDirectbuyDao() {
		return directbuyDao;
	}

	public void setDirectbuyDao(IDirectbuyDao directbuyDao) {
		this.directbuyDao = directbuyDao;
	}

	/**
	 * Routes to the DAO's own dayendDeleteDirectbuy rather than deleteDirectbuy, so the two delete
	 * paths stay distinct.
	 */
	@Override
	public void dayendDeleteDirectbuy(Directbuy data) {
		getDirectbuyDao().dayendDeleteDirectbuy(data);
		
	}
}

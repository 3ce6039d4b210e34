/*
 * Forwards lookups, paged queries, inserts and deletes of ourgoods to the IOurgoodsDao set through
 * setOurgoodsDao and returns the results unchanged.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IOurgoodsDao;
import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class OurgoodsBoImpl extends BaseBo implements IOurgoodsBo {

	private IOurgoodsDao ourgoodsDao;

	public Ourgoods findOurgoods(Ourgoods data) {
		return ourgoodsDao.findOurgoods(data);
	}

	public Sheet<Ourgoods> queryOurgoods(Ourgoods data, PagedFliper fliper) {
		return ourgoodsDao.queryOurgoods(data, fliper);
	}

	public void insertOurgoods(Ourgoods data) {
		ourgoodsDao.insertOurgoods(data);
	}

	/**
	 * The varargs ids reach the DAO as one array. A call with no ids compiles and passes an empty
	 * array.
	 */
	public void deleteOurgoodsById(long... seqids) {
		ourgoodsDao.deleteOurgoodsById(seqids);
	}

	public IOurgoodsDao getOurgoodsDao() {
		return ourgoodsDao;
	}

	public void setOurgoodsDao(IOurgoodsDao ourgoodsDao) {
		this.ourgoodsDao = ourgoodsDao;
	}
}

/*
 * Forwards myinforms queries and inserts to the IMyinformsDao injected through setMyinformsDao,
 * with no checks of its own. The DAO must be set before either call.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IMyinformsDao;
import com.cyvolio.channel.xlpay.vo.Myinforms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class MyinformsBoImpl extends BaseBo implements IMyinformsBo {

	private IMyinformsDao myinformsDao;

	public Sheet<Myinforms> queryMyinforms(Myinforms data, PagedFliper fliper) {
		return myinformsDao.queryMyinforms(data, fliper);
	}

	/**
	 * The record is passed on as given; no field is filled in here.
	 */
	public void insertMyinforms(Myinforms data) {
		myinformsDao.insertMyinforms(data);
	}

	public IMyinformsDao getMyinformsDao() {
		return myinformsDao;
	}

	public void setMyinformsDao(IMyinformsDao myinformsDao) {
		this.myinformsDao = myinformsDao;
	}
}

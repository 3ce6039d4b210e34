/*
 * Business-layer service for Lei pay type info records: each find, paged query, insert, update and
 * delete call goes unchanged to one injected DAO, and its result is returned as is.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.ILeipaytypeinfoDao;
import com.cyvolio.channel.report2014.vo.Lei_paytypeinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LeipaytypeinfoBoImpl implements ILeipaytypeinfoBo {

	/**
	 * This field must be set through the setter before use, since no method here checks it for
	 * null.
	 */
	private ILeipaytypeinfoDao leipaytypeinfoDao;

	public ILeipaytypeinfoDao getLeipaytypeinfoDao() {
		return leipaytypeinfoDao;
	}

	public void setLeipaytypeinfoDao(ILeipaytypeinfoDao leipaytypeinfoDao) {
		this.leipaytypeinfoDao = leipaytypeinfoDao;
	}

	@Override
	public Lei_paytypeinfo findLeipaytypeinfo(Lei_paytypeinfo data) {
		return leipaytypeinfoDao.findLeipaytypeinfo(data);
	}

	@Override
	public Lei_paytypeinfo findLeipaytypeinfoById(long id) {
		return leipaytypeinfoDao.findLeipaytypeinfoById(id);
	}

	@Override
	public Sheet<Lei_paytypeinfo> queryLeipaytypeinfo(Lei_paytypeinfo data, PagedFliper fliper) {
		return leipaytypeinfoDao.queryLeipaytypeinfo(data, fliper);
	}

	@Override
	public void insertLeipaytypeinfo(Lei_paytypeinfo data) {
		leipaytypeinfoDao.insertLeipaytypeinfo(data);
	}

	@Override
	public void updateLeipaytypeinfo(Lei_paytypeinfo data) {
		leipaytypeinfoDao.updateLeipaytypeinfo(data);
	}

	@Override
	public void deleteLeipaytypeinfo(Lei_paytypeinfo data) {
		leipaytypeinfoDao.deleteLeipaytypeinfo(data);
	}

	@Override
	public void deleteLeipaytypeinfoByIds(long... ids) {
		leipaytypeinfoDao.deleteLeipaytypeinfoByIds(ids);
	}

}

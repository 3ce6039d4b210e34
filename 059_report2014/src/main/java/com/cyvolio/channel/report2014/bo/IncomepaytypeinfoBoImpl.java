/*
 * Business-layer service for income pay type info records that forwards each lookup, paged query
 * and write to one injected DAO. It also yields pay type info as JSF SelectItem options for
 * drop-down lists. The DAO reference is the service's only state, so the setter has to run before
 * any other method.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.IIncomepaytypeinfoDao;
import com.cyvolio.channel.report2014.vo.Income_paytypeinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public class IncomepaytypeinfoBoImpl implements IIncomepaytypeinfoBo {

	/**
	 * Each business method dereferences this field without a null check.
	 */
	private IIncomepaytypeinfoDao incomepaytypeinfoDao;

	public IIncomepaytypeinfoDao getIncomepaytypeinfoDao() {
		return incomepaytypeinfoDao;
	}

	public void setIncomepaytypeinfoDao(IIncomepaytypeinfoDao incomepaytypeinfoDao) {
		this.incomepaytypeinfoDao = incomepaytypeinfoDao;
	}

	@Override
	public Income_paytypeinfo findIncomepaytypeinfo(Income_paytypeinfo data) {
		return incomepaytypeinfoDao.findIncomepaytypeinfo(data);
	}

	@Override
	public Income_paytypeinfo findIncomepaytypeinfoById(long id) {
		return incomepaytypeinfoDao.findIncomepaytypeinfoById(id);
	}

	@Override
	public Sheet<Income_paytypeinfo> queryIncomepaytypeinfo(Income_paytypeinfo data, PagedFliper fliper) {
		return incomepaytypeinfoDao.queryIncomepaytypeinfo(data, fliper);
	}

	@Override
	public void insertIncomepaytypeinfo(Income_paytypeinfo data) {
		incomepaytypeinfoDao.insertIncomepaytypeinfo(data);
	}

	@Override
	public void updateIncomepaytypeinfo(Income_paytypeinfo data) {
		incomepaytypeinfoDao.updateIncomepaytypeinfo(data);
	}

	@Override
	public void deleteIncomepaytypeinfo(Income_paytypeinfo data) {
		incomepaytypeinfoDao.deleteIncomepaytypeinfo(data);
	}

	@Override
	public void deleteIncomepaytypeinfoByIds(long... ids) {
		// A call with no ids hands the DAO an empty array, not null.
		incomepaytypeinfoDao.deleteIncomepaytypeinfoByIds(ids);
	}

	@Override
	public List<SelectItem> queryIncomepaytypeInfoSelectItem() {
		return incomepaytypeinfoDao.queryIncomepaytypeInfoSelectItem();
	}
	
}

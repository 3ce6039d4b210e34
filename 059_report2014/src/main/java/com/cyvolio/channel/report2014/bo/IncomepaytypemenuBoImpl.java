/*
 * Business-layer service for income pay type menu entries that forwards CRUD, paged queries, the
 * JSF select-item list, the full menu list and a max-field-code lookup to one injected DAO. No
 * logic sits between the caller and the DAO, so results, ordering and failures are the DAO's, and
 * the setter must run before any call.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.IIncomepaytypemenuDao;
import com.cyvolio.channel.report2014.vo.Income_paytypemenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public class IncomepaytypemenuBoImpl implements IIncomepaytypemenuBo {

	/**
	 * This is the service's sole state, and each method dereferences it without a null check.
	 */
	private IIncomepaytypemenuDao incomepaytypemenuDao;

	public IIncomepaytypemenuDao getIncomepaytypemenuDao() {
		return incomepaytypemenuDao;
	}

	public void setIncomepaytypemenuDao(IIncomepaytypemenuDao incomepaytypemenuDao) {
		this.incomepaytypemenuDao = incomepaytypemenuDao;
	}

	@Override
	public Income_paytypemenu findIncomepaytypemenu(Income_paytypemenu data) {
		return incomepaytypemenuDao.findIncomepaytypemenu(data);
	}

	@Override
	public Income_paytypemenu findIncomepaytypemenuById(long id) {
		return incomepaytypemenuDao.findIncomepaytypemenuById(id);
	}

	@Override
	public Sheet<Income_paytypemenu> queryIncomepaytypemenu(Income_paytypemenu data, PagedFliper fliper) {
		return incomepaytypemenuDao.queryIncomepaytypemenu(data, fliper);
	}

	@Override
	public void insertIncomepaytypemenu(Income_paytypemenu data) {
		incomepaytypemenuDao.insertIncomepaytypemenu(data);
	}

	@Override
	public void updateIncomepaytypemenu(Income_paytypemenu data) {
		incomepaytypemenuDao.updateIncomepaytypemenu(data);
	}

	@Override
	public void deleteIncomepaytypemenu(Income_paytypemenu data) {
		incomepaytypemenuDao.deleteIncomepaytypemenu(data);
	}

	@Override
	public void deleteIncomepaytypemenuByIds(long... ids) {
		incomepaytypemenuDao.deleteIncomepaytypemenuByIds(ids);
	}

	@Override
	public List<SelectItem> queryIncomepaytypemenuAllSelectItem() {
		return incomepaytypemenuDao.queryIncomepaytypemenuAllSelectItem();
	}

	@Override
	public String queryIncomepaytypemenuMaxFieldCodeByParentCode(String parentCode) {
		return incomepaytypemenuDao.queryIncomepaytypemenuMaxFieldCodeByParentCode(parentCode);
	}

	@Override
	public List queryAllIncomepaytypemenu() {
		return incomepaytypemenuDao.queryAllIncomepaytypemenu();
	}
	
}

/*
 * Business-layer service for Lei pay type menu entries that forwards CRUD, paged queries, a JSF
 * SelectItem list and a max-field-code lookup by parent code to one injected DAO, adding no checks
 * of its own.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.ILeipaytypemenuDao;
import com.cyvolio.channel.report2014.vo.Lei_paytypemenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public class LeipaytypemenuBoImpl implements ILeipaytypemenuBo {

	/**
	 * This is the sole state, and each method dereferences it without a null check, so the setter
	 * must run first.
	 */
	private ILeipaytypemenuDao leipaytypemenuDao;

	public ILeipaytypemenuDao getLeipaytypemenuDao() {
		return leipaytypemenuDao;
	}

	public void setLeipaytypemenuDao(ILeipaytypemenuDao leipaytypemenuDao) {
		this.leipaytypemenuDao = leipaytypemenuDao;
	}

	@Override
	public Lei_paytypemenu findLeipaytypemenu(Lei_paytypemenu data) {
		return leipaytypemenuDao.findLeipaytypemenu(data);
	}

	@Override
	public Lei_paytypemenu findLeipaytypemenuById(long id) {
		return leipaytypemenuDao.findLeipaytypemenuById(id);
	}

	@Override
	public Sheet<Lei_paytypemenu> queryLeipaytypemenu(Lei_paytypemenu data, PagedFliper fliper) {
		return leipaytypemenuDao.queryLeipaytypemenu(data, fliper);
	}

	@Override
	public void insertLeipaytypemenu(Lei_paytypemenu data) {
		leipaytypemenuDao.insertLeipaytypemenu(data);
	}

	@Override
	public void updateLeipaytypemenu(Lei_paytypemenu data) {
		leipaytypemenuDao.updateLeipaytypemenu(data);
	}

	@Override
	public void deleteLeipaytypemenu(Lei_paytypemenu data) {
		leipaytypemenuDao.deleteLeipaytypemenu(data);
	}

	@Override
	public void deleteLeipaytypemenuByIds(long... ids) {
		leipaytypemenuDao.deleteLeipaytypemenuByIds(ids);
	}

	@Override
	public List<SelectItem> getAllSelectItem() {
		return leipaytypemenuDao.getAllSelectItem();
	}

	@Override
	public String queryMaxFieldCodeByParentCode(String parentCode) {
		return leipaytypemenuDao.queryMaxFieldCodeByParentCode(parentCode);
	}

}

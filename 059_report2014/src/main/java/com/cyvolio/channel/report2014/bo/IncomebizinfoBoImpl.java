/*
 * Implements IIncomebizinfoBo by handing every call, with the same arguments, to one
 * IIncomebizinfoDao and returning whatever it returns. No checks, caching or combining happen
 * here, so behaviour on null, empty or missing records is entirely the DAO's.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.IIncomebizinfoDao;
import com.cyvolio.channel.report2014.vo.Income_bizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public class IncomebizinfoBoImpl implements IIncomebizinfoBo{
	/**
	 * Set through setIncomebizinfoDao before any business method is called; every method
	 * dereferences it, so an unset DAO makes each call throw NullPointerException.
	 */
	private IIncomebizinfoDao incomebizinfoDao;

	public IIncomebizinfoDao getIncomebizinfoDao() {
		return incomebizinfoDao;
	}

	public void setIncomebizinfoDao(IIncomebizinfoDao incomebizinfoDao) {
		this.incomebizinfoDao = incomebizinfoDao;
	}

	@Override
	public Income_bizinfo findIncomebizinfo(Income_bizinfo income_bizinfo) {

		return incomebizinfoDao.findIncomebizinfo(income_bizinfo);
	}

	@Override
	public Income_bizinfo findIncomebizinfoById(long id) {

		return incomebizinfoDao.findIncomebizinfoById(id);
	}

	@Override
	public Sheet<Income_bizinfo> queryIncomebizinfo(
			Income_bizinfo income_bizinfo, PagedFliper pagedFliper) {
		
		return incomebizinfoDao.queryIncomebizinfo(income_bizinfo, pagedFliper);
	}

	@Override
	public void insertIncomebizinfo(Income_bizinfo income_bizinfo) {
		
		incomebizinfoDao.insertIncomebizinfo(income_bizinfo);
	}

	@Override
	public void updateIncomebizinfo(Income_bizinfo income_bizinfo) {
		
		incomebizinfoDao.updateIncomebizinfo(income_bizinfo);
	}

	@Override
	public void deleteIncomebizinfo(Income_bizinfo income_bizinfo) {
		
		incomebizinfoDao.deleteIncomebizinfo(income_bizinfo);
	}

	@Override
	public void deleteIncomebizinfoByIds(long ... ids) {
		
		// The varargs ids arrive as a long[] and are passed on as that same array; a call with no
		// ids passes an empty array.
		incomebizinfoDao.deleteIncomebizinfoByIds(ids);
	}

	@Override
	public List<SelectItem> queryIncomeBizSelectItem() {
		
		return incomebizinfoDao.queryIncomeBizSelectItem();
	}

}
